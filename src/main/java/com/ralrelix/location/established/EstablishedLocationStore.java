package com.ralrelix.location.established;

import android.content.SharedPreferences;

/**
 * EstablishedLocationStore is a SharedPreferences store to keep track of Location objects.
 * It keeps a Map, unique indexed by Location.id.
 * 
 *
 */
public final class EstablishedLocationStore extends com.ralrelix.internal.persistance.PreferencesMapStore {
    
	/**
	 * @param name
	 * @param preferences
	 * @throws Exception
	 */
	public EstablishedLocationStore(String name, SharedPreferences preferences) throws Exception {
		// Entries are kept under the given name and deserialized as Location.
		super(name, preferences, Location.class);
	}

    @Override
    protected final Object keyOf(Object value) {
        // The id is the map key, so storing a Location with an existing id replaces the old entry.
        return ((Location) value).getId();
    }
}
