/*
 * Routes the forward action to whatever is on top. It clicks the forward button inside an open
 * expanded or zoomed ticket dialog, or closes the screen's info dialog if that is showing.
 * Otherwise it makes the activity advance.
 */
package com.custom.kitchenmonitor;

import android.widget.LinearLayout;

import java.util.concurrent.Callable;

class GoForCallable implements Callable<Void> {
    final HomeActivity activity;

    GoForCallable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() throws Exception {
        return runAction();
    }

    public Void runAction() throws Exception {
        // The checks run in a fixed order, so an open expanded dialog wins over a zoomed one. The
        // activity advances only when none of the four dialogs is showing.
        if (KitchenDisplayState.expandDialog != null && KitchenDisplayState.expandDialog.isShowing()) {
            final LinearLayout backButton = KitchenDisplayState.expandDialog.findViewById(R.id.go_for_recipespage_zoom_ticket);
            backButton.performClick();
        } else if (KitchenDisplayState.zoomDialog != null && KitchenDisplayState.zoomDialog.isShowing()) {
            final LinearLayout backButton = KitchenDisplayState.zoomDialog.findViewById(R.id.go_for_recipespage_zoom_ticket);
            backButton.performClick();
        } else if (activity.screen.resetDialog != null && activity.screen.resetDialog.isShowing()) {
        } else if (activity.screen.infoDialog != null && activity.screen.infoDialog.isShowing()) {
            activity.screen.dismissInfoDialog();
        }
        else
            activity.advance();
        return null;
    }
}
