/*
 * Stand-in for the commerce SDK's entry point: the started instance, if any, and its remote
 * logger. Nothing in this project starts it, so getButton() answers null.
 */
package com.rallelio.sdk;

import com.rallelio.sdk.internal.util.RemoteLogger;

public final class Button {

    private static Button sButton;

    private final RemoteLogger mRemoteLogger;

    private Button(RemoteLogger remoteLogger) {
        mRemoteLogger = remoteLogger;
    }

    public static Button getButton() {
        return sButton;
    }

    public RemoteLogger getRemoteLogger() {
        return mRemoteLogger;
    }
}
