package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable that opens the about dialog through the activity's screen.
 */
class AboutCallable implements Callable<Void> {
  final HomeActivity activity;

  AboutCallable(final HomeActivity activity) {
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
