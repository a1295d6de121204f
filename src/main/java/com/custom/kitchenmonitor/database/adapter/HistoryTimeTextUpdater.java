/*
 * Updates one history row's time text via setTimeTextView, always for the ticket bound at
 * construction rather than whatever the holder shows later.
 */
package com.custom.kitchenmonitor.database.adapter;

import com.custom.kitchenmonitor.database.Ticket;

class HistoryTimeTextUpdater implements Runnable {

  private final Ticket ticket;
  private final MyRecyclerAdapterHistory.MyHolder holder;
  final HistoryHolderTask task;

  HistoryTimeTextUpdater(HistoryHolderTask task, Ticket ticket, MyRecyclerAdapterHistory.MyHolder holder) {
    this.task = task;
    this.ticket = ticket;
    this.holder = holder;
  }

  public void run() {
    // Only the first run is posted by HistoryHolderTask; later runs come from holder._handler and
    // repeat until removed from it.
    this.task.adapter.setTimeTextView(this.ticket, this.holder, 1);
    // refresh again in one minute
    this.holder._handler.postDelayed(this, 60000);
  }

}
