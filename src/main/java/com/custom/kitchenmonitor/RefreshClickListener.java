package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Forwards any click to the activity's refresh; the view is ignored.
 */
class RefreshClickListener implements View.OnClickListener {
    final HomeActivity activity;

    RefreshClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.retreat();
    }
}
