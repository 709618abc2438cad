/*
 * Stand-in for the beacon SDK's request factory: opens JSON connections to the SDK's server.
 */
package com.ralrelix.internal.rest.context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestFactory {

    public HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        conn.setRequestProperty("Accept", "application/json");
        return conn;
    }
}
