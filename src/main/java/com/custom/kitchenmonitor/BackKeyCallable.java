package com.custom.kitchenmonitor;

import android.widget.LinearLayout;

import java.util.concurrent.Callable;

class BackKeyCallable implements Callable<Void> {
    final HomeActivity activity;

    BackKeyCallable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() throws Exception {
        return runAction();
    }

    /**
     * Acts on the topmost showing surface, checked in this order: zoomed ticket, zoomed recipe,
     * screen dialog, screen popup. A showing dialog absorbs the key. With nothing showing, the
     * activity refreshes.
     */
    public Void runAction() throws Exception {
        if (KitchenDisplayState.zoomTicketDialog != null && KitchenDisplayState.zoomTicketDialog.isShowing()) {
            final LinearLayout backButton = KitchenDisplayState.zoomTicketDialog.findViewById(R.id.go_back_recipespage_zoom_ticket);
            backButton.performClick();
        } else if (KitchenDisplayState.zoomRecipeDialog != null && KitchenDisplayState.zoomRecipeDialog.isShowing()) {
            final LinearLayout backButton = KitchenDisplayState.zoomRecipeDialog.findViewById(R.id.go_back_recipespage_zoom_ticket);
            backButton.performClick();
        } else if (activity.screen.dialog != null && activity.screen.dialog.isShowing()) {
        } else if (activity.screen.popup != null && activity.screen.popup.isShowing()) {
            activity.screen.dismissPopup(activity);
        }
        else
            activity.refresh();
        return null;
    }
}
