package com.custom.kitchenmonitor.network.server;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Redraws every row of KitchenDisplayState.mainAdapter. Adapter notifications belong on the main thread.
 */
class RefreshAdapterTask implements Runnable{
    final KitchenRequestHandler handler;

    RefreshAdapterTask(KitchenRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        KitchenDisplayState.mainAdapter.notifyDataSetChanged();
    }
}
