package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Asks the activity's screen to zoom, passing the activity along.
 */
class ZoomClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ZoomClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.screen.showSettingsDialog(activity);
    }
}
