package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable with no effect that returns null; the activity field is never read.
 */
class HistoryEmptyTask implements Callable<Void> {
  final HistoryActivity activity;
  
  HistoryEmptyTask(final HistoryActivity activity) {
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
