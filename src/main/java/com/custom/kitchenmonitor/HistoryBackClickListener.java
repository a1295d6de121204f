/*
 * Click listener that closes the history screen by calling the held activity's closeHistory.
 */
package com.custom.kitchenmonitor;

import android.view.View;

class HistoryBackClickListener implements View.OnClickListener {
  final HistoryActivity activity;

  HistoryBackClickListener(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View view) {
    activity.closeHistory();
  }
}
