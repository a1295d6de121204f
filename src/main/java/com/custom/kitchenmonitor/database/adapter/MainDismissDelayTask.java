package com.custom.kitchenmonitor.database.adapter;

import android.app.Activity;
import android.content.Context;

/**
 * The context must be an Activity; dismissal of zoomDialog is posted to its UI thread.
 */
class MainDismissDelayTask implements Runnable {

  private final Context context;
  final MyRecyclerAdapterMain adapter;

  MainDismissDelayTask(MyRecyclerAdapterMain adapterMain, Context context) {
    this.adapter = adapterMain;
    this.context = context;
  }

  public void run() {
    ((Activity) context).runOnUiThread(new MainDismissRunnable(this));
  }

}
