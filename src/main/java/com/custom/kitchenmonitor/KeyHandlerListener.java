/*
 * Passes every key event from a dialog, together with the stored context, to the shared
 * KitchenDisplayState.keyHandler.
 */
package com.custom.kitchenmonitor;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyHandlerListener implements DialogInterface.OnKeyListener {
	private final Context context;

	KeyHandlerListener(Context context) {
		this.context = context;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Forward the key event to the shared key handler
		KitchenDisplayState.keyHandler.handleKey(event, context);
		// Returning false leaves the event unconsumed, so the dialog's own key handling still
		// runs.
		return false;
	}

}
