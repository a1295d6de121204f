package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable wrapper that clears history; call only delegates to execute.
 */
class HistoryClearTask implements Callable<Void> {
  final HistoryActivity activity;

  HistoryClearTask(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public Void call() throws Exception {
    return execute();
  }

  public Void execute() throws Exception {
    activity.goPrevious();
    return null;
  }
}
