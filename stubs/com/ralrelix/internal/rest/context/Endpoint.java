/*
 * Stand-in for the beacon SDK's endpoint names (as EndpointResolver resolves them).
 */
package com.ralrelix.internal.rest.context;

public enum Endpoint {
    ESTABLISHED_LOCATIONS("established-locations");

    final String path;

    Endpoint(String path) {
        this.path = path;
    }
}
