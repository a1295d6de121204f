package com.custom.kitchenmonitor;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity it was built with on any click; the view is ignored.
 */
class FinishOnClickListener implements View.OnClickListener {
    final Activity activity;

    FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
