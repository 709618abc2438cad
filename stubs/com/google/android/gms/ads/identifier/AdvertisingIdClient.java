/*
 * Stand-in for Google Play services' advertising id client (not served by a registry; the id comes
 * from the device's Play services). This machine has none, so no id is available.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }

    /**
     * Without Play services there is no advertising id: the answer is null.
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        return null;
    }
}
