package com.custom.kitchenmonitor.database.adapter;

import com.custom.kitchenmonitor.KitchenDisplayState;

class MainDismissRunnable implements Runnable {

  final MainDismissDelayTask task;

  MainDismissRunnable(MainDismissDelayTask delayTask) {
    this.task = delayTask;
  }

  /**
   * Acts on whatever zoomDialog holds when this runs.
   */
  public void run() {
    KitchenDisplayState.zoomDialog.dismiss();
  }

}
