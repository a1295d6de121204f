/*
 * Worker body for HttpRequest. It runs runRequest, stores the result in success, clears running
 * and socket, and then stops any watchdog.
 */
package com.custom.kitchenmonitor.network;

class RequestRunnable implements Runnable {

    final HttpRequest httpRequest;

    RequestRunnable(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    @Override
    public void run() {
        httpRequest.success = httpRequest.runRequest();
        httpRequest.running = false;
        httpRequest.socket = null;
        httpRequest.stopWatchdog();
    }
}
