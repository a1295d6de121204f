/*
 * Refreshes a MyRecyclerAdapter row's time text and keeps repeating on holder._handler.
 */
package com.custom.kitchenmonitor.database.adapter;

class TimeTextUpdater implements Runnable {

  private final MyRecyclerAdapter.MyHolder holder;
  final HolderTimeTask task;

  TimeTextUpdater(HolderTimeTask task, MyRecyclerAdapter.MyHolder holder) {
    this.task = task;
    this.holder = holder;
  }

  public void run() {
    // holder.item is read on each run, so a rebound holder shows its current item.
    this.task.adapter.setTimeTextView(this.holder.item, this.holder, 1);
    // refresh again in one minute
    this.holder._handler.postDelayed(this, 60000);
  }

}
