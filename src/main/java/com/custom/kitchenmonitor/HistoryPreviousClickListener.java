package com.custom.kitchenmonitor;

import android.view.View;

/**
 * A previous click goes back, the same action HistoryPreviousTask runs.
 */
class HistoryPreviousClickListener implements View.OnClickListener {
  final HistoryActivity activity;

  HistoryPreviousClickListener(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.goPrevious();
  }
}
