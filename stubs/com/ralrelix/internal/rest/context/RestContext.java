/*
 * Stand-in for the beacon SDK's REST context: what a request needs to reach the server.
 */
package com.ralrelix.internal.rest.context;

public class RestContext {

    private final RequestFactory requestFactory;

    public RestContext(RequestFactory requestFactory) {
        this.requestFactory = requestFactory;
    }

    public RequestFactory getRequestFactory() {
        return requestFactory;
    }
}
