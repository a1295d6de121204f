package com.custom.kitchenmonitor.ui;

import android.view.View;

/**
 * Any click on the bound view closes the info dialog.
 */
class CloseInfoClickListener implements View.OnClickListener {
    final SettingsDialogs settings;

    CloseInfoClickListener(final SettingsDialogs settings)
    {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        this.settings.dismissInfoDialog();
    }
}
