package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.custom.kitchenmonitor.ui.ViewAnimator;

/**
 * Like the page variant, but always scrolls to offset 0, the start of the row. It reads the scroll
 * view from settingDialog, so that dialog must be showing content with scrollview_zoom_ticket.
 */
class ScrollStartSettingDialogClickListener implements View.OnClickListener {
	private final Context context;
	private final int page;
	private final ViewAnimator animator;

	ScrollStartSettingDialogClickListener(Context context, int page, ViewAnimator animator) {
		this.context = context;
		this.page = page;
		this.animator = animator;
	}

	@Override
	public void onClick(View v) {
		KitchenDisplayState.scheduleDismiss(context, page);
		animator.scrollToPosition(
				(HorizontalScrollView) KitchenDisplayState.zoomDialog.findViewById(R.id.scrollview_zoom_ticket), 0);
	}
}
