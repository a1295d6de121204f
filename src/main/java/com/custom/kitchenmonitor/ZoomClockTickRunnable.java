/*
 * Each run posts a clock update to the UI thread and then schedules itself on the handler 1000 ms
 * later, so it keeps ticking once a second.
 */
package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

class ZoomClockTickRunnable implements Runnable {

    private final Context context;
    private final Handler handler;

    ZoomClockTickRunnable(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        ((Activity) context).runOnUiThread(new ZoomClockUpdateRunnable(this));
        handler.postDelayed(this, 1000);
    }
}
