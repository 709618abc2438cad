/*
 * Stand-in for the beacon SDK's log destination contract, as LogCapture, SDCardFiles and Upload
 * use it.
 */
package com.ralrelix.logging.capture;

public interface LogDest {

    /** Whether this destination takes the entry; if so its lines follow through logLine. */
    boolean log(LogCapture.LogEntry le);

    void logLine(String line);

    void flush();

    void roll();

    void shutdown();
}
