/*
 * Runs on the UI thread for a window with a long press, choosing by the first long-pressed key: 4,
 * 5 and 6 map to longKey4Action, longKey5Action and longKey6Action, and any other key or a null
 * action runs nothing.
 */
package com.custom.kitchenmonitor.ui;

class LongPressRunner implements Runnable {
	final GestureDispatcher dispatcher;

	LongPressRunner(GestureDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		dispatcher.detector.busy = true;
		if( dispatcher.detector.longPresses.get(0) == KeyGestureDetector.KEY_4 && dispatcher.detector.longKey4Action != null ) {
			try {
				dispatcher.detector.longKey4Action.call();
			} catch(Exception e ) {;}
		} else if( dispatcher.detector.longPresses.get(0) == KeyGestureDetector.KEY_5 && dispatcher.detector.longKey5Action != null) {
			try {
				dispatcher.detector.longKey5Action.call();
			} catch(Exception e ) {;}
		} else if( dispatcher.detector.longPresses.get(0) == KeyGestureDetector.KEY_6 && dispatcher.detector.longKey6Action != null) {
			try {
				dispatcher.detector.longKey6Action.call();
			} catch(Exception e ) {;}
		}
		dispatcher.detector.busy = false;
	}
}
