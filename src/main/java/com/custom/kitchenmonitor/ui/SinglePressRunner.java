/*
 * Runs on the UI thread for a window with exactly one short press and clears busy at the end even
 * when the action throws.
 */
package com.custom.kitchenmonitor.ui;

class SinglePressRunner implements Runnable {
	final GestureDispatcher dispatcher;

	SinglePressRunner(GestureDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public void run() {
		dispatcher.detector.busy = true;
		// Only entry 0 is read, since GestureDispatcher posts this runner only when the list has
		// one entry; keys 4, 5 and 6 run their own actions.
		if( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_4 && dispatcher.detector.key4Action != null) {
			try {
				dispatcher.detector.key4Action.call();
			} catch(Exception e ) {;}
		} else if( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_5 && dispatcher.detector.key5Action != null) {
			try {
				dispatcher.detector.key5Action.call();
			} catch(Exception e ) {;}
		} else if( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_6 && dispatcher.detector.key6Action != null) {
			try {
				dispatcher.detector.key6Action.call();
			} catch(Exception e ) {;}
		} else if( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_1 && dispatcher.detector.key45Action != null) {
			try {
				dispatcher.detector.key45Action.call();
			} catch(Exception e ) {;}
		} else if( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_2 && dispatcher.detector.key46Action != null) {
			try {
				dispatcher.detector.key46Action.call();
			} catch(Exception e ) {;}
		} else if( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_3 && dispatcher.detector.key56Action != null) {
			try {
				dispatcher.detector.key56Action.call();
			} catch(Exception e ) {;}
		} else if( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_7 && dispatcher.detector.longKey4Action != null) {
			try {
				dispatcher.detector.longKey4Action.call();
			} catch(Exception e ) {;}
		} else if( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_8 && dispatcher.detector.longKey5Action != null) {
			try {
				dispatcher.detector.longKey5Action.call();
			} catch(Exception e ) {;}
		} else if( dispatcher.detector.shortPresses.get(0) == KeyGestureDetector.KEY_9 && dispatcher.detector.longKey6Action != null) {
			try {
				dispatcher.detector.longKey6Action.call();
			} catch(Exception e ) {;}
		}
		dispatcher.detector.busy = false;
	}
}
