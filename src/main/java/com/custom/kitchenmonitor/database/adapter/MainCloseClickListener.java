package com.custom.kitchenmonitor.database.adapter;

import android.content.Context;
import android.view.View;

import com.custom.kitchenmonitor.KitchenDisplayState;

class MainCloseClickListener implements View.OnClickListener {

  final MyRecyclerAdapterMain adapter;
  private final Context context;

  MainCloseClickListener(MyRecyclerAdapterMain adapterMain, Context context) {
    this.adapter = adapterMain;
    this.context = context;
  }

  /**
   * The only close path here that completes the main ticket, and it does so before dismissing
   * zoomDialog.
   */
  public void onClick(View v) {
    KitchenDisplayState.completeMainTicket(context);
    KitchenDisplayState.zoomDialog.dismiss();
  }

}
