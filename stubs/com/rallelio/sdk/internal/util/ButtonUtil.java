/*
 * Stand-in for the commerce SDK's helpers: a throwable as its printed stack trace.
 */
package com.rallelio.sdk.internal.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ButtonUtil {

    public static String toString(Throwable throwable) {
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
