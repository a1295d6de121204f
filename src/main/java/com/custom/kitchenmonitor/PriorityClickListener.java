/*
 * Forwards any click, whichever view was pressed, to KitchenDisplayState.moveAndDismissTicket with
 * the context captured at construction.
 */
package com.custom.kitchenmonitor;

import android.content.Context;
import android.view.View;

class PriorityClickListener implements View.OnClickListener {
	private final Context context;

	PriorityClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		KitchenDisplayState.moveAndDismissTicket(context);
	}
}
