/*
 * Stand-in for the commerce SDK's log: messages the app developer is meant to see.
 */
package com.rallelio.sdk.internal.util;

import android.util.Log;

public final class ButtonLog {

    private static final String TAG = "ButtonSDK";

    public static void visibleFormat(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }
}
