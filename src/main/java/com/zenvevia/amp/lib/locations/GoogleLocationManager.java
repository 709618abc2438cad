package com.zenvevia.amp.lib.locations;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.zenvevia.amp.lib.di.HasApplicationComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * The default location manager: updates come from the fused location client, provider state and
 * last fixes from Android's location service. A listener whose updates can't start (no provider
 * enabled, no permission, or no fix before the timeout it asked for) is told the source is
 * unavailable.
 */
public class GoogleLocationManager extends AmpLocationManager {
	private static final String TAG = "GoogleLocationManager";
	private static final long DEFAULT_MIN_TIME = 5000;
	private static final float DEFAULT_MIN_DISTANCE = 0f;

	private final LocationManager androidLocationManager;
	private final FusedLocationProviderClient client;
	private final Map<AmpLocationListener, LocationCallback> callbacks = new HashMap<AmpLocationListener, LocationCallback>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Location lastLocation;
	private boolean sendNextLocation;

	public GoogleLocationManager(Context ctx) {
		((HasApplicationComponent) ctx.getApplicationContext()).getComponent().inject(this);
		androidLocationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		client = LocationServices.getFusedLocationProviderClient(ctx);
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
		final LocationCallback callback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult result) {
				Location location = result.getLastLocation();
				if (location != null) {
					onNewLocation(location);
					listener.onLocationChanged(location);
				}
			}
		};
		LocationRequest request = LocationRequest.create().setInterval(minTime).setFastestInterval(minTime)
				.setSmallestDisplacement(minDistance).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		try {
			client.requestLocationUpdates(request, callback, Looper.getMainLooper());
		} catch (SecurityException e) {
			Log.w(TAG, "no location permission", e);
			listener.onLocationSourceUnavailable();
			return;
		}
		callbacks.put(listener, callback);
		if (timeout > 0) {
			final long requested = System.currentTimeMillis();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					boolean noFix = lastLocation == null || lastLocation.getTime() < requested;
					if (callbacks.get(listener) == callback && noFix) {
						removeUpdates(listener);
						listener.onLocationSourceUnavailable();
					}
				}
			}, timeout);
		}
	}

	@Override
	public void removeUpdates(AmpLocationListener listener) {
		LocationCallback callback = callbacks.remove(listener);
		if (callback != null) {
			client.removeLocationUpdates(callback);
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
	 * The latest fix these updates delivered, or else the newest one Android knows.
	 */
	@Override
	public Location getLastLocation(Context ctx) {
		if (lastLocation != null) {
			return lastLocation;
		}
		try {
			return client.getLastLocation().getResult();
		} catch (SecurityException e) {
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

	private void onNewLocation(Location location) {
		lastLocation = location;
		if (sendNextLocation) {
			sendNextLocation = false;
			LocationSender.send(this, location);
		}
	}
}
