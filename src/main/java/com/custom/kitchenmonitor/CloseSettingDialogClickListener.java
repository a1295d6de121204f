package com.custom.kitchenmonitor;

import android.view.View;

/**
 * Dismisses the shared static settingDialog, whichever view was clicked. The field must be
 * non-null when the click arrives.
 */
class CloseSettingDialogClickListener implements View.OnClickListener {
	// Close dialog
	@Override
	public void onClick(View arg0) {
		KitchenDisplayState.zoomDialog.dismiss();
	}
}
