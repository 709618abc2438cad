package com.zenvevia.amp.lib.locations.kindle;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenvevia.amp.lib.locations.AmpLocationListener;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.LocationSender;

import java.util.HashMap;
import java.util.Map;

/**
 * Location manager for devices without Google Play services: updates come straight from Android's
 * location service, from GPS when it is on and otherwise from the network provider.
 */
public class KindleLocationManager extends AmpLocationManager {
	private static final String TAG = "KindleLocationManager";
	private static final long DEFAULT_MIN_TIME = 5000;
	private static final float DEFAULT_MIN_DISTANCE = 0f;

	private final LocationManager androidLocationManager;
	private final Map<AmpLocationListener, LocationListener> listeners = new HashMap<AmpLocationListener, LocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Location lastLocation;
	private boolean sendNextLocation;

	public KindleLocationManager(Context ctx) {
		androidLocationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void requestLocationUpdates(AmpLocationListener listener) {
		requestLocationUpdates(listener, DEFAULT_MIN_TIME, DEFAULT_MIN_DISTANCE);
	}

	@Override
	public void requestLocationUpdates(AmpLocationListener listener, long minTime, float minDistance) {
		requestLocationUpdates(listener, minTime, minDistance, 0);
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
		listeners.put(listener, androidListener);
		if (timeout > 0) {
			final long requested = System.currentTimeMillis();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					boolean noFix = lastLocation == null || lastLocation.getTime() < requested;
					if (listeners.get(listener) == androidListener && noFix) {
						removeUpdates(listener);
						listener.onLocationSourceUnavailable();
					}
				}
			}, timeout);
		}
	}

	@Override
	public void removeUpdates(AmpLocationListener listener) {
		LocationListener androidListener = listeners.remove(listener);
		if (androidListener != null) {
			androidLocationManager.removeUpdates(androidListener);
		}
	}

	@Override
	public Location getLastKnownLocation(String provider, Context ctx) {
		try {
			return androidLocationManager.getLastKnownLocation(provider);
		} catch (SecurityException e) {
			return null;
		} catch (IllegalArgumentException e) {
			// unknown provider
			return null;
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

	@Override
	public boolean haveALocation() {
		return getLastLocation(null) != null;
	}

	@Override
	public boolean gpsEnabled() {
		return androidLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@Override
	public boolean locationEnabled() {
		return gpsEnabled() || androidLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * The next fix that arrives through requested updates is posted to the data service.
	 */
	@Override
	public void scheduleSendLocationToServer() {
		sendNextLocation = true;
	}

	private void onNewLocation(Location location) {
		lastLocation = location;
		if (sendNextLocation) {
			sendNextLocation = false;
			LocationSender.send(this, location);
		}
	}
}
