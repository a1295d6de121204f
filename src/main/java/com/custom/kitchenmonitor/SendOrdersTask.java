/*
 * Completes the current ticket's orders up to the next follow command. It marks those orders and
 * their items processed in memory and through DatabaseManager, and sends them with
 * KitchenDisplayState.sendTicketMessage. It then sets the ticket's new status and print date and
 * replaces the current ticket with the first waiting one. Every step reads
 * KitchenDisplayState.currentTickets.get(0), so that list must hold a ticket when call runs.
 */
package com.custom.kitchenmonitor;

import android.content.Context;

import com.custom.kitchenmonitor.database.Message;
import com.custom.kitchenmonitor.database.Order;
import com.custom.kitchenmonitor.database.Ticket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class SendOrdersTask implements Callable<Void> {

    private final Context context;

    SendOrdersTask(Context context) {
        this.context = context;
    }

    @Override
    public Void call() throws Exception {
        return sendOrders();
    }
    
    public Void sendOrders() throws Exception {
        // Finds the first unprocessed order that is not a follow command. If none exists, i ends
        // at the list size and nothing is processed.
        int i;
        for(i = 0; i < KitchenDisplayState.currentTickets.get(0).getOrdersList().size(); i++)
            if(KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).getStatus() == Order.STATUS_NOPROCESSED && !KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).getIsFollowCommand())
                break;
        List<Order> orders = new ArrayList<>();
        // Processes orders from i onward and stops after the first follow-command order, which is
        // itself processed. For example, orders [done, new, new, follow, new] handle indexes 1 to
        // 3 and leave i at 3.
        for(; i < KitchenDisplayState.currentTickets.get(0).getOrdersList().size(); i++) {
            KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).setStatus(Order.STATUS_PROCESSED);
            DatabaseManager.updateOrderStatus(KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).getID(), Order.STATUS_PROCESSED);
            orders.add((Order) KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).cloneObj());
            // Menu items and BisTris items all get the processed status, each saved through
            // updateMenuItemStatus.
            for(int j = 0; j < KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).MenuItems.size(); j++) {
                KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).MenuItems.get(j).setStatus(Order.STATUS_PROCESSED);
                DatabaseManager.updateMenuItemStatus(KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).MenuItems.get(j).getID(), Order.STATUS_PROCESSED);
            }
            for(int j = 0; j < KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).BisTrisItems.size(); j++) {
                KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).BisTrisItems.get(j).setStatus(Order.STATUS_PROCESSED);
                DatabaseManager.updateMenuItemStatus(KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).BisTrisItems.get(j).getID(), Order.STATUS_PROCESSED);
            }
            if(KitchenDisplayState.currentTickets.get(0).getOrdersList().get(i).getIsFollowCommand())
                break;
        }
        // The ticket is cloned for the message before its status and print date change below.
        Ticket ticket = (Ticket) KitchenDisplayState.currentTickets.get(0).clone();
        KitchenDisplayState.sendTicketMessage(context, ticket, orders, Message.TICKETS_DONE);
        int status = Ticket.STATUS_SUSPENDED;
        int sentStatus;
        // If i reached the list size, no follow command stopped the loop, so the ticket counts as
        // completed. Otherwise the ticket counts as suspended.
        if(i == KitchenDisplayState.currentTickets.get(0).getOrdersList().size())
            sentStatus = Ticket.STATUS_COMPLETED;
        else
            sentStatus = Ticket.STATUS_SUSPENDED;
        // When GOArrived is 1, the flag is cleared and sentStatus is ignored. Scanning from the
        // first order, the ticket becomes STATUS_PROGRESS only if a normal-layout order comes
        // before any follow-command order. Otherwise it stays STATUS_SUSPENDED.
        if(KitchenDisplayState.currentTickets.get(0).getGOArrived() == 1) {
            KitchenDisplayState.currentTickets.get(0).setGOArrived(0);
            DatabaseManager.updateGoArrived(KitchenDisplayState.currentTickets.get(0).getID(), 0);
            boolean shouldUpdate = false;
            if(KitchenDisplayState.currentTickets.get(0).getOrdersList() != null && KitchenDisplayState.currentTickets.get(0).getOrdersList().size() > 0)
                for(int j = 0; j < KitchenDisplayState.currentTickets.get(0).getOrdersList().size(); j++) {
                    if(KitchenDisplayState.currentTickets.get(0).getOrdersList().get(j).getLayoutType() == Order.LAYOUT_TYPE_NORMAL && !KitchenDisplayState.currentTickets.get(0).getOrdersList().get(j).getIsFollowCommand()) {
                        shouldUpdate = true;
                        break;
                    } else if(KitchenDisplayState.currentTickets.get(0).getOrdersList().get(j).getIsFollowCommand()) {
                        shouldUpdate = false;
                        break;
                    }
                }
            if(shouldUpdate)
                status = Ticket.STATUS_PROGRESS;
        } else
            status = sentStatus;
        KitchenDisplayState.currentTickets.get(0).setStatus(status);
        KitchenDisplayState.currentTickets.get(0).setPrintDate(System.currentTimeMillis());
        DatabaseManager.updateTicketStatus(KitchenDisplayState.currentTickets.get(0).getID(), status);
        DatabaseManager.updatePrintDate(KitchenDisplayState.currentTickets.get(0).getID(), System.currentTimeMillis());
        // The current slot is emptied, then refilled from the head of the waiting list, and
        // currentLevel drops by one. With no waiting tickets, the slot stays empty.
        KitchenDisplayState.currentTickets.clear();
        if(KitchenDisplayState.tickets.size() > 0) {
            KitchenDisplayState.currentTickets.add((Ticket) KitchenDisplayState.tickets.get(0).clone());
            KitchenDisplayState.currentLevel--;
            KitchenDisplayState.tickets.remove(0);
        }
        return null;
    }
    
}
