package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable wrapper that deletes history; call delegates to execute, which returns null.
 */
class HistoryDeleteTask implements Callable<Void> {
  final HistoryActivity activity;

  HistoryDeleteTask(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public Void call() throws Exception {
    return execute();
  }

  public Void execute() throws Exception {
    activity.goNext();
    return null;
  }
}
