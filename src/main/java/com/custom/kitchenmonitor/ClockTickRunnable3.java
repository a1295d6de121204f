package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * Reposts itself every 1000 ms, so the clock keeps ticking until its callbacks are removed from
 * the handler.
 */
class ClockTickRunnable3 implements Runnable {

    private final Context context;
    private final Handler handler;

    ClockTickRunnable3(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        ((Activity) context).runOnUiThread(new ClockUpdateRunnable2(this));
        handler.postDelayed(this, 1000);
    }
}
