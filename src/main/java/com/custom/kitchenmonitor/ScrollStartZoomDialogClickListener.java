package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.custom.kitchenmonitor.ui.ViewAnimator;

/**
 * Like the page variant, but always scrolls to offset 0, the start of the row. It reads the scroll
 * view from zoomDialog, so that dialog must be showing content with scrollview_zoom_ticket.
 */
class ScrollStartZoomDialogClickListener implements View.OnClickListener {
	private final Context context;
	private final int isHistoryTicket;
	private final ViewAnimator animator;

	ScrollStartZoomDialogClickListener(Context context, int isHistoryTicket, ViewAnimator animator) {
		this.context = context;
		this.isHistoryTicket = isHistoryTicket;
		this.animator = animator;
	}

	@Override
	public void onClick(View v) {
		KitchenDisplayState.scheduleDismiss(context, isHistoryTicket);
		animator.scrollToPosition(
				(HorizontalScrollView) KitchenDisplayState.zoomDialog.findViewById(R.id.scrollview_zoom_ticket), 0);
	}
}
