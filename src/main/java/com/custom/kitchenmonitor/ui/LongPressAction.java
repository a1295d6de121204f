/*
 * Runs on the UI thread when PendingPressDispatch finds at least one long press in a window, and
 * calls the action mapped to that press.
 */
package com.custom.kitchenmonitor.ui;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Only the first recorded long press is checked. shortcutKey0, 1 and 2 run action7, 8 and 9. Other
 * keys do nothing.
 */
class LongPressAction implements Runnable {
    final PendingPressDispatch dispatch;

    LongPressAction(PendingPressDispatch dispatch)
    {
        this.dispatch = dispatch;
    }

    @Override
    public void run() {
        // While busy is true, KeyPressDetector.handleKey ignores the configured keys, so no new
        // press is gathered while an action runs.
        this.dispatch.detector.busy = true;
        // get(0) always has an element here, because the dispatch creates this only for a
        // non-empty list.
        if (this.dispatch.detector.longPresses.get(0) == KitchenDisplayState.shortcutKey0 && this.dispatch.detector.action7 != null) {
            try {
                // An Exception thrown by the action is caught and dropped, so busy is still
                // cleared below.
                this.dispatch.detector.action7.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.longPresses.get(0) == KitchenDisplayState.shortcutKey1 && this.dispatch.detector.action8 != null) {
            try {
                this.dispatch.detector.action8.call();
            } catch (Exception e) {
            }
        } else if (this.dispatch.detector.longPresses.get(0) == KitchenDisplayState.shortcutKey2 && this.dispatch.detector.action9 != null) {
            try {
                this.dispatch.detector.action9.call();
            } catch (Exception e) {
            }
        }
        this.dispatch.detector.busy = false;
    }
}
