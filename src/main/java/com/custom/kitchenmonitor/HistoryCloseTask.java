package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable that closes history through the activity and returns null for Void.
 */
class HistoryCloseTask implements Callable<Void> {
  final HistoryActivity activity;

  HistoryCloseTask(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public Void call() throws Exception {
    return execute();
  }

  public Void execute() throws Exception {
    activity.closeHistory();
    return null;
  }
}
