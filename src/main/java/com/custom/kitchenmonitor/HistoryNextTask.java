package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable wrapper that goes on a page or ticket; call delegates to execute, which returns null.
 */
class HistoryNextTask implements Callable<Void> {
  final HistoryActivity activity;

  HistoryNextTask(final HistoryActivity activity) {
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
