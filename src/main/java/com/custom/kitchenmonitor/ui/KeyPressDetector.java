package com.custom.kitchenmonitor.ui;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

import com.custom.kitchenmonitor.KitchenDisplayState;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Collects presses of the configured key codes and judges them together after a short delay. Short
 * presses map shortcutKey0..10 to action1..11. Long presses map shortcutKey0..2 to action7..9. Action
 * slots left null are ignored.
 */
public class KeyPressDetector {
    /**
     * The window, in milliseconds, during which presses are gathered before they are dispatched.
     */
    public static final int PRESS_DELAY_MS = 350;
    Callable<Void> action11;
    public boolean busy;
    Handler handler;
    Object lock;
    ArrayList<Integer> longPresses;
    Runnable pendingRunnable;
    ArrayList<Integer> shortPresses;

    Callable<Void> action1;
    Callable<Void> action2;
    Callable<Void> action3;
    Callable<Void> action4;
    Callable<Void> action5;
    Callable<Void> action6;
    Callable<Void> action7;
    Callable<Void> action8;
    Callable<Void> action9;
    Callable<Void> action10;

    public KeyPressDetector() {
        this.lock = new Object();
        this.shortPresses = null;
        this.longPresses = null;
        this.busy = false;
    }

    /**
     * Action slots not passed to a constructor stay null, and their keys then trigger nothing.
     */
    public KeyPressDetector(Callable<Void> action1, Callable<Void> action2, Callable<Void> action3) {
        this.lock = new Object();
        this.shortPresses = null;
        this.longPresses = null;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.busy = false;
    }

    public KeyPressDetector(Callable<Void> action1, Callable<Void> action2, Callable<Void> action3, Callable<Void> action4, Callable<Void> action5, Callable<Void> action6) {
        this.lock = new Object();
        this.shortPresses = null;
        this.longPresses = null;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.busy = false;
    }

    public KeyPressDetector(Callable<Void> action1, Callable<Void> action2, Callable<Void> action3, Callable<Void> action4, Callable<Void> action5, Callable<Void> action6, Callable<Void> action7, Callable<Void> action8, Callable<Void> action9) {
        this.lock = new Object();
        this.shortPresses = null;
        this.longPresses = null;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.busy = false;
    }

    public KeyPressDetector(Callable<Void> action1, Callable<Void> action2, Callable<Void> action3, Callable<Void> action4, Callable<Void> action5, Callable<Void> action6, Callable<Void> action7, Callable<Void> action8, Callable<Void> action9, Callable<Void> action10, Callable<Void> action11) {
        this.lock = new Object();
        this.shortPresses = null;
        this.longPresses = null;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.action9 = action9;
        this.action10 = action10;
        this.action11 = action11;
        this.busy = false;
    }

    // Records the press of a known key; the collected presses are dispatched after a short delay.
    public boolean handleKey(KeyEvent event, Context context) {
        if (this.shortPresses == null) {
            // One dispatch on one handler serves a whole window, so the one that ends it removes
            // all its posts and none is left to cut a later window short.
            this.pendingRunnable = new PendingPressDispatch(this, context);
            this.shortPresses = new ArrayList<>();
        }
        if (this.longPresses == null) {
            this.longPresses = new ArrayList<>();
        }
        int eventAction = event.getAction();
        int keyCode = event.getKeyCode();
        // Only the eleven configured key codes are recorded. While busy is set, for example during
        // a running action, key events are dropped.
        if ((keyCode == KitchenDisplayState.shortcutKey0 || keyCode == KitchenDisplayState.shortcutKey1 || keyCode == KitchenDisplayState.shortcutKey2 || keyCode == KitchenDisplayState.shortcutKey3 || keyCode == KitchenDisplayState.shortcutKey4 || keyCode == KitchenDisplayState.shortcutKey5 || keyCode == KitchenDisplayState.shortcutKey6 || keyCode == KitchenDisplayState.shortcutKey7 || keyCode == KitchenDisplayState.shortcutKey8 || keyCode == KitchenDisplayState.shortcutKey9 || keyCode == KitchenDisplayState.shortcutKey10) && !this.busy) {
            this.busy = true;
            // A long press is recorded on the down event that carries the long-press flag.
            if (eventAction == KeyEvent.ACTION_DOWN && event.isLongPress()) {
                this.longPresses.add(keyCode);
            }
            // An up event counts as a short press only when no long press is pending. This way,
            // releasing a held key doesn't also add a short press.
            if (eventAction == KeyEvent.ACTION_UP && (this.longPresses == null || this.longPresses.size() == 0)) {
                this.shortPresses.add(keyCode);
            }
            if (this.handler == null) {
                this.handler = new Handler();
            }
            // Every accepted event posts the window's dispatch again. The first to run dispatches
            // the gathered presses, removes the other posts and resets the lists.
            this.handler.postDelayed(this.pendingRunnable, PRESS_DELAY_MS);
            this.busy = false;
        }
        // Always returns false, so the key is never reported as consumed.
        return false;
    }
}
