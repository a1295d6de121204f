package com.custom.kitchenmonitor.pack002;

import android.view.View;

/**
 * Any click on the bound view opens the settings dialog.
 */
class ActionClickListener implements View.OnClickListener {
    final SettingsDialogs settings;

    ActionClickListener(final SettingsDialogs settings)
    {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        this.settings.dismissInfoDialog();
    }
}
