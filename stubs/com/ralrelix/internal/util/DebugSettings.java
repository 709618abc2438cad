/*
 * Stand-in for the beacon SDK's debug settings: whether debug output is on.
 */
package com.ralrelix.internal.util;

public class DebugSettings {

    public boolean enabled;

    public DebugSettings(boolean enabled) {
        this.enabled = enabled;
    }
}
