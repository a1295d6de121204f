/*
 * Long-click listener that opens the SettingsDialogs reset dialog for the stored context.
 */
package com.custom.kitchenmonitor.ui;

import android.content.Context;
import android.view.View;

class LongClickListener implements View.OnLongClickListener {
    final SettingsDialogs settings;

    private final Context context;

    LongClickListener(final SettingsDialogs settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        this.settings.showResetDialog(context);
        // Returning false reports the long click as not consumed by this listener.
        return false;
    }
}
