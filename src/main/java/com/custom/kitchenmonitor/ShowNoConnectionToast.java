/*
 * Shows the no-communication warning as a long ToastPopup near the bottom of the screen.
 * SendTicketMessageTask posts it to the UI thread.
 */
package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.Gravity;

import com.custom.kitchenmonitor.ui.ToastPopup;

class ShowNoConnectionToast implements Runnable {

    final SendTicketMessageTask task;
    private final Context context;

    ShowNoConnectionToast(SendTicketMessageTask task, Context context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public void run() {
        ToastPopup toast = ToastPopup.makeText(context, context.getResources().getString(R.string.warning_nocomunication), ToastPopup.DURATION_LONG);
        // The vertical offset is the xxxmargin_large dimension plus the margin_medium dimension,
        // each truncated to int separately.
        toast.show(Gravity.BOTTOM, 0, (int) context.getResources().getDimension(R.dimen.xxxmargin_large) + (int) context.getResources().getDimension(R.dimen.margin_medium));
    }
}
