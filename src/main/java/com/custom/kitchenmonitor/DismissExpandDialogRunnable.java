package com.custom.kitchenmonitor;

/**
 * Runs on the UI thread. expandDialog must not be null by then.
 */
class DismissExpandDialogRunnable implements Runnable {

    final DismissExpandDialogTask task;

    DismissExpandDialogRunnable(DismissExpandDialogTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        KitchenDisplayState.expandDialog.dismiss();
    }
}
