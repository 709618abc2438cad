/*
 * Stand-in for the beacon SDK's clock: the system time in milliseconds.
 */
package com.ralrelix.android.util;

public class Clock {

    public long now() {
        return System.currentTimeMillis();
    }
}
