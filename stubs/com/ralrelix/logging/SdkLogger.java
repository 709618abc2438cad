/*
 * Stand-in for the beacon SDK's public-facing logger; the fragments only obtain one.
 */
package com.ralrelix.logging;

public class SdkLogger extends Logger {

    public SdkLogger(String name) {
        super(name);
    }
}
