/*
 * Runnable that reads the handler's context and settingsDialogs fields only when it runs, so it
 * uses whatever values they hold at that moment.
 */
package com.custom.kitchenmonitor.network.server;

import android.view.Gravity;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.ui.ToastPopup;

/**
 * Shows the new-connection toast for DURATION_LONG, then refreshes the settings dialogs with the
 * handler's context.
 */
class ConnectedTask implements Runnable{
    final KitchenRequestHandler handler;

    ConnectedTask(KitchenRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // The toast sits above the bottom edge by two dimensions, each truncated to int before
        // adding, so 48.5 and 16.5 give 64, not 65.
        ToastPopup.makeText(handler.context,
                handler.context.getResources().getString(R.string.new_posa_connected), ToastPopup.DURATION_LONG)
                .show(Gravity.BOTTOM, 0,
                        (int)handler.context.getResources().getDimension(R.dimen.xxxmargin_large) + (int)handler.context.getResources().getDimension(R.dimen.margin_medium));
        handler.settingsDialogs.startResetAll(handler.context);
    }
}
