/*
 * The completion callback RefreshPagesTask passes to refreshPages. From whatever thread runs it,
 * it posts a UiRefreshRunnable to the Activity's UI thread.
 */
package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Context;

class UiDispatchRunnable implements Runnable {

    final RefreshPagesTask task;
    private final Context context;

    UiDispatchRunnable(RefreshPagesTask task, Context context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public void run() {
        ((Activity) context).runOnUiThread(new UiRefreshRunnable(this));
    }
}
