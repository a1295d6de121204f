package com.custom.kitchenmonitor.database.adapter;

import android.view.View;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Dismisses whatever dialog KitchenDisplayState.expandDialog currently holds, not one owned by the
 * adapter.
 */
class AdapterDismissClickListener implements View.OnClickListener {

  final MyRecyclerAdapter adapter;

  AdapterDismissClickListener(MyRecyclerAdapter adapter) {
    this.adapter = adapter;
  }

  public void onClick(View v) {
    KitchenDisplayState.expandDialog.dismiss();
  }

}
