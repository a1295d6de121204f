/*
 * Runs the server's receive watchdog, then sets receiveFinished so that stopReceive stops waiting.
 */
package com.custom.kitchenmonitor.network;

class ReceiveTask implements Runnable{
    final FrameServer server;

    ReceiveTask(FrameServer server) {this.server = server;}

    @Override
    public void run() {
        server.waitForReceive();
        server.receiveFinished = 1;
    }
}
