package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Opens the activity's settings on click; the view is ignored.
 */
class SettingsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeRecipe();
    }
}
