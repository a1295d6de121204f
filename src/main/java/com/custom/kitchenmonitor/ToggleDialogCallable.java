/*
 * Closes the screen's reset or info dialog, whichever is showing, checking the reset dialog first.
 * History opens only when none of the expanded, zoomed, reset or info dialogs is showing.
 */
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

    public Void runAction() throws Exception {
        if (KitchenDisplayState.expandDialog != null && KitchenDisplayState.expandDialog.isShowing()) {
        } else if (KitchenDisplayState.zoomDialog != null && KitchenDisplayState.zoomDialog.isShowing()) {
        } else if (activity.screen.resetDialog != null && activity.screen.resetDialog.isShowing()) {
            // The reset dialog is dismissed through the screen with the activity passed in, while
            // the info dialog needs no argument.
            activity.screen.dismissResetDialog(activity);
        } else if (activity.screen.infoDialog != null && activity.screen.infoDialog.isShowing()) {
            activity.screen.dismissInfoDialog();
        }
        else
            activity.openHistory();
        return null;
    }
}
