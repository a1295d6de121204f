/*
 * Click listener that ignores the clicked view and calls the static
 * MyRecyclerAdapter.highPriorityFunc with the context given at construction.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.content.Context;
import android.view.View;

class HighPriorityClickListener implements View.OnClickListener {

  final MyRecyclerAdapter adapter;
  private final Context context;

  HighPriorityClickListener(MyRecyclerAdapter adapter, Context context) {
    this.adapter = adapter;
    this.context = context;
  }

  public void onClick(View v) {
    MyRecyclerAdapter.highPriorityFunc(context);
  }

}
