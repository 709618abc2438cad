/*
 * Stand-in for the commerce SDK's thread factory: daemon threads under the given name.
 */
package com.rallelio.sdk.internal.util;

import java.util.concurrent.ThreadFactory;

public class ButtonThreadFactory implements ThreadFactory {

    private final String mName;

    public ButtonThreadFactory(String name) {
        mName = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, mName);
        thread.setDaemon(true);
        return thread;
    }
}
