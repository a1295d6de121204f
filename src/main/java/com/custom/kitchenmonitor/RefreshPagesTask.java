package com.custom.kitchenmonitor;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Runs KitchenDisplayState.refreshPages on an executor, with a callback that refreshes the screen on the
 * UI thread.
 */
class RefreshPagesTask implements Callable<Void> {

    private final Context context;

    RefreshPagesTask(Context context) {
        this.context = context;
    }

    @Override
    public Void call() throws Exception {
        return refreshPages();
    }
    
    public Void refreshPages() throws Exception {
        KitchenDisplayState.refreshPages(context, new UiDispatchRunnable(this, context));
        return null;
    }

}
