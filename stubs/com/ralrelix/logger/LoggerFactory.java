/*
 * Stand-in for the beacon SDK's older logger factory.
 */
package com.ralrelix.logger;

public class LoggerFactory {

    public static Logger getLogger(String name) {
        return new Logger(name);
    }
}
