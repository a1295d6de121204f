package com.custom.kitchenmonitor;

class PageRefreshRunnable implements Runnable {
    final HomeActivity activity;

    PageRefreshRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hops to the UI thread, where the settings view is shown.
        activity.runOnUiThread(new PageRefreshUiRunnable(this));
    }

}
