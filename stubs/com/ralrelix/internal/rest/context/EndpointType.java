/*
 * Stand-in for the beacon SDK's endpoint names (as EndpointProvider resolves them).
 */
package com.ralrelix.internal.rest.context;

public enum EndpointType {
    BREADCRUMBS("breadcrumbs");

    final String path;

    EndpointType(String path) {
        this.path = path;
    }
}
