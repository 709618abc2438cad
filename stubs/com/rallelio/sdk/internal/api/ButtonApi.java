/*
 * Stand-in for the commerce SDK's API client: JSON over HTTP to the SDK's server, for the calls
 * the fragments make.
 */
package com.rallelio.sdk.internal.api;

import com.rallelio.sdk.internal.api.models.AffiliatedLinkDTO;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ButtonApi {

    private final String mBaseUrl;
    private final String mApplicationId;

    public ButtonApi(String baseUrl, String applicationId) {
        mBaseUrl = baseUrl;
        mApplicationId = applicationId;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public void logException(String exception) throws Exception {
        request("POST", "/v1/log", new JSONObject().put("level", "exception").put("message", exception));
    }

    public void logError(String error) throws Exception {
        request("POST", "/v1/log", new JSONObject().put("level", "error").put("message", error));
    }

    /** null when the server has no link for the merchant (404 or an empty answer). */
    public AffiliatedLinkDTO getAffiliatedLink(String merchantId) throws Exception {
        JSONObject response = request("GET", "/v1/affiliated-link?merchant_id=" + URLEncoder.encode(merchantId, "UTF-8"), null);
        return response == null ? null : AffiliatedLinkDTO.fromJson(response);
    }

    private JSONObject request(String method, String path, JSONObject body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(mBaseUrl + path).openConnection();
        try {
            conn.setRequestMethod(method);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("X-Application-Id", mApplicationId);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            if (status < 200 || status > 299) {
                throw new IOException(method + " " + path + " failed: " + status);
            }
            String text = read(conn.getInputStream());
            return text.trim().isEmpty() ? null : new JSONObject(text);
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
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
