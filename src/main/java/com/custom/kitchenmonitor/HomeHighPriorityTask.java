/*
 * Callable that runs MyRecyclerAdapter.highPriorityFunc for the home activity only while
 * KitchenDisplayState.expandDialog exists and is showing; otherwise it does nothing. Both cases
 * return null.
 */
package com.custom.kitchenmonitor;

import com.custom.kitchenmonitor.database.adapter.MyRecyclerAdapter;

import java.util.concurrent.Callable;

class HomeHighPriorityTask implements Callable<Void> {
  final HomeActivity activity;

  HomeHighPriorityTask(final HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public Void call() throws Exception {
    return execute();
  }

  public Void execute() throws Exception {
    if ((KitchenDisplayState.expandDialog != null) && (KitchenDisplayState.expandDialog.isShowing())) {
      MyRecyclerAdapter.highPriorityFunc(activity);
    }
    return null;
  }
}
