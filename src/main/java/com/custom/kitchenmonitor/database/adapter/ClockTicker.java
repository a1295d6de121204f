/*
 * Self-repeating clock tick: each run hands a ClockTextUpdate to the UI thread of the context,
 * which must be an Activity, then reposts itself one second later.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

class ClockTicker implements Runnable {

  final MyRecyclerAdapter adapter;
  private final Handler handler;
  private final Context context;

  ClockTicker(MyRecyclerAdapter adapter, Context context, Handler handler) {
    this.adapter = adapter;
    this.context = context;
    this.handler = handler;
  }

  public void run() {
    ((Activity) context).runOnUiThread(new ClockTextUpdate(this));
    // Runs continue until this runnable is removed from the handler.
    handler.postDelayed(this, 1000);
  }

}//end ClockTicker class
