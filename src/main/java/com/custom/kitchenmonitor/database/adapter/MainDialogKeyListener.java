package com.custom.kitchenmonitor.database.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.custom.kitchenmonitor.KitchenDisplayState;

class MainDialogKeyListener implements DialogInterface.OnKeyListener {

  final MyRecyclerAdapterMain adapter;
  private final Context context;

  MainDialogKeyListener(MyRecyclerAdapterMain adapterMain, Context context) {
    this.adapter = adapterMain;
    this.context = context;
  }

  /**
   * Every key event goes to the shared handler. Returning false still lets zoomDialog's default
   * key handling run.
   */
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    KitchenDisplayState.keyHandler.handleKey(event,context);
    return false;
  }

}
