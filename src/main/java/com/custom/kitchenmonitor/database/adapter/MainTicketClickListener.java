/*
 * Opens the ticket bound at construction through KitchenDisplayState.openTicket with the main
 * adapter's context, passing 1 where TicketOpenClickListener passes 0 for MyRecyclerAdapter rows.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.view.View;

import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.database.Ticket;

class MainTicketClickListener implements View.OnClickListener {

  final MyRecyclerAdapterMain adapter;
  private final Ticket ticket;

  MainTicketClickListener(MyRecyclerAdapterMain adapterMain, Ticket ticket) {
    this.adapter = adapterMain;
    this.ticket = ticket;
  }

  public void onClick(View v) {
    KitchenDisplayState.openTicket(adapter.ctx, ticket, 1);
  }

}
