/*
 * Stand-in for the audience SDK's HTTP requester: a GET whose result holds the status code as text
 * and the response body.
 */
package com.tornerix.androidsdk.aggregator;

import com.tornerix.androidsdk.util.HttpResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequester {

    public HttpResult request(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    body.write(buf, 0, n);
                }
                in.close();
            }
            return new HttpResult(String.valueOf(status), body.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }
}
