package com.custom.kitchenmonitor.network;

public interface FrameHandler {
    void onData(byte[] data);

    byte[] handleRequest(String request, byte[] data, int length);

    boolean isValid(byte[] body);

    void onIdle();
}
