package com.custom.kitchenmonitor.database.adapter;

import com.custom.kitchenmonitor.KitchenDisplayState;

class DismissRunnable implements Runnable {

  final DismissDelayTask task;

  DismissRunnable(DismissDelayTask delayTask) {
    this.task = delayTask;
  }

  /**
   * Acts on the shared KitchenDisplayState.expandDialog at run time.
   */
  public void run() {
    KitchenDisplayState.expandDialog.dismiss();
  }

}
