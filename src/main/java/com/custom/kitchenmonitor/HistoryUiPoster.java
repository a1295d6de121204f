/*
 * Runnable that, from any thread, posts a PostUiRunnable to the history activity's UI thread.
 */
package com.custom.kitchenmonitor;

class HistoryUiPoster implements Runnable {
  final HistoryActivity activity;
  
  HistoryUiPoster(final HistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.runOnUiThread(new PostUiRunnable(this));
  }
}
