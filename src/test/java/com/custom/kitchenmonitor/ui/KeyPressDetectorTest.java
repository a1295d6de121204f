package com.custom.kitchenmonitor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.custom.kitchenmonitor.KitchenDisplayState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// The bump-bar rules (J16): presses are gathered for 350 ms; a held key runs its long-press action.
@RunWith(RobolectricTestRunner.class)
public class KeyPressDetectorTest {
    private final List<Integer> ran = new ArrayList<>();
    private Activity activity;
    private KeyPressDetector detector;

    @Before
    public void setUp() {
        KitchenDisplayState.refresh();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Callable<Void>> actions = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            final int n = i;
            actions.add(() -> { ran.add(n); return null; });
        }
        detector = new KeyPressDetector(actions.get(0), actions.get(1), actions.get(2), actions.get(3), actions.get(4), actions.get(5),
                actions.get(6), actions.get(7), actions.get(8), actions.get(9), actions.get(10));
    }

    @Test
    public void keysFurtherApartThanTheWindowAreSinglePresses() {
        press(KitchenDisplayState.shortcutKey0, false);
        idle(400);
        press(KitchenDisplayState.shortcutKey1, false);
        idle(400);
        assertEquals("[1, 2]", ran.toString());
    }

    @Test
    public void aHeldKeyRunsItsLongActionOnlyAndOtherKeysNothing() {
        press(KitchenDisplayState.shortcutKey1, true);
        idle(400);
        assertEquals("[8]", ran.toString());

        press(KeyEvent.KEYCODE_Z, false);
        press(KitchenDisplayState.shortcutKey0, false);
        press(KitchenDisplayState.shortcutKey0, false);
        idle(400);
        assertEquals("[8]", ran.toString());
    }

    @Test
    public void aPairStartedJustAfterAnEarlierWindowStaysAPair() {
        press(KitchenDisplayState.shortcutKey0, false);
        idle(100);
        press(KitchenDisplayState.shortcutKey1, false);
        idle(300);
        press(KitchenDisplayState.shortcutKey0, false);
        idle(100);
        press(KitchenDisplayState.shortcutKey2, false);
        idle(400);
        assertEquals("[4, 5]", ran.toString());
    }

    private void press(int code, boolean held) {
        long time = SystemClock.uptimeMillis();
        detector.handleKey(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, code, 0, 0, 1, 0, held ? KeyEvent.FLAG_LONG_PRESS : 0), activity);
        detector.handleKey(new KeyEvent(time, time, KeyEvent.ACTION_UP, code, 0, 0, 1, 0, 0), activity);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
