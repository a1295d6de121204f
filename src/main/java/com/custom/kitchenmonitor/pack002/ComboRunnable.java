package com.custom.kitchenmonitor.pack002;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Fires at most one pair callback, chosen from the first two recorded presses in either order. The
 * checks run A+B, then A+C, then B+C, so only the first match fires.
 */
class ComboRunnable implements Runnable {
	final PendingPressDispatch pending;

	ComboRunnable(PendingPressDispatch pending) {
		this.pending = pending;
	}

	@Override
	public void run() {
		// busy stays set while a callback runs. Exceptions from callbacks are swallowed, so they
		// cannot skip the reset below.
		pending.state.busy = true;

		// presses needs at least two entries, or get(1) throws before any callback is tried.
		if(
				(
						(
								pending.state.presses.get(0) == KitchenDisplayState.STATE_A &&
										pending.state.presses.get(1) == KitchenDisplayState.STATE_B
						) ||
								(
										pending.state.presses.get(1) == KitchenDisplayState.STATE_A &&
												pending.state.presses.get(0) == KitchenDisplayState.STATE_B
								)
				) && pending.state.onAB != null
		) {
			try {
				pending.state.onAB.call();
			} catch(Exception e) {}
		} else if(
				(
						(
								pending.state.presses.get(0) == KitchenDisplayState.STATE_A &&
										pending.state.presses.get(1) == KitchenDisplayState.STATE_C
						) ||
								(
										pending.state.presses.get(1) == KitchenDisplayState.STATE_A &&
												pending.state.presses.get(0) == KitchenDisplayState.STATE_C
								)
				) && pending.state.onAC != null
		) {
			try {
				pending.state.onAC.call();
			} catch(Exception e) {}
		} else if(
				(
						(
								pending.state.presses.get(0) == KitchenDisplayState.STATE_C &&
										pending.state.presses.get(1) == KitchenDisplayState.STATE_B
						) ||
								(
										pending.state.presses.get(1) == KitchenDisplayState.STATE_C &&
												pending.state.presses.get(0) == KitchenDisplayState.STATE_B
								)
				) && pending.state.onBC != null
		) {
			try {
				pending.state.onBC.call();
			} catch(Exception e) {}
		}

		pending.state.busy = false;
	}
}
