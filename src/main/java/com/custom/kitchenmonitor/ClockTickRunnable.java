/*
 * Drives a once-per-second clock: each run hands the display update to the UI thread, then reposts
 * itself on the handler 1000 ms later.
 */
package com.custom.kitchenmonitor;

import android.os.Handler;

class ClockTickRunnable implements Runnable {
    private final Handler handler;
    final HomeActivity activity;

    ClockTickRunnable(HomeActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ClockUpdateRunnable(this));
        handler.postDelayed(this, 1000);
    }

}
