/*
 * Touch listener for MyRecyclerAdapter views that returns true for every event, consuming it so
 * the view's own touch handling never runs.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class AdapterConsumeTouchListener implements View.OnTouchListener {

  final MyRecyclerAdapter adapter;

  AdapterConsumeTouchListener(MyRecyclerAdapter adapter) {
    this.adapter = adapter;
  }

  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }

}
