package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Shows the activity's menu on click; the view is ignored.
 */
class ShowMenuClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ShowMenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.dismissInfoDialog();
    }
}
