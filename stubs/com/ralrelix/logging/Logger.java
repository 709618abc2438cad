/*
 * Stand-in for the beacon SDK's logger (the SDK is not served by a registry). It writes each entry
 * to the Android log and hands it to LogCapture, which sends it to the registered destinations.
 */
package com.ralrelix.logging;

import android.util.Log;

import com.ralrelix.logging.capture.LogCapture;

public class Logger {

    private final String name;

    public Logger(String name) {
        this.name = name;
    }

    /**
     * Each "{}" in the format takes the next argument; a Throwable left over at the end is logged
     * with its stack.
     */
    public void error(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        int next = 0;
        int from = 0;
        int at;
        while ((at = format.indexOf("{}", from)) >= 0 && next < args.length) {
            sb.append(format, from, at).append(args[next++]);
            from = at + 2;
        }
        sb.append(format.substring(from));
        Throwable t = next < args.length && args[args.length - 1] instanceof Throwable
                ? (Throwable) args[args.length - 1] : null;
        Log.e(name, sb.toString(), t);
        LogCapture.capture("ERROR", name, sb.toString(), t);
    }
}
