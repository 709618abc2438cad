/*
 * Stand-in for the beacon SDK's public-facing logger factory.
 */
package com.ralrelix.logging;

public class SdkLoggerFactory {

    public static SdkLogger getLogger(String name) {
        return new SdkLogger(name);
    }
}
