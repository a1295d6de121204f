package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Click handler that goes on a page or ticket through the activity.
 */
class HistoryNextClickListener implements View.OnClickListener {
  final HistoryActivity activity;

  HistoryNextClickListener(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.goNext();
  }
}
