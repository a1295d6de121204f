/*
 * Closes the topmost open dialog, checking in order: expanded ticket, zoomed ticket, the screen's
 * reset and info dialogs, then the activity's own info dialog. Only one dialog is closed per call.
 */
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

    public Void runAction() throws Exception {
        if (KitchenDisplayState.expandDialog != null && KitchenDisplayState.expandDialog.isShowing()) {
            KitchenDisplayState.expandDialog.dismiss();
        } else if (KitchenDisplayState.zoomDialog != null && KitchenDisplayState.zoomDialog.isShowing()) {
            KitchenDisplayState.zoomDialog.dismiss();
        } else if (activity.screen.resetDialog != null && activity.screen.resetDialog.isShowing()) {
            activity.screen.dismissResetDialog(activity);
        } else if (activity.screen.infoDialog != null && activity.screen.infoDialog.isShowing()) {
            activity.screen.dismissInfoDialog();
        } else if (activity.infoDialog != null && activity.infoDialog.isShowing()) {
            activity.dismissInfoDialog();
        }
        else {
            activity.closeRecipe();
        }
        return null;
    }
}
