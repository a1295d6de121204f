/*
 * Runs one request exchange over a socket on a worker thread, using connection and framing helpers
 * inherited from PacketTransport. start stores host, message and sequence, clears queued results
 * and launches RequestRunnable, which calls runRequest. In sync mode the caller joins the worker
 * for up to timeoutMs and then aborts any connection still open. In async mode a TimeoutRunnable
 * watchdog closes the socket after timeoutMs. processPayload queues payloads under lock for
 * getResponse, and getStatusCode folds running, success, abort and errorCode into one code.
 */
package com.custom.kitchenmonitor.network;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class HttpRequest extends PacketTransport {
    /**
     * Timeouts in milliseconds. The handshake and response values are the two timeouts passed to
     * each readFrame call in runRequest.
     */
    private static final int HANDSHAKE_TIMEOUT = 10 * 1000;
    private static final int RESPONSE_TIMEOUT = 60 * 1000;
    private static final int ACK_TIMEOUT = 10 * 1000;
    private static final int WATCHDOG_TIMEOUT = 12 * 1000;

    /**
     * States of runRequest's loop. STATE_END stops the loop, and STATE_IDLE or any unknown value
     * also leads to STATE_END.
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_HANDSHAKE = 2;
    private static final int STATE_READ_KEY = 3;
    private static final int STATE_SEND_AUTH = 4;
    private static final int STATE_READ_ACK = 5;
    private static final int STATE_READ_DATA = 6;
    private static final int STATE_ACK = 7;
    private static final int STATE_DONE = 8;
    private static final int STATE_END = 9;

    /**
     * Guards results, which the worker fills through processPayload and callers drain through
     * getResponse.
     */
    private Object lock = null;
    private List<FramePayload> results = null;

    private Thread worker = null;
    private String host = null;
    private String message = null;
    private Thread watchdog = null;

    private int port;
    /**
     * Package-private so RequestRunnable can set them when the worker finishes.
     */
    boolean running;
    boolean success;

    private int errorCode;
    private boolean aborted;
    private int stopFlag;
    /**
     * Set to 1 by TimeoutRunnable once watchdogLoop returns, and polled by stopWatchdog.
     */
    int watchdogFinished;
    private int timeoutMs;
    private int sequence;
    /**
     * The open connection while a request runs. The sync timeout and the watchdog close it to
     * abort, and RequestRunnable clears it when the worker ends.
     */
    Socket socket;

    public HttpRequest(int port) {
        this.port = port;
        this.lock = new Object();
        this.results = new ArrayList<FramePayload>();
        this.watchdog = null;
    }

    private int start(String host, String message, boolean syncMode, int timeoutMs, int sequence) {

        int result = -1;

        if (host != null && host.compareTo("0.0.0.0") != 0 && message != null && this.isThreadAlive(this.worker) == false) {
            this.host = host;
            this.message = message;
            this.success = false;
            this.running = true;
            this.errorCode = 0;
            this.aborted = false;
            this.sequence = sequence;

            // Cleared before the worker starts, so the abort check below cannot act on a socket
            // left from an earlier request.
            this.socket = null;

            this.watchdog = null;

            synchronized (this.lock) {
                this.results.clear();
            }
            this.worker = new Thread(new RequestRunnable(this));
            this.worker.start();

            // Sync path: join waits up to timeoutMs, and a timeoutMs of 0 makes it wait without
            // limit.
            if (syncMode) {

                try {
                    this.worker.join(timeoutMs);
                } catch (Exception e) {
                }

                // A socket still set means the worker has not finished. Closing it makes the
                // worker's blocked socket I/O fail, and marks the request aborted with code 27.
                if (this.socket != null) {
                    this.errorCode = 27;
                    this.aborted = true;
                    try {
                        this.socket.close();
                    } catch (Exception e) {
                    }
                }
            } else {
                // Async path: returns at once while the watchdog enforces timeoutMs.
                this.startWatchdog(timeoutMs);
            }

            // A result of 0 only means the worker started. The outcome comes later from
            // getStatusCode and getResponse.
            result = 0;
        }
        return result;
    }


    /**
     * A thread that was never created counts as not alive.
     */
    private boolean isThreadAlive(Thread thread) {
        boolean ret = false;
        if (thread != null) {
            ret = thread.isAlive();
        }
        return ret;
    }

    /**
     * Resets both flags before the thread starts, so values left from the previous run can neither
     * end this loop early nor let stopWatchdog return at once.
     */
    private int startWatchdog(int timeoutMs) {
        this.stopFlag = 0;
        this.watchdogFinished = 0;
        this.timeoutMs = timeoutMs;
        this.watchdog = new Thread(new TimeoutRunnable(this));
        this.watchdog.start();
        return 0;
    }


    /**
     * Polls every 100 ms until stopWatchdog sets stopFlag. Once timeoutMs has passed since entry,
     * it closes any open socket, stores code 27 and exits. It does not set aborted, so the final
     * status is whatever errorCode holds when the worker finishes.
     */
    final void watchdogLoop() {
        long current = this.now();
        while (this.stopFlag == 0) {

            // With timeoutMs 5000 the socket is closed on the first poll more than 5000 ms after
            // the loop began, which is up to about 100 ms late.
            if (this.now() > (current + this.timeoutMs)) {
                //abort the communication
                if (this.socket != null) {
                    this.errorCode = 27;
                    try {
                        this.socket.close();
                    } catch (Exception e) {
                    }
                }
                break;
            }

            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Called by the worker as it finishes. It sets stopFlag, interrupts the watchdog's sleep, then
     * joins in 100 ms steps until watchdogFinished is set, and finally drops the reference. When
     * no watchdog is set, as after a sync start, it returns at once. It always returns 0.
     */
    final int stopWatchdog() {
        int result = 0;
        if (this.watchdog != null) {
            this.stopFlag = 1;
            if (this.watchdog != null) {
                this.watchdog.interrupt();
            }

            // The exit condition is the flag rather than isAlive, so the wait ends only after
            // TimeoutRunnable has recorded that watchdogLoop returned.
            while (this.watchdogFinished == 0) {
                try {
                    this.watchdog.join(100);
                } catch (Exception e) {
                }
            }
            this.watchdog = null;
        }

        return result;
    }


    /**
     * Worker-side exchange. It returns true only when a KIND_3 data frame passes verifyData and
     * sendAck has been called. Each state picks the next one. A failure stores a code in
     * errorCode, directly or through STATE_ACK, and leads to STATE_END. The socket is closed after
     * the loop. A failed connect returns false with code 21.
     */
    final boolean runRequest() {
        String host = this.host;
        String message = this.message;

        //connection try
        int[] fault = new int[1];
        boolean ret = false;
        int state = STATE_HANDSHAKE;
        boolean ok = false;
        FrameBuilder builder = null;

        Socket sock = this.openSocket(host, port, CONNECT_TIMEOUT_MS);
        if (sock != null) {
            // Published so that start's sync timeout or the watchdog can close it and abort this
            // thread's I/O.
            this.socket = sock;
            // The first builder uses the default IV and serves the handshake until STATE_READ_KEY
            // replaces it.
            builder = new FrameBuilder(null);
            while (state != STATE_END) {
                switch (state) {
                    case STATE_HANDSHAKE:
                        //send IV (unencrypted) and wait for encryption key (encrypted by IV)
                        if (this.sendIv(sock, builder, FrameBuilder.zeroIv()) != 0) {
                            state = STATE_READ_KEY;
                        } else {
                            // Code 22 marks a failed send here and again in STATE_SEND_AUTH.
                            this.errorCode = 22;
                            state = STATE_END;
                        }
                        break;

                    case STATE_READ_KEY:
                        //read encryption key (encrypted by IV)
                    {
                        boolean gotKey = false;
                        byte[] key = null;
                        FrameReader frame = this.readFrame(sock, fault, HANDSHAKE_TIMEOUT, RESPONSE_TIMEOUT);
                        if (frame != null) {
                            //a non-zero result means the frame reports an error, stored in fault[0]
                            if (this.checkFrame(frame, fault) != 0) {
                                this.errorCode = fault[0];
                                state = STATE_END;
                                break;
                            }

                            if (frame.header.kind != KIND_5
                                    || frame.body == null) {
                                //unsupported packet type or incomplete packed
                                gotKey = false;
                            } else {
                                // A buffer of one AES block that extractKey fills, using the
                                // current builder to decrypt the body.
                                key = new byte[FrameBuilder.BLOCK_SIZE];

                                //decrypt output with IV
                                if (this.extractKey(frame, key, builder) != 0) {
                                    gotKey = true;
                                }
                            }

                            if (gotKey) {
                                // The received 16 bytes become the IV argument of a new
                                // FrameBuilder, while the AES key is still the one derived from
                                // sessionKeyEnc.
                                builder = new FrameBuilder(key);
                                state = STATE_SEND_AUTH;
                            } else {
                                // Code 6 is also sent to the peer through sendError before the
                                // exchange ends, as for a failed data check.
                                this.errorCode = 6;
                                this.sendError(sock, this.errorCode);
                                state = STATE_END;
                            }
                        } else {
                            //no response
                            this.errorCode = fault[0];
                            state = STATE_END;
                        }
                    }
                    break;

                    case STATE_SEND_AUTH:
                        if (this.sendAuth(sock, message, sequence, builder) != 0) {
                            state = STATE_READ_ACK;
                        } else {
                            this.errorCode = 22;
                            state = STATE_END;
                        }
                        break;

                    case STATE_READ_ACK: {
                        //read acknowledge for authentication
                        state = STATE_END;
                        FrameReader frame = this.readFrame(sock, fault, HANDSHAKE_TIMEOUT, RESPONSE_TIMEOUT);
                        if (frame != null) {
                            // An ack advances to STATE_READ_DATA. A non-ack frame that reports an
                            // error passes that error on, and any other frame gives code 25.
                            if (this.isAck(frame) != 0) {
                                state = STATE_READ_DATA;
                            } else if (this.checkFrame(frame, fault) != 0) {
                                this.errorCode = fault[0];
                            } else {
                                this.errorCode = 25;
                            }
                        } else {
                            //no response
                            this.errorCode = fault[0];
                        }
                    }
                    break;

                    case STATE_READ_DATA:

                        // Reset so that a missing frame leaves the result false.
                        ok = false;
                        FrameReader frame = this.readFrame(sock, fault, HANDSHAKE_TIMEOUT, RESPONSE_TIMEOUT);
                        if (frame != null) {
                            // Only a KIND_3 frame with a body is checked against the sent message
                            // and sequence. Any other frame still goes to STATE_ACK, where it is
                            // answered with error 6.
                            if (frame.header.kind != KIND_3 || frame.body == null) {
                                ok = false;
                            } else if (this.verifyData(frame, message, sequence, null, builder) != 0) {
                                ok = true;
                            }
                            state = STATE_ACK;
                        } else {
                            //no response
                            this.errorCode = fault[0];
                            state = STATE_END;
                        }

                        break;

                    case STATE_ACK:
                        if (ok) {
                            // ret reflects only the verification, because the return value of
                            // sendAck is not consulted.
                            this.sendAck(sock);
                            state = STATE_DONE;
                        } else {
                            this.errorCode = 6;
                            this.sendError(sock, this.errorCode);
                            state = STATE_END;
                        }
                        break;

                    case STATE_DONE:
                        state = STATE_END;
                        break;

                    case STATE_END:
                        break;

                    case STATE_IDLE:
                    default:
                        //unsupported state
                        state = STATE_END;
                        break;
                }
            }

            // Reached on every path after a successful connect, and afterwards RequestRunnable
            // clears the shared socket field.
            this.closeSocket(sock);

            ret = ok;

        } else {
            //connection attempt failed
            this.errorCode = 21;
        }
        return ret;
    }


    /**
     * Blocks for up to timeoutMs and returns start's result. If the worker is still finishing
     * after the join, getStatusCode can still report 23.
     */
    public int send(String host, String message, int timeoutMs, int sequence) {
        return this.start(host, message, true, timeoutMs, sequence);
    }

    /**
     * Queues a copy of the given payload slice for getResponse, and always returns 0.
     */
    @Override
    protected int processPayload(String message, byte[] data, int offset, int length, byte[] key, long crc, int sequence) {
        FramePayload record = new FramePayload(message, data, offset, length, key, crc, sequence);
        synchronized (this.lock) {
            this.results.add(record);
        }
        return 0;
    }


    public boolean isRunning() {
        return this.running;
    }


    /**
     * Order of precedence: running gives 23, success 0, aborted 27, then any stored errorCode, and
     * otherwise 24. After a sync timeout has set aborted, an unsuccessful worker that has finished
     * reports 27 whatever errorCode holds.
     */
    public int getStatusCode() {
        int result;
        if (this.running) {
            result = 23;
        } else if (this.success) {
            result = 0;
        } else if (this.aborted) {
            result = 27;
        } else if (this.errorCode != 0) {
            result = this.errorCode;
        } else {
            result = 24;
        }
        return result;
    }


    /**
     * Returns immediately. Callers then poll isRunning or getStatusCode and drain getResponse.
     */
    public int startAsync(String host, String message, int timeoutMs, int sequence) {
        return this.start(host, message, false, timeoutMs, sequence);
    }


    /**
     * Removes and returns the oldest queued payload, or null when the queue is empty.
     */
    public FramePayload getResponse() {
        FramePayload result = null;
        synchronized (this.lock) {
            if (this.results.size() > 0) {
                result = this.results.remove(0);
            }
        }
        return result;
    }

}
