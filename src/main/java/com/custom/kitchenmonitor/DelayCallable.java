/*
 * Routes the delay action. If the zoomed ticket dialog is open, it clicks that dialog's delay
 * button. Otherwise, unless the expanded dialog is open, it delays the main ticket on the
 * activity.
 */
package com.custom.kitchenmonitor;

import android.widget.LinearLayout;

import java.util.concurrent.Callable;

class DelayCallable implements Callable<Void> {
    final HomeActivity activity;

    DelayCallable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void call() throws Exception {
        return runAction();
    }

    public Void runAction() throws Exception {
        // Zoom is checked before expand here, the reverse of the order used by the back and
        // forward actions.
        if (KitchenDisplayState.zoomDialog != null && KitchenDisplayState.zoomDialog.isShowing()) {
            final LinearLayout delayButton = KitchenDisplayState.zoomDialog.findViewById(R.id.delay_zoom_ticket);
            delayButton.performClick();
        } else if (KitchenDisplayState.expandDialog != null && KitchenDisplayState.expandDialog.isShowing()) {
        }
        else {
            activity.delayMainTicket();
        }
        return null;
    }
}
