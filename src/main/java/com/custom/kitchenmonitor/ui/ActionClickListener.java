package com.custom.kitchenmonitor.ui;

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
