package com.custom.kitchenmonitor;

import android.widget.LinearLayout;

import java.util.concurrent.Callable;

class TicketActionCallable implements Callable<Void> {
    final HomeActivity activity;

    TicketActionCallable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() throws Exception {
        return runAction();
    }

    /**
     * Same precedence as the back action. A zoomed ticket presses priority and a zoomed recipe
     * presses done. A showing dialog ignores the key, and a popup gets its ticket action.
     * Otherwise a ticket is closed.
     */
    public Void runAction() throws Exception {
        if (KitchenDisplayState.zoomTicketDialog != null && KitchenDisplayState.zoomTicketDialog.isShowing()) {
            final LinearLayout backButton = KitchenDisplayState.zoomTicketDialog.findViewById(R.id.priority_zoom_ticket);
            backButton.performClick();
        } else if (KitchenDisplayState.zoomRecipeDialog != null && KitchenDisplayState.zoomRecipeDialog.isShowing()) {
            final LinearLayout backButton = KitchenDisplayState.zoomRecipeDialog.findViewById(R.id.done_zoom_ticket);
            backButton.performClick();
        } else if (activity.screen.dialog != null && activity.screen.dialog.isShowing()) {
        } else if (activity.screen.popup != null && activity.screen.popup.isShowing()) {
            activity.screen.ticketPopupAction(activity);
        }
        else
            KitchenDisplayState.closeTicket(activity);
        return null;
    }
}
