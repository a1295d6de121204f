/*
 * Holds one decoded frame: request name, an optional private copy of the key, CRC, sequence number
 * and body bytes, with status starting at 0. One constructor encodes a String body as UTF-8, and
 * the other copies a slice of a byte array. getBody turns the bytes back into text.
 */
package com.custom.kitchenmonitor.network;

public class FramePayload {
    public String request;
    public byte[] key;
    public long crc;
    public int sequence;
    public byte[] data;

    public int status;

    public FramePayload(String request, String payload, byte[] key, long crc, int sequence) {
        this.request = request;
        this.key = null;
        if (key != null) {
            this.key = new byte[key.length];
            System.arraycopy(key, 0, this.key, 0, key.length);
        }
        this.crc = crc;
        this.sequence = sequence;
        try {
            this.data = payload.getBytes("UTF-8");
        } catch (Exception e) {
            this.data = null;
        }
        this.status = 0;
    }

    /**
     * Copies exactly len bytes starting at offset, so offset plus len must stay within data or
     * arraycopy throws.
     */
    public FramePayload(String request, byte[] data, int offset, int len, byte[] key, long crc, int sequence) {
        this.request = request;
        this.key = null;
        if (key != null) {
            this.key = new byte[key.length];
            System.arraycopy(key, 0, this.key, 0, key.length);
        }
        this.crc = crc;
        this.sequence = sequence;

        this.data = new byte[len];
        System.arraycopy(data, offset, this.data, 0, len);

        this.status = 0;
    }

    /**
     * Returns an empty string when decoding fails, for example when data is null because the first
     * constructor got a null payload.
     */
    public String getBody() {
        String body = "";
        try {
            body = new String(this.data, "UTF-8");
        } catch (Exception e) {
        }
        return body;
    }
}
