package com.custom.kitchenmonitor.network.server;

import android.view.Gravity;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.database.Message;
import com.custom.kitchenmonitor.ui.ToastPopup;

/**
 * Shows the table-deleted toast for DURATION_LONG, raised above the bottom edge by two margins. Then
 * deletes the table whose ID the message carries.
 */
class DeleteTableTask implements Runnable{
    final KitchenRequestHandler handler;
    private final Message message;

    DeleteTableTask(KitchenRequestHandler handler, Message message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        // The toast is made before the delete runs.
        ToastPopup.makeText(handler.context,
                handler.context.getResources().getString(R.string.delete_posa_table), ToastPopup.DURATION_LONG)
                .show(Gravity.BOTTOM, 0,
                        (int)handler.context.getResources().getDimension(R.dimen.xxxmargin_large) + (int)handler.context.getResources().getDimension(R.dimen.margin_medium));
        handler.settingsDialogs.deleteTableTickets(handler.context, message.getID());
    }
}
