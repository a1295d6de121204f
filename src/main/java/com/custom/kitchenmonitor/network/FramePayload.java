package com.custom.kitchenmonitor.network;

public class FramePayload {
    public String name;
    public byte[] extra;
    public long timestamp;
    public int kind;
    public byte[] data;

    public int status;

    public FramePayload(String name, String payload, byte[] extra, long timestamp, int kind) {
        this.name = name;
        this.extra = null;
        if (extra != null) {
            this.extra = new byte[extra.length];
            System.arraycopy(extra, 0, this.extra, 0, extra.length);
        }
        this.timestamp = timestamp;
        this.kind = kind;
        try {
            this.data = payload.getBytes("UTF-8");
        } catch (Exception e) {
            this.data = null;
        }
        this.status = 0;
    }

    public FramePayload(String name, byte[] data, int offset, int len, byte[] extra, long timestamp, int kind) {
        this.name = name;
        this.extra = null;
        if (extra != null) {
            this.extra = new byte[extra.length];
            System.arraycopy(extra, 0, this.extra, 0, extra.length);
        }
        this.timestamp = timestamp;
        this.kind = kind;

        this.data = new byte[len];
        System.arraycopy(data, offset, this.data, 0, len);

        this.status = 0;
    }

    public String getBody() {
        String cmd = "";
        try {
            cmd = new String(this.data, "UTF-8");
        } catch (Exception e) {
        }
        return cmd;
    }
}
