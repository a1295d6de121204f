package com.custom.kitchenmonitor.ui;

import android.content.Context;
import android.view.View;

/**
 * Resets the tickets with the context captured when the listener was built.
 */
class ResetTicketsClickListener implements View.OnClickListener {
    final SettingsDialogs settings;

    private final Context context;

    ResetTicketsClickListener(final SettingsDialogs settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.settings.confirmReset(context);
    }
}
