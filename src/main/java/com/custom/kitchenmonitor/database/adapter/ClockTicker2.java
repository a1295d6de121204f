package com.custom.kitchenmonitor.database.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

//ZOOM TICKET SCREEN
class ClockTicker2 implements Runnable  {

    final MyRecyclerAdapterMain adapter;
    private final Context ctx;
    private final Handler handler2;

    ClockTicker2(MyRecyclerAdapterMain adapter, Context ctx, Handler handler2) {
        this.adapter = adapter;
        this.ctx = ctx;
        this.handler2 = handler2;
    }

    @Override
    public void run() {
        ((Activity) ctx).runOnUiThread(new ClockTextUpdater(this));
        handler2.postDelayed(this, 1000);
    }
}
