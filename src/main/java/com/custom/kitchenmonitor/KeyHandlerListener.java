package com.custom.kitchenmonitor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Passes every dialog key event to the shared handler. Returning false leaves the event free for
 * the dialog's default handling.
 */
class KeyHandlerListener implements DialogInterface.OnKeyListener {

    private final Context context;

    KeyHandlerListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        KitchenDisplayState.keyHandler.handleKey(event, context);
        return false;
    }
}
