/*
 * Sets the shared KitchenDisplayState.started flag back to false when run.
 */
package com.custom.kitchenmonitor;

class ClearFlagTask implements Runnable {
    @Override
    public void run() {
        KitchenDisplayState.started = false;
    }
}
