/*
 * Writes the current time into the expanded-ticket dialog's clock view; ClockTicker posts it to
 * the UI thread once per second.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;

import java.util.Date;

/**
 * Writes 24-hour time, e.g. 14:05:09, into time_zoom_ticket. KitchenDisplayState.expandDialog must
 * contain that view.
 */
class ClockTextUpdate implements Runnable {

  final ClockTicker ticker;

  ClockTextUpdate(ClockTicker clockTicker) {
    this.ticker = clockTicker;
  }

  public void run() {
    // A new Date is taken on every run, so each tick shows the wall clock at that moment.
    CharSequence dateString = DateFormat.format("HH:mm:ss", new Date().getTime());
    ((TextView) KitchenDisplayState.expandDialog.findViewById(R.id.time_zoom_ticket)).setText(dateString);
  }

}
