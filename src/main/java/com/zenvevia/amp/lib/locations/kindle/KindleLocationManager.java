package com.zenvevia.amp.lib.locations.kindle;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.lib.locations.ProviderLocationManager;

/**
 * Location manager for devices without Google Play services: updates come straight from Android's
 * location service, from GPS when it is on and otherwise from the network provider.
 */
public class KindleLocationManager extends ProviderLocationManager<LocationListener> {
	private static final String TAG = "KindleLocationManager";

	public KindleLocationManager(Context ctx) {
		super(ctx);
	}

	/**
	 * With a timeout above 0, a listener that has no fix within that many milliseconds is removed
	 * and told the source is unavailable.
	 */
	@Override
	public void requestLocationUpdates(final AmpLocationListener listener, long minTime, float minDistance, long timeout) {
		removeUpdates(listener);
		if (!locationEnabled()) {
			listener.onLocationSourceUnavailable();
			return;
		}
		String provider = gpsEnabled() ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
		final LocationListener androidListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				onNewLocation(location);
				listener.onLocationChanged(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
				if (!locationEnabled()) {
					listener.onLocationSourceUnavailable();
				}
			}
		};
		try {
			androidLocationManager.requestLocationUpdates(provider, minTime, minDistance, androidListener, Looper.getMainLooper());
		} catch (SecurityException e) {
			Log.w(TAG, "no location permission", e);
			listener.onLocationSourceUnavailable();
			return;
		}
		registered(listener, androidListener, timeout);
	}

	@Override
	public void removeUpdates(AmpLocationListener listener) {
		LocationListener androidListener = registrations.remove(listener);
		if (androidListener != null) {
			androidLocationManager.removeUpdates(androidListener);
		}
	}

	/**
	 * The latest fix these updates delivered, or else the newer of the GPS and network fixes.
	 */
	@Override
	public Location getLastLocation(Context ctx) {
		if (lastLocation != null) {
			return lastLocation;
		}
		Location gps = getLastKnownLocation(LocationManager.GPS_PROVIDER, ctx);
		Location network = getLastKnownLocation(LocationManager.NETWORK_PROVIDER, ctx);
		if (gps == null || (network != null && network.getTime() > gps.getTime())) {
			return network;
		}
		return gps;
	}
}
