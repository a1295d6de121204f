/*
 * Bundles a socket with an integer status.
 */
package com.custom.kitchenmonitor.network;

import java.net.Socket;

class PendingSocket {
    Socket socket;
    int status;
}
