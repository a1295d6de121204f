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

    /**
     * Checks surfaces in the same order as the back action. Either zoom dialog presses its go-for
     * button, and a showing dialog ignores the key. A popup gets goForPopup; otherwise the menu
     * toggles.
     */
    public Void runAction() throws Exception {
        if (KitchenDisplayState.zoomTicketDialog != null && KitchenDisplayState.zoomTicketDialog.isShowing()) {
            final LinearLayout backButton = KitchenDisplayState.zoomTicketDialog.findViewById(R.id.go_for_recipespage_zoom_ticket);
            backButton.performClick();
        } else if (KitchenDisplayState.zoomRecipeDialog != null && KitchenDisplayState.zoomRecipeDialog.isShowing()) {
            final LinearLayout backButton = KitchenDisplayState.zoomRecipeDialog.findViewById(R.id.go_for_recipespage_zoom_ticket);
            backButton.performClick();
        } else if (activity.screen.dialog != null && activity.screen.dialog.isShowing()) {
        } else if (activity.screen.popup != null && activity.screen.popup.isShowing()) {
            activity.screen.goForPopup(activity);
        }
        else
            activity.toggleMenu();
        return null;
    }
}
