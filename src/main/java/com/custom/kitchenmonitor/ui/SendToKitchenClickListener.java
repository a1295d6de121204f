package com.custom.kitchenmonitor.ui;

import android.content.Context;
import android.view.View;

/**
 * Sends to the kitchen with the context captured when the listener was built.
 */
class SendToKitchenClickListener implements View.OnClickListener {
    final SettingsDialogs settings;

    private final Context context;

    SendToKitchenClickListener(final SettingsDialogs settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        this.settings.copySettings(context);
    }
}
