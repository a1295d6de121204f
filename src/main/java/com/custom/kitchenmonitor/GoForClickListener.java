package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Forwards a click on its view to the activity's advance.
 */
class GoForClickListener implements View.OnClickListener {
    final HomeActivity activity;

    GoForClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.advance();
    }
}
