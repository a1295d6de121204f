package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;

/**
 * Calls closeWithAction and then dismisses the dialog. If closeWithAction throws, the dialog stays
 * open.
 */
class CloseWithActionClickListener implements View.OnClickListener {

    private final Context context;

    CloseWithActionClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        KitchenDisplayState.rotateTickets(context);
        KitchenDisplayState.zoomDialog.dismiss();
    }
}
