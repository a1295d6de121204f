package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Opens the about dialog through the activity's screen on click.
 */
class AboutClickListener implements View.OnClickListener {
    final HomeActivity activity;

    AboutClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.screen.showInfoDialog(activity);
    }
}
