/*
 * Forwards each key event from a dialog to the shared KitchenDisplayState.keyHandler with the
 * stored context, then returns false so the dialog still applies its default key handling.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.custom.kitchenmonitor.KitchenDisplayState;

class AdapterDialogKeyListener implements DialogInterface.OnKeyListener {

  final MyRecyclerAdapter adapter;
  private final Context context;

  AdapterDialogKeyListener(MyRecyclerAdapter adapter, Context context) {
    this.adapter = adapter;
    this.context = context;
  }

  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    KitchenDisplayState.keyHandler.handleKey(event, context);
    return false;
  }

}
