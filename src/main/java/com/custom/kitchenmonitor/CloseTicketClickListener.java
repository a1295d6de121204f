/*
 * Completes the main ticket through the shared display state when the bound view is clicked; the
 * view itself is ignored.
 */
package com.custom.kitchenmonitor;

import android.view.View;

class CloseTicketClickListener implements View.OnClickListener {
    final HomeActivity activity;

    CloseTicketClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KitchenDisplayState.completeMainTicket(activity);
    }
}
