package com.custom.kitchenmonitor.ui;

import android.content.Context;
import android.view.View;

/**
 * Copies the database with the context captured when the listener was built.
 */
class CopyDatabaseClickListener implements View.OnClickListener {
    final SettingsDialogs settings;

    private final Context context;

    CopyDatabaseClickListener(final SettingsDialogs settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.settings.copyDatabase(context);
    }
}
