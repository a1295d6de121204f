/*
 * Listens on a TCP port and runs a fixed request and reply exchange with each client. An accept
 * thread takes connections and adds them to a queue of at most 10. A manager thread removes them
 * in order and drives each one through the handleSocket state machine. Meanwhile a short-lived
 * receive thread closes that socket if it is still open after TERM_TIMEOUT_MS. The threads share
 * pendingSockets under queueLock and coordinate through volatile stop and finished flags. start()
 * launches the manager and then the acceptor, and stop() ends both and closes whatever is still
 * queued.
 */
package com.custom.kitchenmonitor.network;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class FrameServer extends PacketTransport {

    public static final String RAW_DATA_TAG = "C_RAWDATA";

    /**
     * Read timeouts passed to readFrame: this pair is used in states 1 and 3, while state 6 uses
     * SEND_TIMEOUT_MS and REPLY_TIMEOUT_MS.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int RESPONSE_TIMEOUT_MS = 10000;
    private static final int ACK_TIMEOUT_MS = 5000;
    private static final int IDLE_TIMEOUT_MS = 60000;
    private static final int SEND_TIMEOUT_MS = 10000;
    private static final int REPLY_TIMEOUT_MS = 12000;
    /**
     * How long the receive thread lets one connection run before closing its socket: 30 000 ms.
     */
    private static final int TERM_TIMEOUT_MS = 30 * 1000;

    /**
     * States of handleSocket; its loop runs until the state becomes STATE_END.
     */
    private static final int STATE_READ_IV = 1;
    private static final int STATE_SEND_KEY = 2;
    private static final int STATE_READ_REQUEST = 3;
    private static final int STATE_ACK_REQUEST = 4;
    private static final int STATE_SEND_REPLY = 5;
    private static final int STATE_READ_ACK = 6;
    private static final int STATE_RESERVED = 7;
    private static final int STATE_FAILED = 8;
    private static final int STATE_FINISH = 9;
    private static final int STATE_DONE = 10;
    private static final int STATE_END = 11;

    /**
     * Connections accepted but not yet handled, oldest first; read and changed only while holding
     * queueLock.
     */
    private List<PendingSocket> pendingSockets;
    private Object queueLock;
    /**
     * Minimum gap between the handler's onIdle calls in managerLoop.
     */
    private static final long MANAGE_INTERVAL_MS = 5 * 1000;
    /**
     * Set to 1 by ReceiveTask once waitForReceive returns, and stopReceive waits for it;
     * package-private so ReceiveTask can write it.
     */
    volatile int receiveFinished;
    private int termTimeout;
    /**
     * Socket the manager thread is working on, read by the receive thread so it can close it; null
     * between connections.
     */
    private Socket currentSocket;
    /**
     * Set to 1 by stopReceive to end the waitForReceive loop without closing the socket.
     */
    private volatile int stopRequested;
    private FrameHandler frameHandler = null;
    /**
     * Each stop flag pairs with a finished flag: the stop method sets the first, and the loop sets
     * the second as it exits.
     */
    private volatile int acceptStop = 0;
    private volatile int acceptFinished = 0;
    private Thread acceptThread = null;
    private Thread managerThread = null;
    private volatile int managerFinished = 0;
    private volatile int managerStop = 0;
    private Thread receiveThread = null;
    private int port;

    public FrameServer(int port) {
        super();
        this.port = port;
        queueLock = new Object();
        pendingSockets = new ArrayList<>();
    }

    private int startReceive(int timeout) {
        // The flags are reset before the thread starts, so stopReceive waits for this run to
        // finish and not for an earlier one.
        this.stopRequested = 0;
        this.receiveFinished = 0;
        this.termTimeout = timeout;
        this.receiveThread = new Thread(new ReceiveTask(this));
        this.receiveThread.start();
        return 0;
    }

    // Closes the current socket once the terminal timeout has elapsed.
    final void waitForReceive() {
        // Polls every 100 ms. Setting stopRequested ends the loop and leaves the socket open,
        // while reaching termTimeout closes it. Closing the socket from this thread ends a read
        // still blocked on it in handleSocket.
        long start_time = now();
        while(stopRequested == 0) {
            if(now() > start_time + termTimeout) {
                if (currentSocket != null) {
                    try {
                        currentSocket.close();
                    } catch(Exception e) {
                        ;
                    }
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                } catch(Exception e) {
                    ;
                }
            }
        }
    }

    /**
     * Runs one connection until STATE_END. Normal path: 1 read type-4 frame, 2 send key, 3 read
     * type-1 frame, 4 ack, 5 send frame, 6 read reply, 10, end. Read or validation failures go to
     * 8, which sends an error with reason. Send failures go to 9, which ends without sending
     * anything.
     */
    private void handleSocket(Socket socket) {
        int state = STATE_READ_IV;
        String request = null;
        int reason = 0;
        // One-element array used as an out parameter: readFrame stores its error code here, and a
        // nonzero code becomes the failure reason.
        int[] error_code = new int[1];
        int length = 0;
        // Holds the session key of the type-1 frame. Fixed at KEY_LENGTH bytes and zero-filled
        // before use.
        byte[] session_key = new byte[KEY_LENGTH];
        for(int i = 0; i < KEY_LENGTH; i++) {
            session_key[i] = 0;
        }
        // Builder with a null IV, used by extractKey in state 1 and by sendKey in state 2, then
        // replaced by one built from the new IV.
        FrameBuilder builder = new FrameBuilder(null);

        error_code[0] = 0;
        if(socket != null) {
            try {
                // Disables Nagle's algorithm so each small frame goes out at once; a failure is
                // ignored and the exchange goes on.
                socket.setTcpNoDelay(true);
            } catch (Exception e) {
                ;
            }
        }
        while(state != STATE_END) {
            log(String.format("current status = %d\n", state));
            switch (state) {
                // 1st check
                case STATE_READ_IV: {
                    boolean success = false;
                    // Waits for the opening frame, and only a KIND_4 frame with a body moves on.
                    FrameReader reader = readFrame(socket, error_code, CONNECT_TIMEOUT_MS, RESPONSE_TIMEOUT_MS);
                    if(reader != null) {
                        if (reader.header.kind == KIND_4
                            && reader.body != null) {
                            byte[] challenge = new byte[FrameBuilder.BLOCK_SIZE];
                            // extractKey returning 0 rejects the header, which is reported as
                            // reason 6.
                            if(extractKey(reader, challenge, builder) != 0) {
                                success = true;
                            }
                            if(success) {
                                state = STATE_SEND_KEY;
                            } else {
                                reason = 6;
                                state = STATE_FAILED;
                            }
                        } else {
                            // A wrong kind or a missing body gives reason 4. For example, a KIND_1
                            // frame arriving first goes from 1 to 8, sends error 4, then goes to
                            // 10 and ends at 11.
                            reason = 4;
                            state = STATE_FAILED;
                        }
                    } else {
                        // No frame at all gives the code readFrame left in error_code, or 5 when
                        // that code is 0.
                        reason = (error_code[0] != 0 ? error_code[0] : 5);
                        state = STATE_FAILED;
                    }
                    // onFrameDone runs on every outcome, including a null reader.
                    onFrameDone(reader);
                    break;
                }
                // 1st send message
                case STATE_SEND_KEY: {
                    // A fresh random IV for this connection; it is sent to the client and only
                    // then used for the new builder.
                    byte[] iv = FrameBuilder.randomIv();
                    // A nonzero return means the key was sent.
                    if (sendKey(socket, builder, iv) != 0) {
                        // Later frames are built from the key just sent.
                        builder = new FrameBuilder(iv);
                        state = STATE_READ_REQUEST;
                    } else {
                        state = STATE_FINISH;
                    }
                    break;
                }
                // 2nd receive message
                case STATE_READ_REQUEST: {
                    boolean failed = false;
                    FrameReader reader = readFrame(socket, error_code, CONNECT_TIMEOUT_MS, RESPONSE_TIMEOUT_MS);
                    if(reader != null) {
                        if (reader.body != null) {
                            if (reader.header.kind == KIND_1) {
                                // Success is assumed first, and a failed decode or a handler
                                // rejection below overrides it with STATE_FAILED.
                                state = STATE_ACK_REQUEST;
                                request = readPayload(reader, session_key, builder);
                                // The header's length is kept for state 5, where it goes back to
                                // sendFrame with the request.
                                length = reader.header.length;
                                if (request == null) {
                                    // A payload that does not decrypt or fails its CRC or magic is
                                    // refused with reason 6, as in state 1.
                                    reason = 6;
                                    state = STATE_FAILED;
                                } else if (frameHandler != null) {
                                    // onData sees the session key before isValid does, so a
                                    // rejected key has still reached the handler.
                                    frameHandler.onData(session_key);
                                    if (!(frameHandler.isValid(session_key))) {
                                        // Reason 28 marks a session key that the handler's isValid
                                        // refused.
                                        reason = 28;
                                        state = STATE_FAILED;
                                    }
                                }
                            } else {
                                failed = true;
                                reason = 4;
                            }
                        } else {
                            failed = true;
                            // A reader without a body counts as a failed read, with the same
                            // fallback to reason 5.
                            reason = (error_code[0] != 0 ? error_code[0] : 5);
                        }
                    } else {
                        failed = true;
                        reason = (error_code[0] != 0 ? error_code[0] : 5);
                    }
                    if (failed) {
                        state = STATE_FAILED;
                    }
                    onFrameDone(reader);
                    break;
                }
                // 2nd receive, send ack
                case STATE_ACK_REQUEST: {
                    // Acknowledges the request before the reply is sent in state 5; a failed ack
                    // ends the exchange without an error frame.
                    if (sendAck(socket) != 0) {
                        state = STATE_SEND_REPLY;
                    } else {
                        state = STATE_FINISH;
                    }
                    break;
                }
                // 2nd send, Raw data
                case STATE_SEND_REPLY: {
                    // Sends back the session key from state 3, along with that frame's request and
                    // length.
                    if(sendFrame(socket, request, builder, session_key, length) != 0) {
                        state = STATE_READ_ACK;
                    } else {
                        state = STATE_FINISH;
                    }
                    break;
                }
                // 2nd receive client reply
                case STATE_READ_ACK: {
                    // Starts as failed and only a frame accepted by isAck clears it. A nack, any
                    // other frame or no frame therefore all end at STATE_FINISH without sending an
                    // error.
                    boolean failed = true;
                    // Uses 10 000 and 12 000 ms instead of the pair used in states 1 and 3.
                    FrameReader reader = readFrame(socket, error_code, SEND_TIMEOUT_MS, REPLY_TIMEOUT_MS);

                    if(reader != null) {
                        if (isAck(reader) != 0) {
                            state = STATE_DONE;
                            failed = false;
                        } else {
                            int[] nack_code = new int[1];
                            // checkFrame here only reads the nack code for the log; its result
                            // does not change the next state.
                            if(checkFrame(reader, nack_code) != 0) {
                                log(String.format("Nack received, error code=%d\n", nack_code[0]));
                            }
                        }
                    }
                    if(failed) {
                        state = STATE_FINISH;
                    }
                    onFrameDone(reader);
                    break;
                }
                // Reserved Status
                case STATE_RESERVED: {
                    // No transition in this method leads to STATE_RESERVED.
                    if(sendAck(socket) != 0) {
                        state = STATE_DONE;
                    } else {
                        state = STATE_FINISH;
                    }
                    break;
                }
                // handshake failed
                case STATE_FAILED: {
                    // The result of sendError is not checked. State 8 always moves to STATE_DONE,
                    // which the default case turns into STATE_END.
                    sendError(socket, reason);
                    state = STATE_DONE;
                    break;
                }
                // handshake process finish
                case STATE_FINISH: {
                    state = STATE_END;
                    break;
                }
                // STATE_DONE and any unknown state end the loop here.
                default: {
                    state = STATE_END;
                    break;
                }
            }
        }
    }

    private boolean enqueueSocket(Socket socket) {
        PendingSocket pending;
        boolean added = false;
        synchronized(queueLock) {
            // Caps the queue at 10 connections; when it is full this returns false and acceptLoop
            // closes the socket at once.
            if(pendingSockets.size() < 10) {
                pending = new PendingSocket();
                pending.socket = socket;
                pending.status = 0;
                pendingSockets.add(pending);
                added = true;
            }
        }
        return added;
    }

    private int stopReceive() {
        if(receiveThread != null) {
            // Setting stopRequested ends waitForReceive without closing the socket, and the
            // interrupt cuts short its 100 ms sleep.
            stopRequested = 1;
            if (receiveThread != null) {
                receiveThread.interrupt();
            }
            // Joins in 100 ms steps until ReceiveTask sets receiveFinished, so the watchdog has
            // exited before the manager closes the socket itself.
            while (receiveFinished == 0) {
                try {
                    receiveThread.join(100);
                } catch (Exception e) {
                    ;
                }
            }
            receiveThread = null;
        }
        return 0;
    }

    private void handlerIdle() {
        if(frameHandler != null) {
            frameHandler.onIdle();
        }
    }

    private PendingSocket dequeueSocket() {
        PendingSocket pending = null;
        synchronized(queueLock) {
            if(pendingSockets.size() > 0) {
                // Removes from the front, so connections are handled in the order they were
                // accepted; returns null when the queue is empty.
                pending = pendingSockets.remove(0);
            }
        }
        return pending;
    }

    final void managerLoop() {
        // Wall-clock time of the last onIdle call, or of the loop's start.
        long last_time = System.currentTimeMillis();
        while(managerStop == 0) {
            try {
                // Sleeps 100 ms per pass, so a queued connection can wait that long, and
                // managerStop is checked only between connections.
                Thread.sleep(100);
            } catch(InterruptedException e) {
                ;
            }
            PendingSocket pending = dequeueSocket();
            if(pending != null) {
                log(String.format("Manage term frame\n"));
                Socket socket = pending.socket;
                // currentSocket is set before the watchdog starts so waitForReceive has the socket
                // to close, and it is cleared again before stopReceive.
                currentSocket = socket;
                startReceive(TERM_TIMEOUT_MS);
                // Blocks the manager thread for the whole exchange, so connections are handled one
                // after another and the rest of the queue waits.
                handleSocket(socket);
                currentSocket = null;
                stopReceive();
                // The manager closes the socket after each exchange, whatever state it ended in.
                closeSocket(socket);
            }

            long new_time = System.currentTimeMillis();
            // onIdle calls are at least 5000 ms apart and happen only between connections. For
            // example, with last_time at 0 and an exchange ending at 12 000 ms, one call is made
            // then, not two.
            if(new_time - last_time >= MANAGE_INTERVAL_MS) {
                handlerIdle();
                last_time = new_time;
            }

        }
        // Tells stopManager that the loop has exited.
        managerFinished = 1;
    }

    final void acceptLoop() {
        boolean place_found = false, pause = false;
        InetSocketAddress address = null;
        String addr = "";
        Socket socket = null;
        // The server socket is opened once; if this returns null, each pass just pauses 1000 ms
        // until acceptStop is set.
        ServerSocket server_socket = openServerSocket(port);

        while(acceptStop == 0) {
            // pause stays true when there is no server socket, setSoTimeout failed, or accept threw
            // a non-timeout IOException. It adds a 1000 ms pause before the next try.
            pause = true;
            if(server_socket != null) {
                try {
                    // A 1000 ms accept timeout makes accept return every second, so acceptStop is
                    // seen even when no client connects.
                    server_socket.setSoTimeout(1000);
                    pause = false;
                } catch (Exception e) {
                    ;
                }
                socket = null;
                try {
                    socket = server_socket.accept();
                } catch (SocketTimeoutException e) {
                    // A timeout is the normal idle case: no pause, just loop again.
                    ;
                } catch (IOException e) {
                    pause = true;
                }
                if (socket != null) {
                    // The remote address is used only for the log line.
                    address = (InetSocketAddress) socket.getRemoteSocketAddress();
                    if (address != null) {
                        addr = address.getAddress().getHostAddress();
                        log(String.format("Server: connect from host %s, port %d.\n", addr, address.getPort()));
                    }
                    place_found = enqueueSocket(socket);
                    if (!place_found) {
                        closeSocket(socket);
                    }
                    log(String.format("Server: place_found=%b\n", place_found));
                }
            }
            if(pause) {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    ;
                }
            }
        }
        // The listening socket is closed before acceptFinished is set, so the port is released by
        // the time stopAccept returns.
        if (server_socket != null) {
            try {
                server_socket.close();
            } catch (IOException e) {
                ;
            }
        }
        acceptFinished = 1;
    }

    private int startAccept() {
        acceptStop = 0;
        acceptFinished = 0;
        acceptThread = new Thread(new AcceptTask(this));
        acceptThread.start();
        return 0;
    }

    private int stopAccept() {
        acceptStop = 1;
        if(acceptThread != null) {
            acceptThread.interrupt();
        }
        // Waits in 100 ms steps for acceptLoop to exit, which can take about an accept timeout
        // plus a 1000 ms pause.
        while(acceptFinished == 0) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                ;
            }
        }
        return 0;
    }

    private int startManager() {
        managerStop = 0;
        managerFinished = 0;
        managerThread = new Thread(new ManagerTask(this));
        managerThread.start();
        return 0;
    }

    private int stopManager() {
        managerStop = 1;
        if(managerThread != null) {
            managerThread.interrupt();
        }
        // managerLoop checks managerStop only between connections, so this can wait as long as the
        // exchange in progress, up to the watchdog's TERM_TIMEOUT_MS.
        while(managerFinished == 0) {
            try {
                Thread.sleep(100);
            } catch(Exception e) {
                ;
            }
        }
        return 0;
    }

    private void startAll() {
        // Drops entries left from an earlier run before any thread starts.
        synchronized(queueLock) {
            pendingSockets.clear();
        }
        // The manager starts before the acceptor, so queued connections have a consumer from the
        // start.
        startManager();
        startAccept();
    }

    /**
     * The manager stops first, so sockets still queued when accepting stops are closed and dropped
     * from the list unhandled.
     */
    private void stopAll() {
        stopManager();
        stopAccept();
        synchronized(queueLock) {
            for (PendingSocket pending : pendingSockets) {
                closeSocket(pending.socket);
            }
            pendingSockets.clear();
        }
    }

    public void start() {
        startAll();
    }

    public void setFrameHandler(FrameHandler frameHandler) {
        this.frameHandler = frameHandler;
    }

    @Override
    protected byte[] encodeText(String request, byte[] data, int length) {
        // Returns null when no handler is set; in that case handleSocket also skips the onData and
        // isValid checks in state 3.
        return (frameHandler != null ? frameHandler.handleRequest(request, data, length) : null);
    }

    public void stop() {
        stopAll();
    }
}
