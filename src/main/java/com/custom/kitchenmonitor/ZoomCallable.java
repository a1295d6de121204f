package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Zooms the focused or main ticket for the activity, regardless of what is showing.
 */
class ZoomCallable implements Callable<Void> {
    final HomeActivity activity;

    ZoomCallable(HomeActivity activity) {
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
