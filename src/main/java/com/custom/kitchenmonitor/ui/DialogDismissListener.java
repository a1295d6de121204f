/*
 * Click listener that dismisses the dialog it was built with; onClick does not use the stored
 * SettingsDialogs reference.
 */
package com.custom.kitchenmonitor.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final SettingsDialogs settings;

    private final Dialog dialog;


    DialogDismissListener(final SettingsDialogs settings, Dialog dialog)
    {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
