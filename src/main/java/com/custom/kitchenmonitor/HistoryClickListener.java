package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Opens the completed tickets on click; the view is ignored.
 */
class HistoryClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HistoryClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHistory();
    }
}
