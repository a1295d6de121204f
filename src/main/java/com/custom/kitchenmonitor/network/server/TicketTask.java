/*
 * Passes the given ticket to SettingsDialogs.processTickets, with the handler's context and a true
 * flag, when the task runs.
 */
package com.custom.kitchenmonitor.network.server;

import com.custom.kitchenmonitor.database.Ticket;

class TicketTask implements Runnable{
    final KitchenRequestHandler handler;
    private final Ticket ticket;

    TicketTask(KitchenRequestHandler handler, Ticket ticket) {
        this.handler = handler;
        this.ticket = ticket;
    }

    @Override
    public void run() {
        handler.settingsDialogs.processTickets(handler.context, ticket, true);
    }
}
