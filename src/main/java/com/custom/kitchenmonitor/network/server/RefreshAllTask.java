package com.custom.kitchenmonitor.network.server;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Redraws every row of MainActivity.tableAdapter, the same as RefreshAdapterTask.
 */
class RefreshAllTask implements Runnable{
    final KitchenRequestHandler handler;

    RefreshAllTask(KitchenRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        KitchenDisplayState.mainAdapter.notifyDataSetChanged();
    }
}
