/*
 * Runs on the UI thread when a window ends with two or more short presses, mapping the unordered
 * pair of the first two keys to key45Action, key46Action or key56Action.
 */
package com.custom.kitchenmonitor.ui;

class DoublePressRunner implements Runnable {
	final GestureDispatcher dispatcher;

	DoublePressRunner(GestureDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		dispatcher.detector.busy = true;
		// Presses 5, 4, 6 compare only 5 and 4, which match this branch in reverse order and run
		// key45Action; a repeated key such as 4, 4 matches no branch and runs nothing.
		if( ( ( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_4 && dispatcher.detector.shortPresses.get(1) == KeyGestureDetector.KEY_5 ) || ( dispatcher.detector.shortPresses.get(1) == KeyGestureDetector.KEY_4 && dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_5 ) ) && dispatcher.detector.key45Action != null ) {
			try {
				dispatcher.detector.key45Action.call();
			} catch (Exception e) {
				;
			}
		} else if( ( ( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_4 && dispatcher.detector.shortPresses.get(1) == KeyGestureDetector.KEY_6 ) || ( dispatcher.detector.shortPresses.get(1) == KeyGestureDetector.KEY_4 && dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_6 ) ) && dispatcher.detector.key46Action != null ) {
			try {
				dispatcher.detector.key46Action.call();
			} catch (Exception e) {
				;
			}
		} else if( ( ( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_6 && dispatcher.detector.shortPresses.get(1) == KeyGestureDetector.KEY_5 ) || ( dispatcher.detector.shortPresses.get(1) == KeyGestureDetector.KEY_6 && dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_5 ) ) && dispatcher.detector.key56Action != null ) {
			try {
				dispatcher.detector.key56Action.call();
			} catch (Exception e) {
				;
			}
		}
		// Reached even when an action throws, because each call catches its own exception.
		dispatcher.detector.busy = false;
	}
}
