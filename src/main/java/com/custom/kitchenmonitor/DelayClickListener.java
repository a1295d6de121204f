package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Delays the main ticket on any click.
 */
class DelayClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DelayClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.delayMainTicket();
    }
}
