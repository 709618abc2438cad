package com.zenvevia.amp.lib.locations;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * What the location managers share: provider state and last fixes from Android's location service,
 * the timeout on requested updates, and posting the next fix to the data service. A subclass
 * starts and stops the updates, keeping each listener's registration R in {@link #registrations}.
 */
public abstract class ProviderLocationManager<R> extends AmpLocationManager {
	private static final long DEFAULT_MIN_TIME = 5000;
	private static final float DEFAULT_MIN_DISTANCE = 0f;

	protected final LocationManager androidLocationManager;
	protected final Map<AmpLocationListener, R> registrations = new HashMap<AmpLocationListener, R>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	protected Location lastLocation;
	private boolean sendNextLocation;

	protected ProviderLocationManager(Context ctx) {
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
	 * Keeps the listener's registration. With a timeout above 0, a listener that has no fix within
	 * that many milliseconds is removed and told the source is unavailable.
	 */
	protected void registered(final AmpLocationListener listener, final R registration, long timeout) {
		registrations.put(listener, registration);
		if (timeout > 0) {
			final long requested = System.currentTimeMillis();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					boolean noFix = lastLocation == null || lastLocation.getTime() < requested;
					if (registrations.get(listener) == registration && noFix) {
						removeUpdates(listener);
						listener.onLocationSourceUnavailable();
					}
				}
			}, timeout);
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

	protected void onNewLocation(Location location) {
		lastLocation = location;
		if (sendNextLocation) {
			sendNextLocation = false;
			LocationSender.send(this, location);
		}
	}
}
