package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.custom.kitchenmonitor.ui.ViewAnimator;

/**
 * Schedules the dialog's dismissal, then scrolls zoomDialog's scrollview_zoom_ticket to
 * the given offset. zoomDialog must be non-null and must contain that view.
 */
class ScrollPageZoomDialogClickListener implements View.OnClickListener {
	private final Context context;
	private final int isHistoryTicket;
	private final ViewAnimator animator;
	private final int offset;

	ScrollPageZoomDialogClickListener(Context context, int isHistoryTicket, ViewAnimator animator, int offset) {
		this.context = context;
		this.isHistoryTicket = isHistoryTicket;
		this.animator = animator;
		this.offset = offset;
	}

	@Override
	public void onClick(View v) {
		// The dismissal is scheduled before the view is scrolled.
		KitchenDisplayState.scheduleDismiss(context, isHistoryTicket);
		animator.scrollToPosition(
				(HorizontalScrollView) KitchenDisplayState.zoomDialog.findViewById(R.id.scrollview_zoom_ticket),
				offset);
	}
}
