/*
 * call and updatePageCount do the same work, so either one can be invoked directly. An exception
 * from KitchenDisplayState.updatePageCount propagates to the caller or to the executor's Future.
 */
package com.custom.kitchenmonitor;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Runs KitchenDisplayState.updatePageCount through an executor. It always yields null.
 */
class UpdatePageCountTask implements Callable<Void> {

    private final Context context;

    UpdatePageCountTask(Context context) {
        this.context = context;
    }

    @Override
    public Void call() throws Exception {
        return updatePageCount();
    }
    
    public Void updatePageCount() throws Exception {
        KitchenDisplayState.updatePageCount(context);
        return null;
    }
    
}
