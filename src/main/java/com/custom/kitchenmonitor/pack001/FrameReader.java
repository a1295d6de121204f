package com.custom.kitchenmonitor.pack001;

class FrameReader {
    public PacketHeader header = new PacketHeader();
    public byte[] body = null;

    public FrameReader() {
    }

}
