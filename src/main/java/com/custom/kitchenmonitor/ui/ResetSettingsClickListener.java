package com.custom.kitchenmonitor.ui;

import android.content.Context;
import android.view.View;

/**
 * Resets the settings with the context captured when the listener was built.
 */
class ResetSettingsClickListener implements View.OnClickListener {
    final SettingsDialogs settings;

    private final Context context;

    ResetSettingsClickListener(final SettingsDialogs settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.settings.resetSettings(context);
    }
}
