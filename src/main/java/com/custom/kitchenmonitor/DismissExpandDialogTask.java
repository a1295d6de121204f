package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Context;

/**
 * Posts the expandDialog dismissal to the UI thread. context must be an Activity.
 */
class DismissExpandDialogTask implements Runnable {

    private final Context context;

    DismissExpandDialogTask(Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        ((Activity) context).runOnUiThread(new DismissExpandDialogRunnable(this));
    }
}
