package com.zenvevia.amp.lib.locations;

import android.content.Context;
import android.location.Location;

import com.zenvevia.amp.lib.host.HostProvider;

import javax.inject.Inject;

/**
 * The device's location for the app: listeners get updates until they are removed. The
 * application module picks the implementation (GoogleLocationManager by default).
 */
public abstract class AmpLocationManager {

	@Inject protected HostProvider hostProvider;

	public abstract void requestLocationUpdates(AmpLocationListener listener);

	public abstract void requestLocationUpdates(AmpLocationListener listener, long minTime, float minDistance);

	public abstract void requestLocationUpdates(AmpLocationListener listener, long minTime, float minDistance, long timeout);

	public abstract void removeUpdates(AmpLocationListener listener);

	public abstract Location getLastKnownLocation(String provider, Context ctx);

	public abstract Location getLastLocation(Context ctx);

	public abstract boolean haveALocation();

	public abstract boolean gpsEnabled();

	public abstract boolean locationEnabled();

	public abstract void scheduleSendLocationToServer();
}
