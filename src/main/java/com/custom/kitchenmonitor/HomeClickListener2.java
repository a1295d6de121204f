package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Sends the activity to its home view on any click.
 */
class HomeClickListener2 implements View.OnClickListener {
    final HomeActivity activity;

    HomeClickListener2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.acquireWakeLock();
    }
}
