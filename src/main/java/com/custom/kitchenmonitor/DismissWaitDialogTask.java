package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Context;

/**
 * Posts the wait-dialog dismissal to the UI thread. context must be an Activity.
 */
class DismissWaitDialogTask implements Runnable {

    private final Context context;

    DismissWaitDialogTask(Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        ((Activity) context).runOnUiThread(new DismissWaitDialogRunnable(this));
    }
}
