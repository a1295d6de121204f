package com.custom.kitchenmonitor.network;

public interface FrameHandler {
    void onData(byte[] data);

    byte[] handleRequest(String srcNodeId, byte[] data, int timeout);

    boolean isValid(byte[] body);

    void onIdle();
}
