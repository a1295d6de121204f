package com.custom.kitchenmonitor;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Runs KitchenDisplayState.loadData through an executor. It always yields null.
 */
class LoadDataTask implements Callable<Void> {

    private final Context context;

    LoadDataTask(Context context) {
        this.context = context;
    }

    @Override
    public Void call() throws Exception {
        return loadData();
    }
    
    public Void loadData() throws Exception {
        KitchenDisplayState.updatePageCount(context);
        return null;
    }
    
}
