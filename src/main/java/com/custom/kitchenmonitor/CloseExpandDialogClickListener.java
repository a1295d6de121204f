package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Dismisses the shared expandDialog, not a dialog tied to the clicked view. That dialog must be
 * non-null when the click arrives.
 */
class CloseExpandDialogClickListener implements View.OnClickListener {
	// Close dialog
	@Override
	public void onClick(View view) {
		KitchenDisplayState.expandDialog.dismiss();
	}
}
