package com.custom.kitchenmonitor.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Frames are a PacketHeader followed by header.length body bytes. encodeText, processPayload, log
 * and onFrameDone do nothing useful here and are meant to be overridden.
 */
public class PacketTransport {

    public static final int MAX_RETRIES = 10;
    public static final int CODE_1790 = 1790;

    public static final int CODE_1791 = 1791;
    public static final int CODE_1792 = 1792;

    public static final int CONNECT_TIMEOUT_MS = 2000;

    public static final int READ_TIMEOUT_MS = 2000;
    public static final int WRITE_TIMEOUT_MS = 2000;
    public static final int STALL_LIMIT_MS = 5000;

    public static final int KEY_LENGTH = 32;
    public static final byte RESULT_OK = 0x1b;

    public static final int LISTEN_BACKLOG = 10;

    public static final String TAG = "CustomSocketTerm";

    public static final int KIND_0 = 0;
    public static final int KIND_NONE = -1;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;
    public static final int KIND_4 = 4;
    public static final int KIND_5 = 5;
    public static final int KIND_6 = 6;
    public static final int KIND_7 = 7;
    public static final int KIND_8 = 8;
    public static final int KIND_21 = 21;
    public static final int KIND_22 = 22;
    public static final int KIND_23 = 23;
    public static final int KIND_24 = 24;
    public static final int KIND_25 = 25;
    public static final int KIND_26 = 26;
    public static final int KIND_27 = 27;
    public static final int KIND_28 = 28;
    public static final int KIND_41 = 41;
    public static final int KIND_42 = 42;

    public static final byte FLAG_0 = 0;
    public static final byte FLAG_1 = 1;
    public static final byte FLAG_3 = 3;
    public static final byte FLAG_4 = 4;
    public static final byte FLAG_5 = 5;

    public static final byte FLAG_16 = 16;         // ACK
    public static final byte FLAG_17 = 17;

    private static final byte[] MAGIC = { 0x31, 0x07, 0x19, 0x74 };

    /**
     * progress is written by writeBytes: the bytes written so far, or -1 after a failed write.
     * lastError is 0, or 8 after a read timeout.
     */
    protected int progress = 0;
    protected int lastError;
    protected boolean sending = false;

    /**
     * Maps a signed byte into 0..255, for example -1 to 255.
     */
    public static int toUnsigned(byte b) {
        int value = b;
        if (value < 0) {
            value += 256;
        }
        return value;
    }

    /**
     * Reads the first 4 bytes big-endian into a long, so a CRC above 0x7FFFFFFF stays positive and
     * compares equal with CRC32.getValue(). For example, bytes FF FF FF FF give 4294967295.
     */
    public static long readUint32(byte[] buf) {
        long value = 0;
        for (int i = 0; i < 4; i++) {
            value = (toUnsigned(buf[i]) | (value << 8));
        }
        return value;
    }

    /**
     * Returns null unless the full header length was read.
     */
    private PacketHeader readHeader(Socket sock, long first_timeout_ms, long total_timeout_ms) {
        byte[] buf = new byte[PacketHeader.length()];
        int len = readBytes(sock, buf, PacketHeader.length(), first_timeout_ms, total_timeout_ms);
        if (len == PacketHeader.length()) {
            return new PacketHeader(buf);
        }
        else{
            return null;
        }
    }

    /**
     * Pads the session key with zeros up to KEY_LENGTH. A key longer than KEY_LENGTH makes
     * arraycopy throw IndexOutOfBoundsException.
     */
    private byte[] buildSessionKey(){
        byte[] key = new byte[KEY_LENGTH];
        byte[] short_key = AppInitializer.getSessionKey();

        for (int i = 0; i < KEY_LENGTH; i++) {
            key[i] = 0;
        }

        System.arraycopy(short_key, 0, key, 0, short_key.length);
        return key;
    }

    /**
     * Convert the low 32 bits of a long into 4 individual bytes via bitwise operation.
     *
     * @param x the long to convert
     * @return an array of length 4 where the i-th element is the i-th byte
     * of the low 32 bits, starting from the most significant byte (big-endian).
     */
    public static byte[] toBytes(long x) {
        byte[] arr = new byte[4];
        for (int i = 0; i < 4; i++) {
            arr[i] = Long.valueOf(x >>> 24L).byteValue();
            x = x << 8L;
        }
        return arr;
    }

    private byte[] encodePacket(String json_string, FrameBuilder builder) {
        byte[] buf = null;
        byte[] key = buildSessionKey();
        int payload_len = 0;

        try {
            buf = json_string.getBytes("UTF-8");
            payload_len = buf.length;
        } catch (Exception ex) {

        }

        // Layout: [CRC32 of the rest, 4 bytes][MAGIC, 4][session key, 32][UTF-8 JSON]. "{}" gives
        // total_len 4+32+2 = 38 and a 42-byte packet before encryption.
        int total_len = MAGIC.length + KEY_LENGTH + payload_len;
        byte[] packet = new byte[4 + total_len];

        System.arraycopy(MAGIC, 0, packet, 4, MAGIC.length);
        int offset = 4 + MAGIC.length;

        System.arraycopy(key, 0, packet, offset, key.length);
        offset += key.length;

        if (payload_len > 0) {
            System.arraycopy(buf, 0, packet, offset, payload_len);
        }

        // The CRC must be computed after everything it covers is in place, and is then stored in
        // the first 4 bytes it skips.
        long crc32 = crc32(packet, 4, total_len);
        byte[] checksum = toBytes(crc32);
        System.arraycopy(checksum, 0, packet, 0, checksum.length);

        return builder.encrypt(packet);
    }

    /**
     * Layout: [CRC32, 4][MAGIC, 4][payload], with no session key. A null or empty payload yields
     * an 8-byte packet before encryption.
     */
    private byte[] encodeFrame(byte[] payload, FrameBuilder builder) {
        int payload_len = payload != null ? payload.length : 0;
        int total_len = MAGIC.length + payload_len;
        byte[] packet = new byte[4 + total_len];

        System.arraycopy(MAGIC, 0, packet, 4, MAGIC.length);
        int offset = 4 + MAGIC.length;

        if (payload_len > 0) {
            System.arraycopy(payload, 0, packet, offset, payload_len);
        }

        long crc32 = crc32(packet, 4, total_len);
        byte[] checksum = toBytes(crc32);
        System.arraycopy(checksum, 0, packet, 0, checksum.length);
        return builder.encrypt(packet);
    }

    /**
     * Inverse of toUnsigned for 0..255, for example 200 to -56.
     */
    public static byte toSignedByte(int value) {
        if (value >= 128) {
            return (byte)(value - 256);
        } else {
            return (byte)value;
        }
    }

    /**
     * Matches only an array of exactly MAGIC.length bytes.
     */
    static boolean hasMagic(byte[] data) {
        if (data == null || data.length != MAGIC.length) {
            return false;
        }

        for (int i = 0; i < data.length; i++) {
            if (data[i] != MAGIC[i]) {
                return false;
            }
        }
        return true;
    }

    protected int verifyData(FrameReader frameReader, String message, int sequence, byte[] session_key, FrameBuilder builder) {
        boolean result = false;
        byte[] buffer;
        long crc32;

        byte[] key = new byte[KEY_LENGTH];
        for (int i = 0; i < KEY_LENGTH; i++) {
            key[i] = 0;
        }

        buffer = builder.decrypt(frameReader.body);
        int length = buffer.length;

        // 40 bytes is the smallest accepted message: CRC 4 + MAGIC 4 + key 32. The CRC is checked
        // before the magic.
        if (length < MAGIC.length + KEY_LENGTH + 4) {
            return 0;
        }

        crc32 = readUint32(buffer);
        length -= 4;
        long calculated_crc = crc32(buffer, 4, length);

        if (calculated_crc != crc32 || length < MAGIC.length) {
            return 0;
        }

        byte[] magic_candidate = new byte[MAGIC.length];
        System.arraycopy(buffer, 4, magic_candidate, 0, MAGIC.length);

        int cursor = 4 + MAGIC.length;
        int remaining = length - MAGIC.length;

        if (hasMagic(magic_candidate)) {
            // On return, key holds the 32 key bytes of the message. cursor and remaining then
            // describe the payload after the key.
            System.arraycopy(buffer, cursor, key, 0, KEY_LENGTH);
            cursor += KEY_LENGTH;
            remaining -= KEY_LENGTH;

            // The result reports only that the CRC and magic matched; processPayload's return
            // value is not used.
            result = true;

            processPayload(message, buffer, cursor, remaining, key, calculated_crc, sequence);
        }
        return result ? 1 : 0;
    }

    protected int checkFrame(FrameReader frame, int[] statusOut) {
        statusOut[0] = 0;
        boolean found = false;
        // statusOut[0] is reset to 0 first, so a status frame with no body reports 0.
        if (frame.header.kind == FLAG_17) {
            if ((frame.header.length > 0) && (frame.body != null)) {
                statusOut[0] = frame.body[0];
            }
            found = true;
        }
        return (found ? 1 : 0);
    }

    protected int processPayload(String message, byte[] message_data, int cursor, int remaining, byte[] key, long calculated_crc, int sequence) {
        return 0;
    }

    protected int sendAck(Socket sock) {
        FrameReader ack_frame = new FrameReader();

        ack_frame.header.result = RESULT_OK;
        ack_frame.header.arg1 = 0;
        ack_frame.header.arg2 = 0;
        ack_frame.header.option = 0;
        ack_frame.header.length = 0;
        ack_frame.header.kind = FLAG_16;
        ack_frame.body = null;

        return writeFrame(sock, ack_frame);
    }

    protected int sendError(Socket sock, int status){
        FrameReader status_frame = new FrameReader();

        status_frame.header.result = RESULT_OK;
        status_frame.header.arg1 = 0;
        status_frame.header.arg2 = 0;
        status_frame.header.option = 0;

        status_frame.header.length = 1;
        status_frame.header.kind = FLAG_17;
        status_frame.body = new byte[1];
        status_frame.body[0] = (byte)status;

        return writeFrame(sock, status_frame);
    }

    protected int writeHeader(Socket sock, PacketHeader header) {
        boolean result = false;
        int len = 0;
        byte[] header_buf =  header.toBytes();
        len = writeBytes(sock, header_buf, header_buf.length);
        if(len == header_buf.length){
            result = true;
        }
        else{
            result = false;
        }

        return (result ? 1 : 0);
    }

    protected int writeFrame(Socket sock, FrameReader frame) {
        int result = writeHeader(sock, frame.header);
        if(result == 0){
            return 0;
        }

        // The body is written only when it exists and the header declares a positive length.
        // Otherwise the header result stands.
        if(frame.body != null) {
            if (frame.header.length > 0) {
                result = writeAll(sock, frame.body, frame.header.length);
            }
        }

        return result;
    }

    protected int sendIv(Socket sock, FrameBuilder builder, byte[] data) {
        return sendFramed(sock, data, FLAG_0, false, builder);
    }

    protected int sendText(Socket sock, String json_str, int sequence, FrameBuilder builder) {
        FrameReader frame = new FrameReader();

        frame.header.result = RESULT_OK;
        frame.header.arg1 = 0;
        frame.header.arg2 = 0;
        frame.header.option = 0;
        frame.header.kind = KIND_1;
        // This overrides the 0 set above, so option carries sequence on KIND_1 frames.
        frame.header.option = sequence;

        try {
            frame.body = encodePacket(json_str, builder);
            frame.header.length = frame.body.length;
        } catch (Exception e) {
            frame.body = null;
            frame.header.length = 0;
        }

        int len = writeHeader(sock, frame.header);
        log(String.format("SendFilePacket WriteHeader result=%d\n", len));
        if(len != 0){
            len = writeAll(sock, frame.body, frame.header.length);
            log(String.format("SendFilePacket WriteData result=%d\n", len));
        }
        // Called whether or not the writes succeeded.
        onFrameDone(frame);
        return len;
    }

    protected int sendFrame(Socket sock, String json_str, FrameBuilder builder, byte[] data, int data_len) {
        FrameReader reply;
        int len;

        reply = buildFrame(json_str, builder, data, data_len);
        if (reply != null) {
            reply.header.result = RESULT_OK;
            reply.header.arg1 = 0;
            reply.header.arg2 = 0;
            reply.header.option = 0;
            reply.header.kind = KIND_3;

            len = writeHeader(sock, reply.header);
            log(String.format("SendFilePacket WriteHeader result=%d\n", len));
            if(len != 0){
                len = writeAll(sock, reply.body, reply.header.length);
                log(String.format("SendFilePacket WriteData result=%d\n", len));
            }
            onFrameDone(reply);
            return len;
        }
        else {
            // Without a built frame, a header-only KIND_3 frame with length 0 is still sent so the
            // peer gets a reply.
            reply = new FrameReader();
            reply.header.result = RESULT_OK;
            reply.header.arg1 = 0;
            reply.header.arg2 = 0;
            reply.header.option = 0;
            reply.header.length = 0;
            reply.header.kind = KIND_3;
            reply.body = null;

            len = writeHeader(sock, reply.header);
            onFrameDone(reply);
            return len;
        }
    }

    /*
     * Writes in chunks of up to 1024 bytes.
     * Returns the number of bytes written, or -1 on an I/O error.
     */
    protected int writeBytes(Socket sock, byte[] buffer, int length) {
        int total_data_written = 0;
        this.lastError = 0;

        // A length of 0 or less returns 0 and leaves progress and sending unchanged. Each chunk is
        // flushed, so progress counts bytes handed to the socket stream; it is -1 after a failed
        // write.
        if (length > 0) {
            this.progress = 0;
            this.sending = true;
            while (total_data_written < length) {
                int data_remaining = length - total_data_written;
                int data_chunk_size = 1024;

                if (data_remaining <= data_chunk_size) {
                    data_chunk_size = data_remaining;
                }

                try {
                    sock.getOutputStream().write(buffer, total_data_written, data_chunk_size);
                    sock.getOutputStream().flush();
                    total_data_written += data_chunk_size;
                    this.progress = total_data_written;
                }
                catch (IOException ex) {
                    this.progress = -1;
                    total_data_written = -1;
                    break;
                }
            }
            this.sending = false;
        }

        return total_data_written;
    }

    /*
     * Read some bytes.
     * Last error:
     * 0: no error
     * 8: no data arrived in time
     */
    protected int readBytes(Socket sock, byte[] buffer, int length, long first_timeout_ms, long total_timeout_ms) {
        int total_data_read = 0;
        int single_data_read = 0;
        this.lastError = 0;

        InputStream socket_in = null;

        try {
            // poll in 100 ms steps so the timeouts below are checked
            sock.setSoTimeout(100);
            socket_in = sock.getInputStream();
        } catch (Exception ex) {
            // -1 here means the socket could not be set up for reading, as distinct from a short
            // count.
            return -1;
        }

        long start_timestamp, check_timestamp;

        start_timestamp = check_timestamp = now();
        long last_stall = 0;

        // The loop ends when the buffer is full or total_timeout_ms has passed since start. Only
        // that full-buffer case returns length; end of stream or an I/O error breaks out early
        // with the partial count. Running out of the total time leaves lastError at 0.
        while (total_data_read < length && check_timestamp < (start_timestamp + total_timeout_ms)) {
            boolean is_error = false;
            int data_remaining = length - total_data_read;

            try {
                single_data_read = socket_in.read(buffer, total_data_read, data_remaining);
                if (single_data_read > 0) {
                    last_stall = total_data_read;
                    total_data_read += single_data_read;
                }
                else if (single_data_read < 0) {
                    is_error = true;
                }
            }
            catch (SocketTimeoutException stex) {
            }
            catch (Exception ex) {
                is_error = true;
            }
            if (is_error) {
                break;
            }
            else {
                check_timestamp = now();
                // last_stall equals the running count only while no byte has arrived (both 0). Any
                // read sets it to the count before adding, so after the first byte this check
                // never fires and only total_timeout_ms bounds the wait.
                if (last_stall == total_data_read) {
                    long timeout = last_stall != 0 ? STALL_LIMIT_MS : first_timeout_ms;
                    if (check_timestamp > (start_timestamp + timeout)) {
                        this.lastError = 8; // timeout
                        break;
                    }
                }
            }
        }

        if (total_data_read != length) {
            log(String.format("DEVLOG, read warning bytes_read=%d len=%d\n", total_data_read, length));
        }
        return total_data_read;
    }

    protected int sendFramed(Socket sock, byte[] data, int arg, boolean is_terminal, FrameBuilder builder) {
        FrameReader frame = new FrameReader();

        frame.header.result = RESULT_OK;
        frame.header.arg1 = 0;
        frame.header.arg2 = 0;
        frame.header.option = 0;

        // A terminal frame is KIND_5 with option 0, and arg is not used. Other frames are KIND_4
        // with option = arg.
        if (is_terminal) {
            frame.header.kind = KIND_5;
        } else {
            frame.header.kind = KIND_4;
            frame.header.option = arg;
        }

        try {
            frame.body = encodeFrame(data, builder);
            frame.header.length = frame.body.length;
        } catch (Exception e) {
            frame.body = null;
            frame.header.length = 0;
        }

        int len = writeHeader(sock, frame.header);
        log(String.format("SendFilePacket WriteHeader result=%d\n", len));
        if(len != 0){
            len = writeAll(sock, frame.body, frame.header.length);
            log(String.format("SendFilePacket WriteData result=%d\n", len));
        }
        onFrameDone(frame);

        return len;
    }

    /**
     * The third argument is passed to Checksum.update as a length counted from "from", not as an
     * end index.
     */
    protected long crc32(byte[] data, int from, int length) {
        Checksum checksum = new CRC32();
        checksum.update(data, from, length);
        return checksum.getValue();
    }

    protected FrameReader buildFrame(String json_str, FrameBuilder builder, byte[] payload_data, int payload_size) {
        int packet_size;
        FrameReader frame_reader = null;
        byte[] key = buildSessionKey();
        byte[] request_data;

        // When encodeText returns null, which the base version always does, no frame is built.
        request_data = encodeText(json_str, payload_data, payload_size);
        log(String.format("request=%s\n", json_str));

        if (request_data != null) {
            // body_size = 32 + 4 + 4 + request length; a 10-byte request gives a 50-byte body
            // before encryption.
            packet_size = MAGIC.length + 4 + request_data.length;
            int body_size = KEY_LENGTH + packet_size;

            frame_reader = new FrameReader();
            /* Layout: CRC32, magic, key, request */
            frame_reader.body = new byte[body_size];
            frame_reader.header.length = body_size;
            int off = 4;
            System.arraycopy(MAGIC, 0, frame_reader.body, off, MAGIC.length);
            System.arraycopy(key, 0, frame_reader.body, off + MAGIC.length, key.length);
            System.arraycopy(request_data, 0, frame_reader.body, off + MAGIC.length + key.length, request_data.length);
            long checksum = crc32(frame_reader.body, 4 , frame_reader.body.length - 4);
            byte[] crc32 = PacketTransport.toBytes(checksum);
            System.arraycopy(crc32, 0, frame_reader.body,0 , crc32.length);

            frame_reader.body = builder.encrypt(frame_reader.body);
            // encrypt may change the size, so the header length is set again from the encrypted body.
            frame_reader.header.length = frame_reader.body.length;
        }

        return frame_reader;
    }

    protected FrameReader readFrame(Socket sock, int[] error_code, long first_byte_remote_timeout, long total_remote_timeout) {
        FrameReader frame = new FrameReader();

        error_code[0] = 0;
        // The first-byte wait is capped by the total budget so that one argument cannot outlast
        // the other.
        long min_timeout = first_byte_remote_timeout > total_remote_timeout ?  total_remote_timeout : first_byte_remote_timeout;
        long start_time = now();
        frame.header = readHeader(sock, min_timeout, total_remote_timeout);

        boolean header_is_ok = true;
        if (frame.header != null) {
            if (frame.header.length >= 0 && isValidHeader(frame.header)) {
                log(String.format("DEVLOG header is OK!\n"));
                header_is_ok = true;
            } else {
                // error_code values: 2 means the header was read but rejected, 3 means no full
                // header arrived, and 8 means time ran out. Otherwise it carries readBody's
                // lastError, or 1 if none was recorded.
                error_code[0] = 2;
                header_is_ok = false;
            }
        } else {
            error_code[0] = 3;
            header_is_ok = false;
        }

        boolean result = header_is_ok;
        if (header_is_ok) {
            if (frame.header.length > 0) {
                long header_time = now();
                if (header_time > (start_time + total_remote_timeout)) {
                    error_code[0] = 8;
                    result = false;
                } else {
                    // The body only gets what the header read left of total_remote_timeout.
                    long new_remote_timeout = total_remote_timeout - (header_time - start_time);
                    frame.body = readBody(sock, frame.header.length, new_remote_timeout);
                    if (frame.body != null) {
                        result = true;
                    } else {
                        if (this.lastError != 0) {
                            error_code[0] = this.lastError;
                        } else {
                            error_code[0] = 1;
                        }
                        result = false;
                    }
                }
            } else {
                // A zero-length header is a complete frame; its body stays null.
                result = true;
            }
        } else {
            result = false;
        }

        return (result ? frame : null);
    }

    /**
     * Grows the buffer as data arrives instead of allocating the declared length up front. For
     * length 5000 the capacity goes 1024, 2048, 4096, 5000. Each pass must fill the free space
     * exactly; any short read returns null.
     */
    private byte[] readBody(Socket sock, int length, long timeout_ms) {
        long start = now();
        byte[] body = new byte[Math.min(length, 1024)];
        int filled = 0;
        while (filled < length) {
            if (filled == body.length) {
                body = Arrays.copyOf(body, (int) Math.min((long) length, 2L * body.length));
            }
            // Every chunk gets only what is left of the one budget, so the whole body shares a
            // single deadline.
            long left_ms = timeout_ms - (now() - start);
            if (left_ms <= 0) {
                this.lastError = 8;
                return null;
            }
            byte[] chunk = new byte[body.length - filled];
            int got = readBytes(sock, chunk, chunk.length, left_ms, left_ms);
            if (got > 0) {
                System.arraycopy(chunk, 0, body, filled, got);
                filled += got;
            }
            if (got != chunk.length) {
                return null;
            }
        }
        return body;
    }

    protected String readPayload(FrameReader frame, byte[] out_key, FrameBuilder builder) {
        byte[] decoded_payload;
        long crc32;

        decoded_payload = builder.decrypt(frame.body);
        int length = decoded_payload.length;

        // The comparison is strict, so at least one payload byte must follow the key. out_key must
        // hold at least KEY_LENGTH bytes.
        if (length <= MAGIC.length + KEY_LENGTH + 4 || decoded_payload == null) {
            return null;
        }

        crc32 = readUint32(decoded_payload);
        length -= 4;
        long calculated_crc = crc32(decoded_payload, 4, length);

        if (calculated_crc != crc32 || length < MAGIC.length) {
            return null;
        }

        byte[] magic_candidate = new byte[MAGIC.length];
        System.arraycopy(decoded_payload, 4, magic_candidate, 0, MAGIC.length);

        int cursor = 4 + MAGIC.length;
        int json_len = length - MAGIC.length;

        if (!hasMagic(magic_candidate)) {
            return null;
        }

        System.arraycopy(decoded_payload, cursor, out_key, 0, KEY_LENGTH);

        json_len -= KEY_LENGTH;
        cursor += KEY_LENGTH;

        byte[] json_buf = new byte[json_len];

        System.arraycopy(decoded_payload, cursor, json_buf, 0, json_len);

        try {
            return new String(json_buf, "UTF-8");
        } catch (Exception ex) {
        }
        return null;
    }

    protected ServerSocket openServerSocket(int port) {
        ServerSocket serSock = null;
        try {
            serSock = new ServerSocket();
            // SO_REUSEADDR is set before bind, since it only affects a socket that is not yet
            // bound. A null address binds all local interfaces.
            serSock.setReuseAddress(true);
            serSock.bind(new InetSocketAddress((InetAddress) null, port), LISTEN_BACKLOG);
        } catch (IOException ex) {
            serSock = null;
        }
        return serSock;
    }

    /**
     * Returns null if the connection fails within timeout_ms.
     */
    protected Socket openSocket(String server_ip_address, int port_number, int timeout_ms) {
        Socket sock = new Socket();
        Socket saved_connect_socket = null;
        try {
            sock.connect(new InetSocketAddress(server_ip_address, port_number), timeout_ms);
            saved_connect_socket = sock;
        } catch (Exception e) {
            saved_connect_socket = null;
        }

        if(saved_connect_socket != null){
            try{
                // Disables Nagle's algorithm so small frames such as headers and ACKs go out at
                // once. A failure here is ignored and the socket is still returned.
                saved_connect_socket.setTcpNoDelay(true);
            }catch (Exception ex){

            }
        }

        return saved_connect_socket;
    }

    protected void onFrameDone(FrameReader frame) {
    }

    protected void log(String message) {
    }

    protected void dump(byte[] buf, int len) {
        if (len > 0) {
            log(String.format("DEVLOG debug_print_buffer bytes(%d):", len));
            for (int i = 0; i < len; i++) {
                log(String.format("%02x ", buf[i]));
            }
            log(String.format("\n"));
        }
    }

    protected boolean isValidHeader(PacketHeader header) {
        // Only the result byte is checked; kind and length are left to the callers.
        if (header.result != RESULT_OK) {
            return false;
        }
        return true;
    }

    protected byte[] encodeText(String json_str, byte[] data, int length) {
        return null;
    }

    protected int isAck(FrameReader frame) {
        if( frame.header.kind == FLAG_16){
            return 1;
        }else{
            return 0;
        }
    }

    protected int extractKey(FrameReader frameReader, byte[] key, FrameBuilder builder) {
        long crc32;

        byte[] decoded_pay_load = builder.decrypt(frameReader.body);
        int length = decoded_pay_load.length;

        if (length < 4) {
            return 0;
        }

        crc32 = readUint32(decoded_pay_load);
        length -= 4;
        long calculated_crc = crc32(decoded_pay_load, 4, length);

        if (calculated_crc != crc32 || length < MAGIC.length) {
            return 0;
        }

        byte[] magic_candidate = new byte[MAGIC.length];
        System.arraycopy(decoded_pay_load, 4, magic_candidate, 0, MAGIC.length);

        int cursor = 4 + MAGIC.length;
        int challenge_len = length - MAGIC.length;

        if (!hasMagic(magic_candidate)) {
            return 0;
        }

        // At least 16 bytes must follow the magic, so the smallest accepted decoded body is 24
        // bytes. Only 16 bytes are copied, not KEY_LENGTH, so key needs room for 16.
        if (challenge_len < FrameBuilder.BLOCK_SIZE) {
            return 0;
        }

        System.arraycopy(decoded_pay_load, cursor, key, 0, FrameBuilder.BLOCK_SIZE);

        return 1;
    }

    protected int sendKey(Socket sock, FrameBuilder builder, byte[] buf) {
        return sendFramed(sock, buf, FLAG_0, true, builder);
    }

    protected int sendAuth(Socket sock, String json_str, int sequence, FrameBuilder builder) {
        return sendText(sock, json_str, sequence, builder);
    }

    /**
     * Returns 1 only for a full write; a zero-length request counts as full.
     */
    protected int writeAll(Socket sock, byte[] buffer, int length) {
        return writeBytes(sock, buffer, length) == length ? 1 : 0;
    }

    protected int readAll(Socket sock, byte[] buf, int len, long first_byte_remote_timeout, long remote_timeout) {
        return readBytes(sock, buf, len, first_byte_remote_timeout, remote_timeout) == len ? 1 : 0;
    }

    protected void closeSocket(Socket sock) {
        try {
            sock.shutdownInput();
            sock.shutdownOutput();
            sock.close();
        } catch (IOException ex) {
        }
    }

    protected int isStatusFrame(FrameReader frame) {
        if (frame.header.kind == FLAG_17) {
            return 1;
        }
        return 0;
    }

    protected int statusCode(FrameReader frame) {
        // 7 is returned for anything that is not a status frame carrying a body byte. The byte is
        // sign-extended, so 0xFF becomes -1.
        if (frame.header.kind == FLAG_17 &&
                frame.header.length > 0 &&
                frame.body != null) {
            return frame.body[0];
        }

        return 7;
    }

    /**
     * All timeout arithmetic in this class goes through this method.
     */
    protected long now() {
        return System.currentTimeMillis();
    }
}
