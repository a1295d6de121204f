package com.custom.kitchenmonitor.ui;

import android.content.Context;
import android.view.View;

/**
 * Closes the reset dialog with the context captured when the listener was built.
 */
class CancelResetClickListener implements View.OnClickListener {
    final SettingsDialogs settings;

    private final Context context;

    CancelResetClickListener(final SettingsDialogs settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.settings.dismissResetDialog(context);
    }
}
