package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;

/**
 * Calls completeMainTicket and then dismisses the dialog. If completeMainTicket throws, the dialog
 * stays open.
 */
class ZoomDoneClickListener implements View.OnClickListener {

    private final Context context;

    ZoomDoneClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        KitchenDisplayState.completeMainTicket(context);
        KitchenDisplayState.zoomDialog.dismiss();
    }
}
