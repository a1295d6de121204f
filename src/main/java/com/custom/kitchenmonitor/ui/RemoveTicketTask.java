/*
 * Takes every ticket of one table out of the in-memory remaining-ticket list, notifies the adapter
 * of each removal, then rebuilds the pages; currentTickets is not searched.
 */
package com.custom.kitchenmonitor.ui;

import android.content.Context;

import com.custom.kitchenmonitor.KitchenDisplayState;

import java.util.concurrent.Callable;

class RemoveTicketTask implements Callable {
    final SettingsDialogs settings;

    private final Context context;
    
    private final int tableId;

    RemoveTicketTask(final SettingsDialogs settings, int tableId, Context context) {
        this.settings = settings;
        this.tableId = tableId;
        this.context = context;
    }

    @Override
    public Object call() throws Exception {
        return execute();
    }

    public Void execute() throws Exception {
        for (int i = 0; i < KitchenDisplayState.tickets.size(); i++) {
            if (KitchenDisplayState.tickets.get(i).getIdTable() == this.tableId) {
                KitchenDisplayState.tickets.remove(i);
                KitchenDisplayState.ticketAdapter.notifyItemRemoved(i);
                // Stepping back rechecks the index the next ticket moved into. For tables [5, 5,
                // 7] and tableId 5, both 5s are removed and i ends on the 7.
                i--;
            }
        }
        KitchenDisplayState.updatePages(this.context, 0);
        KitchenDisplayState.ticketAdapter.notifyDataSetChanged();
        return null;
    }
}
