package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

/**
 * Self-rescheduling clock tick. The context must be an Activity, or the cast in run throws
 * ClassCastException. It repeats until removed from the handler with removeCallbacks(this).
 */
class ExpandClockTickRunnable implements Runnable {
	private final Context context;
	private final Handler handler;

	ExpandClockTickRunnable(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * The 1000 ms delay counts from the end of each run, so ticks drift slowly rather than landing
	 * exactly on second boundaries.
	 */
	@Override
	public void run() {
		// Update the clock on the UI thread
		((Activity) context).runOnUiThread(new ExpandClockUpdateRunnable(this));
		// Schedule next run in a second
		handler.postDelayed(this, 1000);
	}
}
