package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.AsyncTask;

import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the map's locations within the near-me radius (in metres; 0 or less takes them all) of
 * the given location, then plots them on the UI thread and hands the markers to the delegate.
 */
public class NearMeTask extends AsyncTask<Location, Void, List<AmpLocation>> {

	public interface NearMeDelegate {
		int getNearMeRadius();
		int getMapPinWidth();
		void finishedNearMeUpdate(LocationMarkers markers);
	}

	private final NearMeDelegate delegate;
	private final MapController mapController;
	private final int mapId;
	private final String mapPinPath;
	private final Activity activity;

	public NearMeTask(NearMeDelegate delegate, MapController mapController, int mapId, String mapPinPath, Activity activity) {
		this.delegate = delegate;
		this.mapController = mapController;
		this.mapId = mapId;
		this.mapPinPath = mapPinPath;
		this.activity = activity;
	}

	@Override
	protected List<AmpLocation> doInBackground(Location... params) {
		List<AmpLocation> nearby = new ArrayList<AmpLocation>();
		List<AmpLocation> locations = LocationInfoManager.getLocationsForMap(mapId);
		Location me = params.length > 0 ? params[0] : null;
		if (locations == null) {
			return nearby;
		}
		int radius = delegate.getNearMeRadius();
		float[] distance = new float[1];
		for (AmpLocation loc : locations) {
			if (me == null || radius <= 0) {
				nearby.add(loc);
				continue;
			}
			Location.distanceBetween(me.getLatitude(), me.getLongitude(), loc.getLatitude(), loc.getLongitude(), distance);
			if (distance[0] <= radius) {
				nearby.add(loc);
			}
		}
		return nearby;
	}

	@Override
	protected void onPostExecute(final List<AmpLocation> locations) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		if (Utils.isNullOrEmpty(mapPinPath)) {
			plot(locations, null);
		} else {
			int pinDimen = (int) PxConverter.convertDpToPixel(delegate.getMapPinWidth());
			ImageFinder.getBitmap(mapPinPath, pinDimen, pinDimen, false, true, false, new ImageFinder.BitmapLoadedListener() {
				@Override
				public void onBitmapLoaded(Bitmap bitmap) {
					plot(locations, bitmap);
				}
			});
		}
	}

	private void plot(List<AmpLocation> locations, Bitmap icon) {
		LocationMarkers markers = new LocationMarkers(mapController, icon);
		markers.addMarkers(locations);
		delegate.finishedNearMeUpdate(markers);
	}
}
