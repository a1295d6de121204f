package com.custom.kitchenmonitor.ui;

import android.content.Context;
import android.view.View;

/**
 * Opens the menu with the context captured when the listener was built.
 */
class ShowMenuClickListener implements View.OnClickListener {
    final SettingsDialogs settings;

    private final Context context;

    ShowMenuClickListener(final SettingsDialogs settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.settings.confirmReset(context);
    }
}
