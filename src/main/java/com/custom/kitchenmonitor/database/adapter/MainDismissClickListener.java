/*
 * Click listener that closes the main zoom dialog.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.view.View;

import com.custom.kitchenmonitor.KitchenDisplayState;

/**
 * Dismisses zoomDialog without completing the main ticket, unlike MainCloseClickListener.
 */
class MainDismissClickListener implements View.OnClickListener {

  final MyRecyclerAdapterMain adapter;

  MainDismissClickListener(MyRecyclerAdapterMain adapterMain) {
    this.adapter = adapterMain;
  }

  public void onClick(View v) {
    // Reads the static zoomDialog at click time, so it closes whichever dialog is stored there
    // when the click arrives.
    KitchenDisplayState.zoomDialog.dismiss();
  }

}
