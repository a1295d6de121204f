/*
 * Watchdog thread body. It runs HttpRequest.watchdogLoop and then sets watchdogFinished, which
 * stopWatchdog waits for.
 */
package com.custom.kitchenmonitor.network;

class TimeoutRunnable implements Runnable {

    final HttpRequest httpRequest;

    TimeoutRunnable(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    @Override
    public void run() {
        httpRequest.watchdogLoop();
        httpRequest.watchdogFinished = 1;
    }
}
