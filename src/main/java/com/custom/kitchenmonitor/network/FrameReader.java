/*
 * Pairs a frame's parsed PacketHeader with its body bytes, which start as null.
 */
package com.custom.kitchenmonitor.network;

class FrameReader {
    public PacketHeader header = new PacketHeader();
    public byte[] body = null;

    public FrameReader() {
    }

}
