package com.custom.kitchenmonitor.pack001;

public interface FrameChannel {
    void send(byte[] data);

    byte[] request(String srcNodeId, byte[] data, int timeout);

    boolean verify(byte[] body);

    void reset();
}
