package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Resets all pages for the activity, regardless of what is showing.
 */
class ResetCallable implements Callable<Void> {
    final HomeActivity activity;

    ResetCallable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() throws Exception {
        return runAction();
    }

    public Void runAction() throws Exception {
        KitchenDisplayState.openTicket(activity, null, -1);
        return null;
    }
}
