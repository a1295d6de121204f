package com.custom.kitchenmonitor.pack001;

import java.util.Arrays;

class PacketHeader {
    public byte version = 0;
    public byte flags = 0;
    public byte reserved = 0;
    public byte command = 0;
    public int bodyLength = 0;
    public int sequence = 0;

    public PacketHeader() {
    }

    public PacketHeader(byte[] data) {
        if (data.length >= PacketHeader.size()) {
            this.version = data[0];
            this.flags = data[1];
            this.reserved = data[2];
            this.command = data[3];
            this.bodyLength = (int) PacketTransport.toLong(Arrays.copyOfRange(data, 4, 8));
            this.sequence = (int) PacketTransport.toLong(Arrays.copyOfRange(data, 8, 12));
        } else {
            this.version = 0;
            this.flags = 0;
            this.reserved = 0;
            this.command = 0;
            this.bodyLength = 0;
            this.sequence = 0;
        }
    }


    static int size() {
        return 12;
    }

    public byte[] toBytes() {
        byte[] data = new byte[PacketHeader.size()];
        data[0] = this.version;
        data[1] = this.flags;
        data[2] = this.reserved;
        data[3] = this.command;

        byte[] bodyLengthBytes = PacketTransport.toBytes((long) this.bodyLength);
        System.arraycopy(bodyLengthBytes, 0, data, 4, bodyLengthBytes.length);

        byte[] sequenceBytes = PacketTransport.toBytes((long) this.sequence);
        System.arraycopy(sequenceBytes, 0, data, 8, sequenceBytes.length);
        return data;
    }
}
