/*
 * Stand-in for the beacon SDK's endpoint resolver: the server's base URL plus the endpoint's path.
 */
package com.ralrelix.internal.rest.context;

public class EndpointResolver {

    private final String baseUrl;

    public EndpointResolver(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUrl(Endpoint endpoint) {
        return baseUrl + "/" + endpoint.path;
    }
}
