package com.zenvevia.amp.lib.locations;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.zenvevia.amp.lib.di.HasApplicationComponent;


/**
 * The default location manager: updates come from the fused location client, provider state and
 * last fixes from Android's location service. A listener whose updates can't start (no provider
 * enabled, no permission, or no fix before the timeout it asked for) is told the source is
 * unavailable.
 */
public class GoogleLocationManager extends ProviderLocationManager<LocationCallback> {
	private static final String TAG = "GoogleLocationManager";

	private final FusedLocationProviderClient client;

	public GoogleLocationManager(Context ctx) {
		super(ctx);
		((HasApplicationComponent) ctx.getApplicationContext()).getComponent().inject(this);
		client = LocationServices.getFusedLocationProviderClient(ctx);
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
		registered(listener, callback, timeout);
	}

	@Override
	public void removeUpdates(AmpLocationListener listener) {
		LocationCallback callback = registrations.remove(listener);
		if (callback != null) {
			client.removeLocationUpdates(callback);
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
}
