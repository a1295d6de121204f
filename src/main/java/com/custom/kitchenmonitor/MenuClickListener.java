package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Forwards a click on its view to the activity's menu toggle.
 */
class MenuClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.advance();
    }
}
