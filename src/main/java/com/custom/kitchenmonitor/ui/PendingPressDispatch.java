/*
 * Ends one key-press window. A long press takes priority over short presses; otherwise a single
 * short press and several short presses go to separate handlers on the UI thread. Both lists are
 * then reset, so the next key starts a fresh window.
 */
package com.custom.kitchenmonitor.ui;

import android.app.Activity;
import android.content.Context;

class PendingPressDispatch implements Runnable {
    final KeyPressDetector detector;

    private final Context context;

    PendingPressDispatch(final KeyPressDetector detector, Context context) {
        this.detector = detector;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (this.detector.lock) {
            // Each accepted key event posted this same runnable again, so removing it cancels the
            // later copies and keeps them from cutting short the next window.
            this.detector.handler.removeCallbacks(this.detector.pendingRunnable);
            if (this.detector.longPresses != null && this.detector.longPresses.size() > 0) {
                ((Activity) this.context).runOnUiThread(new LongPressAction(this));
            } else if (this.detector.shortPresses != null && this.detector.shortPresses.size() > 0) {
                if (this.detector.shortPresses.size() == 1) {
                    ((Activity) this.context).runOnUiThread(new ShortPressAction(this));
                }
                if (this.detector.shortPresses.size() > 1) {
                    ((Activity) this.context).runOnUiThread(new ComboRunnable(this));
                }
            }
            // With shortPresses null, the next handleKey call creates a new dispatch and new
            // lists.
            this.detector.shortPresses = null;
            this.detector.longPresses = null;
        }
    }
}
