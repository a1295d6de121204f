package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.custom.kitchenmonitor.ui.ViewAnimator;

/**
 * Like the page variant, but always scrolls to offset 0, the start of the row. The view is looked
 * up on ticketDialog at click time, so that dialog must be non-null.
 */
class ScrollStartTicketDialogClickListener implements View.OnClickListener {
	private final Context context;
	private final int page;
	private final ViewAnimator animator;

	ScrollStartTicketDialogClickListener(Context context, int page, ViewAnimator animator) {
		this.context = context;
		this.page = page;
		this.animator = animator;
	}

	@Override
	public void onClick(View v) {
		KitchenDisplayState.scheduleDismiss(context, page);
		animator.scrollToPosition(
				(HorizontalScrollView) KitchenDisplayState.expandDialog.findViewById(R.id.scrollview_zoom_ticket), 0);
	}
}
