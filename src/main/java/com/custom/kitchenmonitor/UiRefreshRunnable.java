/*
 * Runs on the UI thread and tells the shared ticket adapter that its whole data set changed.
 */
package com.custom.kitchenmonitor;

class UiRefreshRunnable implements Runnable {

    final UiDispatchRunnable dispatch;

    UiRefreshRunnable(UiDispatchRunnable dispatch) {
        this.dispatch = dispatch;
    }

    @Override
    public void run() {
        KitchenDisplayState.ticketAdapter.notifyDataSetChanged();
    }
}
