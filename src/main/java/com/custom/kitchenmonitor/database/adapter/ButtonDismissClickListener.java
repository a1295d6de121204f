package com.custom.kitchenmonitor.database.adapter;

import android.view.View;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Has the same effect as AdapterCloseClickListener: dismisses the shared
 * KitchenDisplayState.expandDialog.
 */
class ButtonDismissClickListener implements View.OnClickListener {

  final MyRecyclerAdapter adapter;

  ButtonDismissClickListener(MyRecyclerAdapter adapter) {
    this.adapter = adapter;
  }

  public void onClick(View v) {
    KitchenDisplayState.expandDialog.dismiss();
  }

}
