package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable that runs the activity's data loader and passes it the activity itself.
 */
class HomeLoadTask implements Callable<Void> {
  final HomeActivity activity;

  HomeLoadTask(final HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public Void call() throws Exception {
    return execute();
  }

  public Void execute() throws Exception {
    activity.screen.showInfoDialog(activity);
    return null;
  }
}
