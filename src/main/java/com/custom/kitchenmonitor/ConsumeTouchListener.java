/*
 * Swallows touches on its view: returning true from onTouch keeps the view's own onTouchEvent from
 * seeing taps or clicks.
 */
package com.custom.kitchenmonitor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View view, MotionEvent event) {
		// Consume all touch events
		return true;
	}
}
