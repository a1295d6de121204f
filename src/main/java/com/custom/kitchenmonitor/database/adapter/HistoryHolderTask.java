/*
 * Starts the time refresh for one history row by posting a HistoryTimeTextUpdater for that ticket
 * and holder onto the UI thread of adapter.ctx, which must be an Activity.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.app.Activity;

import com.custom.kitchenmonitor.database.Ticket;

class HistoryHolderTask implements Runnable {

  private final Ticket ticket;
  private final MyRecyclerAdapterHistory.MyHolder holder;
  final MyRecyclerAdapterHistory adapter;

  HistoryHolderTask(MyRecyclerAdapterHistory adapter, Ticket ticket, MyRecyclerAdapterHistory.MyHolder holder) {
    this.adapter = adapter;
    this.ticket = ticket;
    this.holder = holder;
  }

  public void run() {
    ((Activity) adapter.ctx).runOnUiThread(new HistoryTimeTextUpdater(this, ticket, holder));
  }

}
