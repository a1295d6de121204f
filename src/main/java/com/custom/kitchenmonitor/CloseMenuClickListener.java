package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Closes the activity's menu on click; the view is ignored.
 */
class CloseMenuClickListener implements View.OnClickListener {
    final HomeActivity activity;

    CloseMenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissInfoDialog();
    }
}
