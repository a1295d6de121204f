/*
 * Writes the current time, as 24-hour hours, minutes and seconds, into the activity's system-time
 * text view; views must be changed on the UI thread.
 */
package com.custom.kitchenmonitor;

import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Date;

class ClockUpdateRunnable implements Runnable {
    final ClockTickRunnable parent;

    ClockUpdateRunnable(ClockTickRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CharSequence dateTime = DateFormat.format("HH:mm:ss", new Date().getTime());
        ((TextView) parent.activity.findViewById(R.id.settingsTimeSystem)).setText(dateTime);
    }

}
