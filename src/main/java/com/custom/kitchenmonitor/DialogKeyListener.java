/*
 * Forwards every key event a dialog receives to the shared key handler, together with the
 * activity. It returns false, so the dialog still handles the key itself.
 */
package com.custom.kitchenmonitor;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final HomeActivity activity;

    DialogKeyListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        KitchenDisplayState.keyHandler.handleKey(event, activity);
        return false;
    }
}
