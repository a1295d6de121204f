package com.custom.kitchenmonitor.utils;

import android.util.Log;

/**
 * Trace of the database steps, written to the debug log.
 */
public class TraceLog {
	private static final String TAG = "TraceLog";

	public static void trace(String message) {
		Log.d(TAG, message);
	}
}
