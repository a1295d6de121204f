/*
 * Writes the current time, in 24-hour HH:mm:ss format, into the time_zoom_ticket view of the
 * shared zoom dialog. ZoomClockTickRunnable posts it to the UI thread each second.
 */
package com.custom.kitchenmonitor;

import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Date;

class ZoomClockUpdateRunnable implements Runnable {

    final ZoomClockTickRunnable ticker;

    ZoomClockUpdateRunnable(ZoomClockTickRunnable ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        CharSequence time = DateFormat.format("HH:mm:ss", new Date().getTime());
        ((TextView) KitchenDisplayState.zoomDialog.findViewById(R.id.time_zoom_ticket)).setText(time);
    }
}
