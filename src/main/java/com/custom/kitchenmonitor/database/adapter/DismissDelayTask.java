/*
 * Runnable that moves dismissal of the shared expandDialog onto the UI thread of its context,
 * which must be an Activity.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.app.Activity;
import android.content.Context;

class DismissDelayTask implements Runnable {

  private final Context context;
  final MyRecyclerAdapter adapter;

  DismissDelayTask(MyRecyclerAdapter adapter, Context context) {
    this.adapter = adapter;
    this.context = context;
  }

  public void run() {
    ((Activity) context).runOnUiThread(new DismissRunnable(this));
  }

}
