package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Triggers the activity's reload on click; the view is ignored.
 */
class ReloadClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ReloadClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHistory();
    }
}
