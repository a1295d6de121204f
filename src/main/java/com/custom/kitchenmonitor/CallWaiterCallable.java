package com.custom.kitchenmonitor;

import java.util.concurrent.Callable;

/**
 * Callable that calls the waiter through the shared KitchenDisplayState for this activity.
 */
class CallWaiterCallable implements Callable<Void> {
  final HomeActivity activity;

  CallWaiterCallable(final HomeActivity activity) {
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
