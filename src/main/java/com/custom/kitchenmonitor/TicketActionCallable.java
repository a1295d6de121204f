/*
 * Routes the main ticket action. In the expanded dialog it clicks the priority button, and in the
 * zoomed dialog the done button. It closes the screen's info dialog if that is showing. Otherwise
 * it completes the main ticket through the shared display state.
 */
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

    public Void runAction() throws Exception {
        // The expanded dialog is checked first, and the two dialogs map to different buttons. The
        // same key therefore sets priority in one dialog and marks done in the other.
        if (KitchenDisplayState.expandDialog != null && KitchenDisplayState.expandDialog.isShowing()) {
            final LinearLayout backButton = KitchenDisplayState.expandDialog.findViewById(R.id.priority_zoom_ticket);
            backButton.performClick();
        } else if (KitchenDisplayState.zoomDialog != null && KitchenDisplayState.zoomDialog.isShowing()) {
            final LinearLayout backButton = KitchenDisplayState.zoomDialog.findViewById(R.id.done_zoom_ticket);
            backButton.performClick();
        } else if (activity.screen.resetDialog != null && activity.screen.resetDialog.isShowing()) {
        } else if (activity.screen.infoDialog != null && activity.screen.infoDialog.isShowing()) {
            activity.screen.dismissInfoDialog();
        }
        else
            KitchenDisplayState.completeMainTicket(activity);
        return null;
    }
}
