/*
 * Tells the ticket adapter that row 0 was removed, then tells the main adapter that all its data
 * changed, so both lists redraw.
 */
package com.custom.kitchenmonitor.network.server;

import com.custom.kitchenmonitor.KitchenDisplayState;

class RemoveFirstItemTask implements Runnable{
    final KitchenRequestHandler handler;

    RemoveFirstItemTask(KitchenRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        KitchenDisplayState.ticketAdapter.notifyItemRemoved(0);
        KitchenDisplayState.mainAdapter.notifyDataSetChanged();
    }
}
