package com.custom.kitchenmonitor.database.adapter;

import android.view.View;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Dismisses mainDialog without clearing KitchenDisplayState, unlike MainCloseClickListener.
 */
class MainDismissClickListener implements View.OnClickListener {

  final MyRecyclerAdapterMain adapter;

  MainDismissClickListener(MyRecyclerAdapterMain adapterMain) {
    this.adapter = adapterMain;
  }

  public void onClick(View v) {
    KitchenDisplayState.mainDialog.dismiss();
  }

}
