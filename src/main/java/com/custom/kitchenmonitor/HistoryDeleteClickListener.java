package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Click handler that deletes history through the activity.
 */
class HistoryDeleteClickListener implements View.OnClickListener {
  final HistoryActivity activity;

  HistoryDeleteClickListener(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.goNext();
  }
}
