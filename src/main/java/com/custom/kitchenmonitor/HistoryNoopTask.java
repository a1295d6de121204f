/*
 * Callable whose call goes to execute, which does nothing and returns null without touching the
 * held activity.
 */
package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

class HistoryNoopTask implements Callable<Void> {
  final HistoryActivity activity;

  HistoryNoopTask(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public Void call() throws Exception {
    return execute();
  }

  public Void execute() throws Exception {
    // Do nothing!
    return null;
  }
}
