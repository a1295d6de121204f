/*
 * Posts a TimeTextUpdater for one MyRecyclerAdapter holder onto the UI thread of adapter.ctx,
 * which must be an Activity, starting that row's minute-by-minute time refresh.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.app.Activity;

class HolderTimeTask implements Runnable {

    private final MyRecyclerAdapter.MyHolder holder;
    final MyRecyclerAdapter adapter;

    HolderTimeTask(MyRecyclerAdapter adapter, MyRecyclerAdapter.MyHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void run() {
        ((Activity) this.adapter.ctx).runOnUiThread(new TimeTextUpdater(this, this.holder));
    }

}
