package com.zenvevia.amp.lib.locations;

import android.location.Location;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.messaging.Messaging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a device's location to the data service, beside the device's other records
 * (app/{domain}/device/{device id}/location), off the calling thread. The data service's host comes
 * from the location manager's injected HostProvider.
 */
public final class LocationSender {
	private static final String TAG = "LocationSender";

	private LocationSender() {
	}

	public static void send(AmpLocationManager manager, final Location location) {
		final HostProvider hostProvider = manager.hostProvider;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = hostProvider.getDataServiceUrl() + "app/" + AppDomain.getAppDomainID()
						+ "/device/" + Messaging.getGcmDeviceId() + "/location";
				try {
					JSONObject body = new JSONObject();
					body.put("latitude", location.getLatitude());
					body.put("longitude", location.getLongitude());
					body.put("accuracy", location.getAccuracy());
					body.put("time", location.getTime());
					HttpAmpService httpAmpService = new HttpAmpService(url);
					httpAmpService.sendRequestOnly(body.toString(), HttpAmpService.JSON_CONTENT, HttpAmpService.POST);
					Log.d(TAG, "sent location to " + url + ", status " + httpAmpService.getResponseStatus());
				} catch (JSONException e) {
					Log.e(TAG, "could not build the location", e);
				}
			}
		}).start();
	}
}
