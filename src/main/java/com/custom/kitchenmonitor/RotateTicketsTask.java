/*
 * Swaps the current ticket with the first waiting ticket, using clones in both shared lists.
 */
package com.custom.kitchenmonitor;

import com.custom.kitchenmonitor.database.Ticket;

import java.util.concurrent.Callable;

class RotateTicketsTask implements Callable<Void> {

    @Override
    public Void call() throws Exception {
        return rotateTickets();
    }
    
    public Void rotateTickets() throws Exception {
        // Example: tickets [A,B] and current [C] become tickets [C,B] and current [A]. Index 1 is
        // used because the insert at 0 shifts the old head there. Both lists must be non-empty.
        KitchenDisplayState.tickets.add(0, (Ticket) KitchenDisplayState.currentTickets.get(0).clone());
        KitchenDisplayState.currentTickets.add((Ticket) KitchenDisplayState.tickets.get(1).clone());
        KitchenDisplayState.tickets.remove(1);
        KitchenDisplayState.currentTickets.remove(0);
        return null;
    }
    
}
