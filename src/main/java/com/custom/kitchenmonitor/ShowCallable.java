/*
 * A key action that opens the suspended tickets on the activity each time it is called, without
 * checking for open dialogs, and returns null.
 */
package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

class ShowCallable implements Callable<Void> {
    final HomeActivity activity;

    ShowCallable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() throws Exception {
        return runAction();
    }

    public Void runAction() throws Exception {
        activity.openSuspended();
        return null;
    }
}
