/*
 * Touch listener for MyRecyclerAdapterMain views that returns true for every event, consuming it
 * so the view's own touch handling does not run.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class MainConsumeTouchListener implements View.OnTouchListener {

  final MyRecyclerAdapterMain adapter;

  MainConsumeTouchListener(MyRecyclerAdapterMain adapterMain) {
    this.adapter = adapterMain;
  }

  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }

}
