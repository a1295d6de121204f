package com.custom.kitchenmonitor.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.R;

/**
 * Writes kmName into km_name. The context must be an Activity. Run it on the UI thread,
 * because it touches a view.
 */
class TitleUpdater implements Runnable {
    final SettingsDialogs settings;

    private final Context context;

    TitleUpdater(SettingsDialogs settings, Context context)
    {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        ((TextView) ((Activity) this.context).findViewById(R.id.km_name)).setText(KitchenDisplayState.kmName);
    }
}
