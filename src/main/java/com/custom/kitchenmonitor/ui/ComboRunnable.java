/*
 * Runs one combo action, chosen from the first two short presses in the detector that the
 * PendingPressDispatch refers to.
 */
package com.custom.kitchenmonitor.ui;

import com.custom.kitchenmonitor.KitchenDisplayState;

class ComboRunnable implements Runnable {
	final PendingPressDispatch pending;

	ComboRunnable(PendingPressDispatch pending) {
		this.pending = pending;
	}

	@Override
	public void run() {
		// busy covers the whole action and is cleared at the end even when the action throws,
		// since each call catches its own exception.
		pending.detector.busy = true;

		// Each pair matches in either order, so shortcutKey1 followed by shortcutKey0 also runs
		// action4; only entries 0 and 1 are read, and the else-if chain runs at most one action.
		if(
				(
						(
								pending.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey0 &&
										pending.detector.shortPresses.get(1) == KitchenDisplayState.shortcutKey1
						) ||
								(
										pending.detector.shortPresses.get(1) == KitchenDisplayState.shortcutKey0 &&
												pending.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey1
								)
				) && pending.detector.action4 != null
		) {
			try {
				pending.detector.action4.call();
			} catch(Exception e) {}
		} else if(
				(
						(
								pending.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey0 &&
										pending.detector.shortPresses.get(1) == KitchenDisplayState.shortcutKey2
						) ||
								(
										pending.detector.shortPresses.get(1) == KitchenDisplayState.shortcutKey0 &&
												pending.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey2
								)
				) && pending.detector.action5 != null
		) {
			try {
				pending.detector.action5.call();
			} catch(Exception e) {}
		} else if(
				(
						(
								pending.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey2 &&
										pending.detector.shortPresses.get(1) == KitchenDisplayState.shortcutKey1
						) ||
								(
										pending.detector.shortPresses.get(1) == KitchenDisplayState.shortcutKey2 &&
												pending.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey1
								)
				) && pending.detector.action6 != null
		) {
			try {
				pending.detector.action6.call();
			} catch(Exception e) {}
		}

		pending.detector.busy = false;
	}
}
