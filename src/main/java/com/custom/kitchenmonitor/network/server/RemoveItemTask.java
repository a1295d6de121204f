/*
 * Tells the ticket adapter that the row at the stored position was removed; that position is fixed
 * when the task is created, not when it runs.
 */
package com.custom.kitchenmonitor.network.server;

import com.custom.kitchenmonitor.KitchenDisplayState;

class RemoveItemTask implements Runnable{
    final KitchenRequestHandler handler;
    private final int position;

    RemoveItemTask(KitchenRequestHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void run() {
        KitchenDisplayState.ticketAdapter.notifyItemRemoved(position);
    }
}
