package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Forwards any click to the activity's retreat; the view is ignored.
 */
class GoBackClickListener implements View.OnClickListener {
    final HomeActivity activity;

    GoBackClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.retreat();
    }
}
