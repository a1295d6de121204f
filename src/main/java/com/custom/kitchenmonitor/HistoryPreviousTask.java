package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable wrapper that goes back a page or ticket; call only delegates to execute.
 */
class HistoryPreviousTask implements Callable<Void> {
  final HistoryActivity activity;

  HistoryPreviousTask(final HistoryActivity activity) {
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
