/*
 * Stand-in for the beacon SDK's error logger factory.
 */
package com.ralrelix.logging;

public class ErrorLoggerFactory {

    public static ErrorLogger getLogger(String name) {
        return new ErrorLogger(name);
    }
}
