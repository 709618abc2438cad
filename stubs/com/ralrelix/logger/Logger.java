/*
 * Stand-in for the beacon SDK's older logger package; it writes as com.ralrelix.logging.Logger does.
 */
package com.ralrelix.logger;

public class Logger extends com.ralrelix.logging.Logger {

    public Logger(String name) {
        super(name);
    }
}
