/*
 * Runnable that reads the handler's context and settingsDialogs when it runs and shows the
 * table-deleted toast before calling startResetAll; apart from its message string it matches
 * ConnectedTask.
 */
package com.custom.kitchenmonitor.network.server;

import android.view.Gravity;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.ui.ToastPopup;

/**
 * Shows the same toast as DeleteTableTask, but only refreshes settings and deletes no table.
 */
class TableDeletedTask implements Runnable{
    final KitchenRequestHandler handler;

    TableDeletedTask(KitchenRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Bottom gravity with an X offset of 0; the Y offset is the sum of two dimensions, each
        // cast to int first.
        ToastPopup.makeText(handler.context,
                handler.context.getResources().getString(R.string.delete_posa_table), ToastPopup.DURATION_LONG)
                .show(Gravity.BOTTOM, 0,
                        (int)handler.context.getResources().getDimension(R.dimen.xxxmargin_large) + (int)handler.context.getResources().getDimension(R.dimen.margin_medium));
        handler.settingsDialogs.startResetAll(handler.context);
    }
}
