package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

class ToggleDialogCallable implements Callable<Void> {
    final HomeActivity activity;

    ToggleDialogCallable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() throws Exception {
        return runAction();
    }

    /**
     * Either zoom dialog absorbs this action without effect. Otherwise a showing dialog is toggled
     * and a popup gets its ticket action. With nothing open, the activity reloads.
     */
    public Void runAction() throws Exception {
        if (KitchenDisplayState.zoomTicketDialog != null && KitchenDisplayState.zoomTicketDialog.isShowing()) {
        } else if (KitchenDisplayState.zoomRecipeDialog != null && KitchenDisplayState.zoomRecipeDialog.isShowing()) {
        } else if (activity.screen.dialog != null && activity.screen.dialog.isShowing()) {
            activity.screen.toggleDialog(activity);
        } else if (activity.screen.popup != null && activity.screen.popup.isShowing()) {
            activity.screen.ticketPopupAction(activity);
        }
        else
            activity.reload();
        return null;
    }
}
