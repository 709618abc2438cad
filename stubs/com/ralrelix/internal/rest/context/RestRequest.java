/*
 * Stand-in for the beacon SDK's REST request: posts a body as JSON on its own thread and answers
 * the callback with the response parsed into the given class.
 */
package com.ralrelix.internal.rest.context;

import com.ralrelix.internal.json.JsonMapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class RestRequest {

    private final RequestFactory requestFactory;
    private final JsonMapper jsonMapper = new JsonMapper();

    public RestRequest(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    public <T> void post(final String url, final Object body, final Class<T> responseClass, final RestCallback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(url, body, responseClass, callback);
            }
        }, "RestRequest").start();
    }

    private <T> void send(String url, Object body, Class<T> responseClass, RestCallback<T> callback) {
        HttpURLConnection conn = null;
        try {
            conn = requestFactory.open(url, "POST");
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(jsonMapper.writeValueAsString(body).getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            if (status < 200 || status > 299) {
                callback.onFailure(status, conn.getResponseMessage());
                return;
            }
            String text = read(conn.getInputStream());
            T response = responseClass == null || responseClass == Void.class || text.isEmpty()
                    ? null : jsonMapper.readValue(text, responseClass);
            callback.onSuccess(response);
        } catch (Exception e) {
            callback.onFailure(0, String.valueOf(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}
