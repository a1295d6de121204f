package com.custom.kitchenmonitor;

/**
 * Posts the page reset to the UI thread, where the adapters are notified.
 */
class PagerResetRunnable implements Runnable {
    final HomeActivity activity;

    PagerResetRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //resetting all the pages, and showing the first page
        activity.runOnUiThread(new PagerResetUiRunnable(this));
    }

}
