package com.custom.kitchenmonitor.pack001.pack001;

import com.custom.kitchenmonitor.MainActivity;

/**
 * Tells the ticket adapter that row 0 was removed, then redraws all table rows.
 */
class RemoveFirstItemTask implements Runnable{
    final KitchenRequestHandler handler;

    RemoveFirstItemTask(KitchenRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        MainActivity.adapter.notifyItemRemoved(0);
        MainActivity.tableAdapter.notifyDataSetChanged();
    }
}
