package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Dismisses the shared static zoomDialog, whichever view was clicked. The field must be
 * non-null when the click arrives.
 */
class CloseZoomDialogClickListener implements View.OnClickListener {
	// Close dialog
	@Override
	public void onClick(View view) {
		KitchenDisplayState.zoomDialog.dismiss();
	}
}
