package com.rallelio.sdk.internal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppStatusTest {

    @Test
    public void splitsPackagesByAvailability() {
        AppStatus status = new AppStatus();
        status.add("com.a", true);
        status.add("com.b", false);
        status.add("com.a", false);
        assertEquals(1, status.getAvailableApps().size());
        assertTrue(status.getUnavailableApps().contains("com.a"));
        assertTrue(status.getUnavailableApps().contains("com.b"));
    }
}
