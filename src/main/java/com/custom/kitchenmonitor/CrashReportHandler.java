/*
 * Turns an uncaught exception into a plain-text report and hands it to AnotherActivity before
 * ending the process. uncaughtException appends, in order, the exception and its frames, the
 * direct cause and its frames, then device and firmware fields read from Build, closing each
 * section with dashed lines. The report is sent as the "error" string extra of an intent started
 * from the held activity, and the process is then killed.
 */
package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Context used both to build the report intent and to start it.
	 */
	private final Activity activity;

	public CrashReportHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		StringBuffer sb;
		StackTraceElement[] arr = exception.getStackTrace();
		sb = new StringBuffer(exception.toString());
		sb.append("\n===============================\n");
		sb.append("--------- Stack trace ---------\n\n");
		// Each frame becomes a space-indented line followed by a separator line, so three frames
		// give six lines.
		for (int i = 0; i < arr.length; i++) {
			sb.append(" ");
			sb.append(arr[i].toString());
			sb.append("\n");
			sb.append("_______________________________\n");
		}
		sb.append("\n-------------------------------\n\n");
		sb.append("--------- Version ---------\n\n");
		sb.append("--------- Cause ---------\n\n");
		// Getting the Cause of the Exception
		Throwable cause = exception.getCause();
		// Only the direct cause is added; causes nested deeper are not walked. Without a cause,
		// the section header stands alone.
		if (cause != null) {
			sb.append(cause.toString());
			sb.append("\n===============================\n");
			arr = cause.getStackTrace();
			for (int i = 0; i < arr.length; i++) {

				sb.append(" ");
				sb.append(arr[i].toString());
				sb.append("\n");
				sb.append("_______________________________\n");
			}
		}
		sb.append("\n-------------------------------\n\n");
		sb.append("--------- Device ---------\n\n");
		sb.append("Brand: ");
		sb.append(Build.BRAND);
		sb.append("\n");
		sb.append("_______________________________\n");
		sb.append("Device: ");
		sb.append(Build.DEVICE);
		sb.append("\n");
		sb.append("_______________________________\n");
		sb.append("Model: ");
		sb.append(Build.MODEL);
		sb.append("\n");
		sb.append("_______________________________\n");
		sb.append("Id: ");
		sb.append(Build.ID);
		sb.append("\n");
		sb.append("_______________________________\n");
		sb.append("Product: ");
		sb.append(Build.PRODUCT);
		sb.append("\n");
		sb.append("_______________________________\n");
		sb.append("\n-------------------------------\n\n");

		sb.append("--------- Firmware ---------\n\n");
		sb.append("SDK: ");
		sb.append(Build.VERSION.SDK);
		sb.append("\n");
		sb.append("_______________________________\n");
		sb.append("Release: ");
		sb.append(Build.VERSION.RELEASE);
		sb.append("\n");
		sb.append("_______________________________\n");
		sb.append("Incremental: ");
		sb.append(Build.VERSION.INCREMENTAL);
		sb.append("\n");
		sb.append("_______________________________\n");
		sb.append("\n-------------------------------\n\n");

		// Hand the report to AnotherActivity, then kill the process
		Intent intent = new Intent(this.activity, AnotherActivity.class);
		intent.putExtra("error", sb.toString());

		this.activity.startActivity(intent);

		// The activity is started before the kill, so the request is already handed off when the
		// process ends; System.exit with code 10 follows.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}

}
