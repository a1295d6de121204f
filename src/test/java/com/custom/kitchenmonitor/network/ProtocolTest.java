package com.custom.kitchenmonitor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.net.Socket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The monitor's protocol over loopback, through its own client (HttpRequest) and server (FrameServer).
 */
public class ProtocolTest {

    private static final int PORT = 17900;
    private static FrameServer server;
    private static volatile String received;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new FrameServer(PORT);
        server.setFrameHandler(new FrameHandler() {
            @Override
            public void onData(byte[] data) {
            }

            @Override
            public byte[] handleRequest(String request, byte[] data, int length) {
                received = request;
                return ("reply to " + request).getBytes();
            }

            @Override
            public boolean isValid(byte[] body) {
                return true;
            }

            @Override
            public void onIdle() {
            }
        });
        server.start();
        // Waits until the accept thread has bound the port; the empty connection is just dropped.
        for (int i = 0; i < 50; i++) {
            try {
                new Socket("127.0.0.1", PORT).close();
                return;
            } catch (Exception e) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void requestReachesHandlerAndItsReplyComesBack() {
        HttpRequest request = new HttpRequest(PORT);
        request.send("127.0.0.1", "{\"typeMessage\":3}", 20000, 1);

        assertFalse(request.isRunning());
        assertEquals(0, request.getStatusCode());
        assertEquals("{\"typeMessage\":3}", received);
        assertEquals("reply to {\"typeMessage\":3}", request.getResponse().getBody());
    }

    @Test
    public void unreachableServerGivesStatus21() {
        HttpRequest request = new HttpRequest(PORT + 1);
        request.send("127.0.0.1", "{}", 5000, 1);

        assertEquals(21, request.getStatusCode());
    }

    @Test
    public void badOpeningFramesAreAnsweredWithTheirErrorCode() {
        FrameReader wrongType = new FrameReader();
        wrongType.header.result = PacketTransport.RESULT_OK;
        wrongType.header.kind = PacketTransport.KIND_1;
        assertEquals(4, errorAnswer(wrongType, null));

        FrameReader badHeader = new FrameReader();
        badHeader.header.kind = PacketTransport.KIND_4;
        assertEquals(2, errorAnswer(badHeader, null));

        // The CRC alone is spoilt before encryption; the server's checksum test must refuse it.
        FrameBuilder badChecksum = new FrameBuilder(null) {
            @Override
            public byte[] encrypt(byte[] data) {
                data[0] ^= 1;
                return super.encrypt(data);
            }
        };
        assertEquals(6, errorAnswer(null, badChecksum));

        // Sent unencrypted, the frame does not decrypt; the server must refuse it as well.
        assertEquals(6, errorAnswer(null, UNENCRYPTED));
    }

    @Test
    public void requestThatDoesNotDecryptIsRefusedAndNotHandled() {
        PacketTransport transport = new PacketTransport();
        Socket socket = transport.openSocket("127.0.0.1", PORT, 2000);
        transport.sendIv(socket, new FrameBuilder(null), FrameBuilder.zeroIv());
        int[] fault = new int[1];
        assertNotNull(transport.readFrame(socket, fault, 5000, 5000));
        received = null;

        transport.sendText(socket, "{\"id\":19}", 1, UNENCRYPTED);
        FrameReader answer = transport.readFrame(socket, fault, 5000, 5000);
        transport.closeSocket(socket);

        assertNotNull("no answer, fault " + fault[0], answer);
        int[] code = new int[1];
        assertEquals(1, transport.checkFrame(answer, code));
        assertEquals(6, code[0]);
        assertNull(received);
    }

    /** Sends frames as they are, unencrypted. */
    private static final FrameBuilder UNENCRYPTED = new FrameBuilder(null) {
        @Override
        public byte[] encrypt(byte[] data) {
            return data;
        }
    };

    /**
     * Opens a connection, sends either the frame or an IV frame built by the builder, and returns the
     * error code of the server's status answer.
     */
    private static int errorAnswer(FrameReader frame, FrameBuilder builder) {
        PacketTransport transport = new PacketTransport();
        Socket socket = transport.openSocket("127.0.0.1", PORT, 2000);
        if (frame != null) {
            transport.writeFrame(socket, frame);
        } else {
            transport.sendIv(socket, builder, FrameBuilder.zeroIv());
        }
        int[] fault = new int[1];
        FrameReader answer = transport.readFrame(socket, fault, 5000, 5000);
        transport.closeSocket(socket);
        assertNotNull("no answer, fault " + fault[0], answer);
        int[] code = new int[1];
        assertEquals(1, transport.checkFrame(answer, code));
        return code[0];
    }
}
