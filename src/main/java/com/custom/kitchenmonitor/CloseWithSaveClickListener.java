package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;

/**
 * Calls saveAndClose and then dismisses the dialog. If saveAndClose throws, the dialog stays open.
 */
class CloseWithSaveClickListener implements View.OnClickListener {

    private final Context context;

    CloseWithSaveClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        KitchenDisplayState.completeMainTicket(context);
        KitchenDisplayState.zoomDialog.dismiss();
    }
}
