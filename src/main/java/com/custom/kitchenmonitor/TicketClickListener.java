package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Opens a ticket through the activity's screen on click.
 */
class TicketClickListener implements View.OnClickListener {
    final HomeActivity activity;

    TicketClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.screen.showInfoDialog(activity);
    }
}
