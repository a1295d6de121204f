package com.custom.kitchenmonitor;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Runs KitchenDisplayState.load on an executor, with a callback that refreshes the screen on the
 * UI thread.
 */
class StartLoadingTask implements Callable<Void> {

    private final Context context;

    StartLoadingTask(Context context) {
        this.context = context;
    }

    @Override
    public Void call() throws Exception {
        return startLoading();
    }
    
    public Void startLoading() throws Exception {
        KitchenDisplayState.refreshPages(context, new UiDispatchRunnable(this, context));
        return null;
    }

}
