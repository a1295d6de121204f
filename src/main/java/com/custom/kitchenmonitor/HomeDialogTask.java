package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable that shows the shared KitchenDisplayState dialog for this activity.
 */
class HomeDialogTask implements Callable<Void> {
  final HomeActivity activity;

  HomeDialogTask(final HomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public Void call() throws Exception {
    return execute();
  }

  public Void execute() throws Exception {
    KitchenDisplayState.sendFirstTicket(activity);
    return null;
  }
}
