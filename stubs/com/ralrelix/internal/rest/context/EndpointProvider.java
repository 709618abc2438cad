/*
 * Stand-in for the beacon SDK's endpoint provider: the server's base URL plus the endpoint's path.
 */
package com.ralrelix.internal.rest.context;

public class EndpointProvider {

    private final String baseUrl;

    public EndpointProvider(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUrl(EndpointType type) {
        return baseUrl + "/" + type.path;
    }
}
