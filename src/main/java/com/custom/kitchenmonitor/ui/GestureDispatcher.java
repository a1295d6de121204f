/*
 * Ends a press window under the detector's lock: it removes pending posts of the detector's
 * pressRunnable, posts one runner to the UI thread and sets both press lists to null so the next
 * key event opens a new window.
 */
package com.custom.kitchenmonitor.ui;

import android.app.Activity;
import android.content.Context;

class GestureDispatcher implements Runnable {
	final KeyGestureDetector detector;
	private final Context context;

	GestureDispatcher(KeyGestureDetector detector, Context context) {
		this.detector = detector;
		this.context = context;
	}

	@Override
	public void run() {
		synchronized (this.detector.lock) {
			detector.pressHandler.removeCallbacks(detector.pressRunnable);

			// A long press in the window takes precedence over any short presses.
			if (detector.longPresses != null && detector.longPresses.size()>0) {
				((Activity)context).runOnUiThread(new LongPressRunner(this)); //UI
			} else if (detector.shortPresses != null && detector.shortPresses.size()>0) {
				// single actions
				if(detector.shortPresses.size() == 1)((Activity)context).runOnUiThread(new SinglePressRunner(this)); //UI
				// double actions
				if (detector.shortPresses.size() > 1)((Activity)context).runOnUiThread(new DoublePressRunner(this)); //UI
			}

			detector.shortPresses = null;
			detector.longPresses = null;
		}
	}
}
