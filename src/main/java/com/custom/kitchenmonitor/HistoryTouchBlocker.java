/*
 * Touch listener that returns true for every event, so the view it is set on consumes all touches
 * before its normal handling runs.
 */
package com.custom.kitchenmonitor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class HistoryTouchBlocker implements View.OnTouchListener {
  final HistoryActivity activity;

  HistoryTouchBlocker(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouch(final View v, final MotionEvent event) {
    return true;
  }
}
