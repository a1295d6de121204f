/*
 * Wires a KitchenRequestHandler to a FrameServer on port 1790: start() builds both and starts the
 * server's threads, and stop() shuts them down. stop() needs a prior start(), because server is
 * assigned only there.
 */
package com.custom.kitchenmonitor.network.server;

import android.content.Context;

import com.custom.kitchenmonitor.network.FrameServer;
import com.custom.kitchenmonitor.ui.SettingsDialogs;

public class ServerController {

    private FrameServer server;

    public SettingsDialogs settings;
    public Context context;

    private KitchenRequestHandler handler;

    public ServerController(Context context, SettingsDialogs settings) {
        this.settings = settings;
        this.context = context;
    }

    public void start() {
        handler = new KitchenRequestHandler(context, settings);
        server = new FrameServer(1790);
        server.setFrameHandler(handler);
        server.start();
    }

    public void stop() {
        server.stop();
    }
}
