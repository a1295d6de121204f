package com.custom.kitchenmonitor.database.adapter;

import android.view.View;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Dismisses the shared KitchenDisplayState.expandDialog; state is left untouched.
 */
class AdapterCloseClickListener implements View.OnClickListener {

  final MyRecyclerAdapter adapter;

  AdapterCloseClickListener(MyRecyclerAdapter adapter) {
    this.adapter = adapter;
  }

  public void onClick(View v) {
    KitchenDisplayState.expandDialog.dismiss();
  }

}
