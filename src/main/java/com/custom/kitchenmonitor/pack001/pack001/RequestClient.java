package com.custom.kitchenmonitor.pack001.pack001;

import android.util.Log;

import com.custom.kitchenmonitor.pack001.HttpRequest;

public class RequestClient {
    static int requestCount = 0;

    /**
     * Returns the response text only when send() returns false and the result code is 0; otherwise
     * returns null.
     */
    public String request(String ip, String msg) {

        String retval = null;
        // Static and shared by all instances; each request gets the next value.
        requestCount++;

        HttpRequest request = new HttpRequest(1791);
        request.open(msg, ip, 10000, requestCount);
        boolean failed = request.send();
        int error_code = request.getResultCode();

        if (!failed && error_code == 0) {
            retval = request.getResponse().readText();
            Log.d("JANEDOE", "PerformRequest client get response=" + retval);
        }

        return retval;
    };
}
