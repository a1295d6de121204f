package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Forwards clicks to handleHomeClick; the clicked view is ignored.
 */
class HomeClickListener implements View.OnClickListener {
  final HomeActivity activity;

  HomeClickListener(final HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.showInfoDialog();
  }
}
