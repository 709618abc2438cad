/*
 * Stand-in for Google Play services' connection result codes (not served by a registry). Only the
 * codes the stand-ins answer with are here.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
