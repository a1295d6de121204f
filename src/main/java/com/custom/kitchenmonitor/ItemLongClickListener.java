/*
 * On a long press, opens the info dialog through the activity's screen. It returns false, so the
 * long click is not reported as consumed.
 */
package com.custom.kitchenmonitor;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final HomeActivity activity;

    ItemLongClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.screen.showInfoDialog(activity);
        return false;
    }
}
