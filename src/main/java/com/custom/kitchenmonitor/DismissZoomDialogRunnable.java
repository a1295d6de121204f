/*
 * Closes the shared KitchenDisplayState.zoomDialog when run; DismissZoomDialogTask posts it to the
 * UI thread.
 */
package com.custom.kitchenmonitor;

class DismissZoomDialogRunnable implements Runnable {

    final DismissZoomDialogTask task;

    DismissZoomDialogRunnable(DismissZoomDialogTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        KitchenDisplayState.zoomDialog.dismiss();
    }
}
