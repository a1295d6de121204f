package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.custom.kitchenmonitor.ui.ViewAnimator;

/**
 * Selects a page in the shared state, then scrolls the ticket dialog's scrollview_zoom_ticket to
 * the given offset. The ticket dialog must be non-null and must contain that view.
 */
class ScrollPageTicketDialogClickListener implements View.OnClickListener {
	private final Context context;
	private final int page;
	private final ViewAnimator animator;
	private final int offset;

	ScrollPageTicketDialogClickListener(Context context, int page, ViewAnimator animator, int offset) {
		this.context = context;
		this.page = page;
		this.animator = animator;
		this.offset = offset;
	}

	@Override
	public void onClick(View v) {
		// The page is recorded in the shared state before the view is scrolled.
		KitchenDisplayState.scheduleDismiss(context, page);
		animator.scrollToPosition(
				(HorizontalScrollView) KitchenDisplayState.expandDialog.findViewById(R.id.scrollview_zoom_ticket),
				offset);
	}
}
