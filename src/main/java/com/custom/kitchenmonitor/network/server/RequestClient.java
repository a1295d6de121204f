package com.custom.kitchenmonitor.network.server;

import android.util.Log;

import com.custom.kitchenmonitor.network.HttpRequest;

public class RequestClient {
    static int requestCount = 0;

    /**
     * Returns the response text only when isRunning() returns false and the result code is 0; otherwise
     * returns null.
     */
    public String request(String ip, String msg) {

        String retval = null;
        // Static and shared by all instances; each request gets the next value.
        requestCount++;

        HttpRequest request = new HttpRequest(1791);
        request.send(ip, msg, 10000, requestCount);
        boolean running = request.isRunning();
        int error_code = request.getStatusCode();

        if (!running && error_code == 0) {
            retval = request.getResponse().getBody();
            Log.d("JANEDOE", "PerformRequest client get response=" + retval);
        }

        return retval;
    }
}
