package com.custom.kitchenmonitor.network.server;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Redraws the single ticket row at selectedIndex + 1, for example row 4 when selectedIndex is 3.
 */
class UpdateItemTask implements Runnable{
    final KitchenRequestHandler handler;

    UpdateItemTask(KitchenRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        KitchenDisplayState.ticketAdapter.notifyItemChanged(KitchenDisplayState.selectedIndex + 1);
    }
}
