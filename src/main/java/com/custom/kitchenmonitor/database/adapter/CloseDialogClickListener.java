/*
 * Click handler that closes the shared zoom dialog held in KitchenDisplayState. It calls
 * rotateTickets with the context given at construction before it dismisses the dialog.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.content.Context;
import android.view.View;

import com.custom.kitchenmonitor.KitchenDisplayState;

//ZOOM TICKET SCREEN
class CloseDialogClickListener implements View.OnClickListener {

    final MyRecyclerAdapterMain adapter;
    private final Context ctx;

    CloseDialogClickListener(MyRecyclerAdapterMain adapter, Context ctx) {
        this.adapter = adapter;
        this.ctx = ctx;
    }

    @Override
    public void onClick(View v) {
        KitchenDisplayState.rotateTickets(ctx);
        KitchenDisplayState.zoomDialog.dismiss();

    }
}
