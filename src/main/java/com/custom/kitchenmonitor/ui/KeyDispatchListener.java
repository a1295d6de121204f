package com.custom.kitchenmonitor.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.custom.kitchenmonitor.KitchenDisplayState;

class KeyDispatchListener implements DialogInterface.OnKeyListener {
    final SettingsDialogs settings;

    private final Context context;

    KeyDispatchListener(final SettingsDialogs settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    /**
     * Passes every dialog key event to the shared KeyPressDetector. It returns false so the dialog
     * still handles the key itself.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        KitchenDisplayState.keyHandler.handleKey(event, this.context);
        return false;
    }
}
