package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Closes all tickets through the shared display state on click.
 */
class CloseAllClickListener implements View.OnClickListener {
    final HomeActivity activity;

    CloseAllClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        KitchenDisplayState.sendFirstTicket(activity);
    }
}
