package com.custom.kitchenmonitor;

import android.view.View;

/**
 * A reset click clears history, the same action HistoryClearTask runs.
 */
class HistoryResetClickListener implements View.OnClickListener {
  final HistoryActivity activity;

  HistoryResetClickListener(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.goPrevious();
  }
}
