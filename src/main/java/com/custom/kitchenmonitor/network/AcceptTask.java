/*
 * Runnable whose thread runs the given FrameServer's acceptLoop until that server stops accepting.
 */
package com.custom.kitchenmonitor.network;

class AcceptTask implements Runnable{
    final FrameServer server;

    AcceptTask(FrameServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        server.acceptLoop();
    }
}
