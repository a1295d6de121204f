/*
 * Lets the zoom dialog be closed from any thread by posting a DismissZoomDialogRunnable to the
 * Activity's UI thread.
 */
package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Context;

class DismissZoomDialogTask implements Runnable {

    private final Context context;

    /**
     * The context must be an Activity, because run casts it.
     */
    DismissZoomDialogTask(Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        ((Activity) context).runOnUiThread(new DismissZoomDialogRunnable(this));
    }
}
