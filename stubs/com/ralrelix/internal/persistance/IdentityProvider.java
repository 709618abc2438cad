/*
 * Stand-in for the beacon SDK's identity provider: an application instance identifier made once
 * (a random UUID) and kept in shared preferences.
 */
package com.ralrelix.internal.persistance;

import android.content.SharedPreferences;

import java.util.UUID;

public class IdentityProvider {

    private static final String KEY = "application_instance_identifier";
    private final SharedPreferences preferences;

    public IdentityProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public synchronized Identity getIdentity() {
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, id).commit();
        }
        return new Identity(id);
    }

    public static class Identity {
        private final String applicationInstanceIdentifier;

        Identity(String applicationInstanceIdentifier) {
            this.applicationInstanceIdentifier = applicationInstanceIdentifier;
        }

        public String getApplicationInstanceIdentifier() {
            return applicationInstanceIdentifier;
        }
    }
}
