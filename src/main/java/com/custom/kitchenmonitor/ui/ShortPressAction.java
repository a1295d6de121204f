/*
 * Calls the action for the single short press in a window. PendingPressDispatch posts it to the UI
 * thread only when the window gathered exactly one short press and no long press.
 */
package com.custom.kitchenmonitor.ui;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Runs the action mapped to the first recorded short press: shortcutKeyN runs action(N+1).
 */
class ShortPressAction implements Runnable {
    final PendingPressDispatch dispatch;

    ShortPressAction(PendingPressDispatch dispatch)
    {
        this.dispatch = dispatch;
    }

    @Override
    public void run() {
        // While busy is true, KeyPressDetector.handleKey ignores any configured key that arrives;
        // the flag is reset at the end.
        this.dispatch.detector.busy = true;
        // A branch is taken only when its action is non-null; otherwise checking continues. So if
        // several shortcutKey fields share one value, the earliest non-null matching action runs.
        if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey0 && this.dispatch.detector.action1 != null) {
            // The list holds exactly one key here. When the dispatch already runs on the UI
            // thread, runOnUiThread runs this at once, so the list is read before the dispatch
            // sets it to null.
            try {
                // An Exception from any action is caught and dropped, so busy still returns to
                // false below and no failure reaches the caller.
                this.dispatch.detector.action1.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey1 && this.dispatch.detector.action2 != null) {
            try {
                this.dispatch.detector.action2.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey2 && this.dispatch.detector.action3 != null) {
            try {
                this.dispatch.detector.action3.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey3 && this.dispatch.detector.action4 != null) {
            try {
                this.dispatch.detector.action4.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey4 && this.dispatch.detector.action5 != null) {
            // Example: a single release of shortcutKey4 leaves shortPresses as [shortcutKey4]. If
            // the earlier keys have other values, their checks fail and action5 runs here.
            try {
                this.dispatch.detector.action5.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey5 && this.dispatch.detector.action6 != null) {
            try {
                this.dispatch.detector.action6.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey6 && this.dispatch.detector.action7 != null) {
            try {
                this.dispatch.detector.action7.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey7 && this.dispatch.detector.action8 != null) {
            try {
                this.dispatch.detector.action8.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey8 && this.dispatch.detector.action9 != null) {
            try {
                this.dispatch.detector.action9.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey9 && this.dispatch.detector.action10 != null) {
            try {
                this.dispatch.detector.action10.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.shortPresses.get(0) == KitchenDisplayState.shortcutKey10 && this.dispatch.detector.action11 != null) {
            try {
                this.dispatch.detector.action11.call();
            } catch (Exception e) {
            }
        }
        // Clearing busy lets handleKey accept configured keys again. Busy is cleared even when no
        // branch matched, for example when the key's action is null and nothing ran.
        this.dispatch.detector.busy = false;
    }
}
