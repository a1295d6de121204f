/*
 * Collects presses of key codes 1 to 9 into a window and then runs the Callable mapped to what was
 * pressed. onKeyEvent records each press and posts a GestureDispatcher to a Handler; when that
 * fires, it passes the lists to a long-, single- or double-press runner on the UI thread and
 * resets them. Key codes outside 1 to 9 are forwarded to the activity.
 */
package com.custom.kitchenmonitor.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class KeyGestureDetector {

	// duration for detection of multiple touch events
	public final static int PRESS_TIMEOUT_MS = 350;

	// values for key actions:

	public final static int KEY_4 = 4;
	public final static int KEY_5 = 5;
	public final static int KEY_6 = 6;

	public final static int KEY_1 = 1;
	public final static int KEY_2 = 2;
	public final static int KEY_3 = 3;
	public final static int KEY_7 = 7;
	public final static int KEY_8 = 8;
	public final static int KEY_9 = 9;

	Handler pressHandler;
	Runnable pressRunnable;
	Object lock = new Object();

	/**
	 * Null between windows; onKeyEvent creates both lists on the first event of a window and
	 * GestureDispatcher sets them back to null when the window ends.
	 */
	ArrayList<Integer> shortPresses = null;
	ArrayList<Integer> longPresses = null;
	/**
	 * While true, onKeyEvent drops keys 1 to 9 without recording them; the runners hold it true
	 * while an action runs.
	 */
	public boolean busy = false;

	Callable<Void> key4Action;
	Callable<Void> key5Action;
	Callable<Void> key6Action;

	Callable<Void> key45Action;
	Callable<Void> key46Action;
	Callable<Void> key56Action;
	Callable<Void> longKey4Action;
	Callable<Void> longKey5Action;
	Callable<Void> longKey6Action;

	public KeyGestureDetector() {}

	public KeyGestureDetector(Callable<Void> key4Action, Callable<Void> key5Action, Callable<Void> key6Action) {
		this.key4Action = key4Action;
		this.key5Action = key5Action;
		this.key6Action = key6Action;
		busy = false;
	}

	public KeyGestureDetector(Callable<Void> key4Action, Callable<Void> key5Action, Callable<Void> key6Action, Callable<Void> key45Action, Callable<Void> key46Action, Callable<Void> key56Action) {
		this.key4Action = key4Action;
		this.key5Action = key5Action;
		this.key6Action = key6Action;
		this.key45Action = key45Action;
		this.key46Action = key46Action;
		this.key56Action = key56Action;
		 busy = false;
	}

	public KeyGestureDetector(Callable<Void> key4Action, Callable<Void> key5Action, Callable<Void> key6Action, Callable<Void> key45Action, Callable<Void> key46Action, Callable<Void> key56Action, Callable<Void> longKey4Action, Callable<Void> longKey5Action, Callable<Void> longKey6Action) {
		this.key4Action = key4Action;
		this.key5Action = key5Action;
		this.key6Action = key6Action;
		this.key45Action = key45Action;
		this.key46Action = key46Action;
		this.key56Action = key56Action;
		this.longKey4Action = longKey4Action;
		this.longKey5Action = longKey5Action;
		this.longKey6Action = longKey6Action;
		busy = false;
	}

	public boolean onKeyEvent(KeyEvent event, Context context) {
		boolean dispatched = false;

		// One dispatcher on one handler serves a whole window, so the one that ends it removes all
		// its posts and none is left to cut a later window short.
		if (this.shortPresses == null) pressRunnable = new GestureDispatcher(this, context);

		if (this.shortPresses == null) this.shortPresses = new ArrayList<>();
		if (this.longPresses == null) this.longPresses = new ArrayList<>();

		int action = event.getAction();
		int key = event.getKeyCode();

		switch (key) {
			case KEY_1:
			case KEY_2:
			case KEY_3:
			case KEY_4:
			case KEY_5:
			case KEY_6:
			case KEY_7:
			case KEY_8:
			case KEY_9:

				if (busy == false) {
					busy = true;

					// A short press is recorded on key up only when no long press is in the
					// window, so a key held into a long press is not counted twice.
					if (action == KeyEvent.ACTION_DOWN && event.isLongPress()) longPresses.add(key);
					if (action == KeyEvent.ACTION_UP && (longPresses == null || longPresses.size() == 0)) shortPresses.add(key);

					if (pressHandler == null) pressHandler = new Handler();
					// Every recorded event posts the runnable again, and the first post to fire
					// ends the window, so a window lasts 350 ms from its first event: events at 0
					// and 200 ms post runs at 350 and 550 ms.
					pressHandler.postDelayed(pressRunnable, PRESS_TIMEOUT_MS);

					busy = false;
				}
				break;

			default:
				try {
					// Captured keys always return false; only forwarded keys can return true.
					dispatched = ((Activity) context).dispatchKeyEvent(event);
				} catch (Exception e) {
					;
				}
		}

		return dispatched;
	}
}
