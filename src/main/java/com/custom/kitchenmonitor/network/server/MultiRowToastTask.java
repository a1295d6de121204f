/*
 * Runnable that shows a long toast with either the multi_row_avai or the multi_row_notavai string,
 * chosen by KitchenDisplayState.doubleRow.
 */
package com.custom.kitchenmonitor.network.server;

import android.view.Gravity;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.ui.ToastPopup;

/**
 * Shows one of two toasts for DURATION_LONG, chosen by KitchenDisplayState.doubleRow at the moment it
 * runs.
 */
class MultiRowToastTask implements Runnable{
    /**
     * Supplies the context used for the strings, the dimensions and the toast.
     */
    final KitchenRequestHandler handler;

    MultiRowToastTask(KitchenRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Both branches differ only in the text. Each places the toast at the bottom with an
        // offset of xxxmargin_large plus margin_medium, and each dimension is cut to whole pixels
        // before adding.
        if (KitchenDisplayState.doubleRow == true)
            ToastPopup.makeText(handler.context,
                    handler.context.getResources().getString(R.string.multi_row_avai), ToastPopup.DURATION_LONG)
                    .show(Gravity.BOTTOM, 0,
                            (int)handler.context.getResources().getDimension(R.dimen.xxxmargin_large) + (int)handler.context.getResources().getDimension(R.dimen.margin_medium));
        else
            ToastPopup.makeText(handler.context,
                    handler.context.getResources().getString(R.string.multi_row_notavai), ToastPopup.DURATION_LONG)
                    .show(Gravity.BOTTOM, 0,
                            (int)handler.context.getResources().getDimension(R.dimen.xxxmargin_large) + (int)handler.context.getResources().getDimension(R.dimen.margin_medium));
    }
}
