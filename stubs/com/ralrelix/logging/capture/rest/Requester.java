/*
 * Stand-in for the beacon SDK's log upload HTTP client: sends a file with PUT and the extra
 * headers that were set.
 */
package com.ralrelix.logging.capture.rest;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public class Requester {

    private static final String TAG = "Requester";

    private boolean logRequests;
    private boolean logResponses;
    private int maxLogLength;
    private boolean logErrors;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void setLogOptions(boolean logRequests, boolean logResponses, int maxLogLength, boolean logErrors) {
        this.logRequests = logRequests;
        this.logResponses = logResponses;
        this.maxLogLength = maxLogLength;
        this.logErrors = logErrors;
    }

    public void setExtraHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Sends the file as the request body; a status outside 2xx throws an IOException. */
    public void put(String url, File file, String contentType) throws IOException {
        if (logRequests) {
            Log.i(TAG, "PUT " + url + " (" + file.length() + " bytes)");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            conn.setFixedLengthStreamingMode(file.length());
            InputStream in = new FileInputStream(file);
            OutputStream out = conn.getOutputStream();
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            int status = conn.getResponseCode();
            if (logResponses) {
                Log.i(TAG, "PUT " + url + " -> " + status);
            }
            if (status < 200 || status > 299) {
                String msg = "PUT " + url + " failed: " + status + " " + conn.getResponseMessage();
                if (logErrors) {
                    Log.w(TAG, msg.length() > maxLogLength ? msg.substring(0, maxLogLength) : msg);
                }
                throw new IOException(msg);
            }
        } finally {
            conn.disconnect();
        }
    }
}
