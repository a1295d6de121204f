package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Calls the waiter through the shared display state on click.
 */
class CallWaiterClickListener implements View.OnClickListener {
    final HomeActivity activity;

    CallWaiterClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KitchenDisplayState.sendFirstTicket(activity);
    }
}
