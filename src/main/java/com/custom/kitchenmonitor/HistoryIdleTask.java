package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable that does nothing; the activity field is never read.
 */
class HistoryIdleTask implements Callable<Void> {
  final HistoryActivity activity;
  
  HistoryIdleTask(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public Void call() throws Exception {
    return execute();
  }
  
  public Void execute() throws Exception {
    return null;
  }
}
