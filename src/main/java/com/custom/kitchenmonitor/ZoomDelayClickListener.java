package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;

/**
 * Calls rotateTickets and then dismisses the dialog. If rotateTickets throws, the dialog stays
 * open.
 */
class ZoomDelayClickListener implements View.OnClickListener {

    private final Context context;

    ZoomDelayClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        KitchenDisplayState.rotateTickets(context);
        KitchenDisplayState.zoomDialog.dismiss();
    }
}
