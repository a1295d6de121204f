package com.custom.kitchenmonitor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Returns true, so every touch is consumed and the view's own touch handling never runs.
 */
class ConsumeTouchListener2 implements View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
