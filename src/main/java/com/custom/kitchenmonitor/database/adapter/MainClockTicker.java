/*
 * Repeats once a second: each run queues a MainClockTextUpdate on the activity's UI thread, then
 * reposts itself on the handler after 1000 ms, continuing until it is removed from that handler.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

//ZOOM TICKET SCREEN
class MainClockTicker implements Runnable  {

    final MyRecyclerAdapterMain adapter;
    /**
     * Must be an Activity, since run casts it to call runOnUiThread.
     */
    private final Context ctx;
    private final Handler handler;

    MainClockTicker(MyRecyclerAdapterMain adapter, Context ctx, Handler handler) {
        this.adapter = adapter;
        this.ctx = ctx;
        this.handler = handler;
    }

    @Override
    public void run() {
        ((Activity) ctx).runOnUiThread(new MainClockTextUpdate(this));
        handler.postDelayed(this, 1000);
    }
}
