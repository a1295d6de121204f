/*
 * Runnable whose thread runs the given FrameServer's managerLoop until the server stops its
 * manager.
 */
package com.custom.kitchenmonitor.network;

class ManagerTask implements Runnable{
    final FrameServer server;

    ManagerTask(FrameServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        server.managerLoop();
    }
}
