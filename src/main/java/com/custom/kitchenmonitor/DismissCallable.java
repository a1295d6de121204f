package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

class DismissCallable implements Callable<Void> {
    final HomeActivity activity;

    DismissCallable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() throws Exception {
        return runAction();
    }

    /**
     * Closes only the topmost open surface per call: zoom ticket, zoom recipe, dialog, popup, then
     * the menu through showMenu. With nothing open, settings are shown instead.
     */
    public Void runAction() throws Exception {
        if (KitchenDisplayState.zoomTicketDialog != null && KitchenDisplayState.zoomTicketDialog.isShowing()) {
            KitchenDisplayState.zoomTicketDialog.dismiss();
        } else if (KitchenDisplayState.zoomRecipeDialog != null && KitchenDisplayState.zoomRecipeDialog.isShowing()) {
            KitchenDisplayState.zoomRecipeDialog.dismiss();
        } else if (activity.screen.dialog != null && activity.screen.dialog.isShowing()) {
            activity.screen.closeDialog();
        } else if (activity.screen.popup != null && activity.screen.popup.isShowing()) {
            activity.screen.closePopup(activity);
        } else if (activity.menuDialog != null && activity.menuDialog.isShowing()) {
            activity.showMenu();
        }
        else {
            activity.showSettings();
        }
        return null;
    }
}
