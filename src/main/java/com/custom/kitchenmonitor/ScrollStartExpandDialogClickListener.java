package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.custom.kitchenmonitor.ui.ViewAnimator;

/**
 * Like the page variant, but always scrolls to offset 0, the start of the row. The view is looked
 * up on expandDialog at click time, so that dialog must be non-null.
 */
class ScrollStartExpandDialogClickListener implements View.OnClickListener {
	private final Context context;
	private final int isHistoryTicket;
	private final ViewAnimator animator;

	ScrollStartExpandDialogClickListener(Context context, int isHistoryTicket, ViewAnimator animator) {
		this.context = context;
		this.isHistoryTicket = isHistoryTicket;
		this.animator = animator;
	}

	@Override
	public void onClick(View v) {
		KitchenDisplayState.scheduleDismiss(context, isHistoryTicket);
		animator.scrollToPosition(
				(HorizontalScrollView) KitchenDisplayState.expandDialog.findViewById(R.id.scrollview_zoom_ticket), 0);
	}
}
