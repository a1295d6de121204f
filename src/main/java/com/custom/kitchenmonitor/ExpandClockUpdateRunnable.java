package com.custom.kitchenmonitor;

import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Date;

/**
 * Writes the current time into the ticket dialog's time view. It must run on the UI thread, and
 * expandDialog must contain time_zoom_ticket.
 */
class ExpandClockUpdateRunnable implements Runnable {
	final ExpandClockTickRunnable clockTask;

	ExpandClockUpdateRunnable(ExpandClockTickRunnable clockTask) {
		this.clockTask = clockTask;
	}

	@Override
	public void run() {

		// HH gives a 24-hour clock with zero padding, so 1:07:05 PM shows as 13:07:05.
		CharSequence time = DateFormat.format("HH:mm:ss", new Date().getTime());
		((TextView) KitchenDisplayState.expandDialog.findViewById(R.id.time_zoom_ticket)).setText(time);
	}
}
