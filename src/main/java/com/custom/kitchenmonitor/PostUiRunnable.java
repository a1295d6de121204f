/*
 * Runs on the UI thread through HistoryUiPoster and closes history via the poster's activity.
 */
package com.custom.kitchenmonitor;

class PostUiRunnable implements Runnable {
  final HistoryUiPoster poster;
  
  PostUiRunnable(final HistoryUiPoster poster) {
    this.poster = poster;
  }

  @Override
  public void run() {
    poster.activity.closeHistory();
  }
  
}
