/*
 * Stand-in for the beacon SDK's tagged logger: writes a message under its tag to the Android log
 * and to LogCapture.
 */
package com.ralrelix.logging;

import android.util.Log;

import com.ralrelix.logging.capture.LogCapture;

public class TaggedLogger {

    private final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.i(tag, message);
        LogCapture.capture("INFO", tag, "[" + tag + "] " + message);
    }
}
