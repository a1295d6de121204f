/*
 * Empties the page, current-ticket and remaining-ticket lists in KitchenDisplayState and makes the
 * ticket, main and page adapters redraw; no database call is made.
 */
package com.custom.kitchenmonitor.ui;

import com.custom.kitchenmonitor.KitchenDisplayState;

import java.util.concurrent.Callable;

class ResetTask implements Callable {
    final SettingsDialogs settings;

    ResetTask(final SettingsDialogs settings) {
        this.settings = settings;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    public Void execute() throws Exception {
        // The lists are cleared in place because the adapters built in LayoutReadyListener were
        // given these same list objects.
        KitchenDisplayState.pages.clear();
        KitchenDisplayState.currentTickets.clear();
        KitchenDisplayState.tickets.clear();
        KitchenDisplayState.ticketAdapter.notifyDataSetChanged();
        KitchenDisplayState.mainAdapter.notifyDataSetChanged();
        KitchenDisplayState.pageAdapter.notifyDataSetChanged();
        KitchenDisplayState.ticketAdapter.notifyDataSetChanged();
        return null;
    }
}
