package com.custom.kitchenmonitor;

/**
 * Runs on the UI thread. The dialog must not be null by then.
 */
class DismissDialogRunnable implements Runnable {

    final DismissDialogTask task;

    DismissDialogRunnable(DismissDialogTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        KitchenDisplayState.zoomDialog.dismiss();
    }
}
