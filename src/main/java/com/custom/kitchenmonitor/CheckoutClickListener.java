package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Starts the activity's checkout on any click of the bound view.
 */
class CheckoutClickListener implements View.OnClickListener {
    final HomeActivity activity;

    CheckoutClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSuspended();
    }
}
