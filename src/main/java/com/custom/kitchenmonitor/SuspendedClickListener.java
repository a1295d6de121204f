package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Opens the suspended tickets on any click of the bound view.
 */
class SuspendedClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SuspendedClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSuspended();
    }
}
