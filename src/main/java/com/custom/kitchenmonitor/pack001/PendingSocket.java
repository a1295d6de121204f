package com.custom.kitchenmonitor.pack001;

import java.net.Socket;

class PendingSocket {
    Socket socket;
    int status;
}
