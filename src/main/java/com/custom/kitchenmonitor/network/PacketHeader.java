/*
 * Fixed 12-byte frame header. Four single bytes (result, arg1, arg2, kind) come first, then the
 * body length and the option value, each at offsets 4 and 8 through PacketTransport's four-byte
 * helpers. The byte-array constructor parses this layout and toBytes writes it back.
 */
package com.custom.kitchenmonitor.network;

import java.util.Arrays;

class PacketHeader {
    public byte result = 0;
    public byte arg1 = 0;
    public byte arg2 = 0;
    public byte kind = 0;
    public int length = 0;
    public int option = 0;

    public PacketHeader() {
    }

    public PacketHeader(byte[] data) {
        // Input shorter than the header gives an all-default header instead of an exception, and
        // bytes past offset 11 are ignored.
        if (data.length >= PacketHeader.length()) {
            this.result = data[0];
            this.arg1 = data[1];
            this.arg2 = data[2];
            this.kind = data[3];
            this.length = (int) PacketTransport.readUint32(Arrays.copyOfRange(data, 4, 8));
            this.option = (int) PacketTransport.readUint32(Arrays.copyOfRange(data, 8, 12));
        } else {
            this.result = 0;
            this.arg1 = 0;
            this.arg2 = 0;
            this.kind = 0;
            this.length = 0;
            this.option = 0;
        }
    }


    /**
     * Header size in bytes, which is also the minimum input the parsing constructor reads.
     */
    static int length() {
        return 12;
    }

    public byte[] toBytes() {
        byte[] data = new byte[PacketHeader.length()];
        data[0] = this.result;
        data[1] = this.arg1;
        data[2] = this.arg2;
        data[3] = this.kind;

        byte[] bodyLengthBytes = PacketTransport.toBytes((long) this.length);
        System.arraycopy(bodyLengthBytes, 0, data, 4, bodyLengthBytes.length);

        byte[] sequenceBytes = PacketTransport.toBytes((long) this.option);
        System.arraycopy(sequenceBytes, 0, data, 8, sequenceBytes.length);
        return data;
    }
}
