package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Context;

/**
 * Posts the dialog dismissal to the UI thread. context must be an Activity.
 */
class DismissDialogTask implements Runnable {

    private final Context context;

    DismissDialogTask(Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        ((Activity) context).runOnUiThread(new DismissDialogRunnable(this));
    }
}
