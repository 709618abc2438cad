/*
 * Stand-in for the beacon SDK's POST request: sends the body as JSON through a RestRequest and
 * answers the callback without a response body.
 */
package com.ralrelix.internal.rest.context;

public class PostRequest {

    private final RestContext restContext;

    public PostRequest(RestContext restContext) {
        this.restContext = restContext;
    }

    public <T> void send(String url, Object body, RestCallback<T> callback) {
        new RestRequest(restContext.getRequestFactory()).post(url, body, null, callback);
    }
}
