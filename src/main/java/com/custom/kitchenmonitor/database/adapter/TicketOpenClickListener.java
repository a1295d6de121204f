/*
 * Opens the ticket captured when the listener was built through KitchenDisplayState.openTicket
 * with MyRecyclerAdapter's context, passing 0 where MainTicketClickListener passes 1.
 */
package com.custom.kitchenmonitor.database.adapter;

import android.view.View;

import com.custom.kitchenmonitor.KitchenDisplayState;
import com.custom.kitchenmonitor.database.Ticket;

class TicketOpenClickListener implements View.OnClickListener {

  final MyRecyclerAdapter adapter;
  private final Ticket ticket;

  TicketOpenClickListener(MyRecyclerAdapter adapter, Ticket ticket) {
    this.adapter = adapter;
    this.ticket = ticket;
  }

  public void onClick(View view) {
    KitchenDisplayState.openTicket(adapter.ctx, ticket, 0);
  }

}
