/*
 * Stand-in for the beacon SDK's error logger: writes the message and the exception to the Android
 * log and to LogCapture.
 */
package com.ralrelix.logging;

import android.util.Log;

import com.ralrelix.logging.capture.LogCapture;

public class ErrorLogger {

    private final String name;

    public ErrorLogger(String name) {
        this.name = name;
    }

    public void error(String message, Exception e) {
        Log.e(name, message, e);
        LogCapture.capture("ERROR", name, message, e);
    }
}
