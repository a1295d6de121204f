/*
 * Builds a Message holding one ticket with the given orders, this device's IP address as the
 * callback, and the message type. It serializes the Message to JSON with Gson and sends it by
 * HttpRequest to KitchenDisplayState.ipCallback. A non-zero status code after the request ends
 * shows a no-connection toast on the UI thread.
 */
package com.custom.kitchenmonitor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.custom.kitchenmonitor.database.Message;
import com.custom.kitchenmonitor.database.Settings;
import com.custom.kitchenmonitor.database.Ticket;
import com.custom.kitchenmonitor.network.HttpRequest;
import com.custom.kitchenmonitor.network.server.NetworkUtils;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

class SendTicketMessageTask implements Runnable {

    private final Context context;
    private final Ticket ticket;
    private final List orders;
    private final int messageType;

    SendTicketMessageTask(Context context, Ticket ticket, List orders, int messageType) {
        this.context = context;
        this.ticket = ticket;
        this.orders = orders;
        this.messageType = messageType;
    }
    
    @Override
    public void run() {
        String ipAddress = "";
        try {
            ipAddress = NetworkUtils.getIpAddress();
        } catch (Exception ignored) {}
        if(ipAddress.equals("") || ipAddress.equals("0.0.0.0")) {
            ipAddress = "";
            try {
                ipAddress = NetworkUtils.getIpAddress(context);
            } catch (Exception ignored) {}
        }
        Settings settings = new Settings();
        settings.setIPCallBack(ipAddress);
        Message message = new Message();
        message.setID(0);
        List<Ticket> messageTickets = new ArrayList<>();
        messageTickets.add(ticket);
        // setOrdersList is called on the passed ticket object itself, replacing its order list
        // with the given orders.
        messageTickets.get(0).setOrdersList(orders);
        message.setTicketsList(messageTickets);
        message.setSettingsList(settings);
        message.setTypeMessage(messageType);
        GsonBuilder builder = new GsonBuilder();
        // serializeNulls writes null fields as explicit JSON nulls instead of dropping them.
        String json = builder.serializeNulls()
                .create()
                .toJson(message);
        final HttpRequest request = new HttpRequest(1791);
        request.send(KitchenDisplayState.ipCallback, json, 10000, 1);
        boolean running = request.isRunning();
        int code = request.getStatusCode();
        // Only a finished request is examined. Code 0 logs the response body, any other code shows
        // the toast, and a request still running does nothing.
        if(!running)
            if(code == 0) {
                String response = request.getResponse().getBody();
                Log.d("KITCHEN_DEV", "PerformRequest client get response=" + response);
            } else
                ((Activity) context).runOnUiThread(new ShowNoConnectionToast(this, context));
    }
}
