/*
 * Sets the zoom dialog's time view to the current time, as a 24-hour HH:mm:ss string such as
 * 14:05:09.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.custom.kitchenmonitor.R;
import com.custom.kitchenmonitor.KitchenDisplayState;

import java.util.Date;

//ZOOM TICKET SCREEN
class MainClockTextUpdate implements Runnable  {

    final MainClockTicker ticker;

    MainClockTextUpdate(MainClockTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void run() {
        CharSequence charTime = DateFormat.format("HH:mm:ss", new Date().getTime());
        // The view is looked up again on every tick, so the shared zoom dialog must be set and
        // contain this view whenever the ticker runs.
        TextView timerTicket_textview = KitchenDisplayState.zoomDialog.findViewById(R.id.time_zoom_ticket);
        timerTicket_textview.setText(charTime);
    }
}
