package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Forwards clicks to showInfoDialog, the menu; the clicked view is ignored.
 */
class MenuClickListener implements View.OnClickListener {
  final HomeActivity activity;

  MenuClickListener(final HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    activity.showInfoDialog();
  }
}
