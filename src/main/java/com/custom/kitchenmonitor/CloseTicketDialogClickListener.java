package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Dismisses the shared ticketDialog, not a dialog tied to the clicked view. That dialog must be
 * non-null when the click arrives.
 */
class CloseTicketDialogClickListener implements View.OnClickListener {
	// Close dialog
	@Override
	public void onClick(View arg0) {
		KitchenDisplayState.expandDialog.dismiss();
	}
}
