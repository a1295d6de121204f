package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Asks the activity's screen for the shortcut keys, passing the activity along.
 */
class ShortcutKeysClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ShortcutKeysClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.screen.showSettingsDialog(activity);
    }
}
