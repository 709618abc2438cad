package com.zenvevia.amp.lib.locations;

import android.location.Location;

/**
 * Receives the fixes an AmpLocationManager delivers.
 */
public interface AmpLocationListener {

	void onLocationChanged(Location location);

	/**
	 * Location is off, not permitted, or no fix came in time.
	 */
	void onLocationSourceUnavailable();
}
