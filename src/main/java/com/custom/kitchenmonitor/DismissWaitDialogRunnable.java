package com.custom.kitchenmonitor;

/**
 * Runs on the UI thread. waitDialog must not be null by then.
 */
class DismissWaitDialogRunnable implements Runnable {

    final DismissWaitDialogTask task;

    DismissWaitDialogRunnable(DismissWaitDialogTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        KitchenDisplayState.expandDialog.dismiss();
    }
}
