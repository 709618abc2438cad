package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;

import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.track.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tour being walked: its stops in order, the index of the stop reached (-1 before the first)
 * and the routes between neighbouring stops.
 */
public class TourService {
	private static final List<AmpLocation> tourLocations = new ArrayList<AmpLocation>();
	private static final Map<Integer, Track> tracks = new HashMap<Integer, Track>();
	private static int indexInTour = -1;
	private static int directionType = -1;
	private static int setupCount;

	/**
	 * Clears the stops, the routes and the position.
	 */
	public static synchronized void restartTour() {
		tourLocations.clear();
		tracks.clear();
		indexInTour = -1;
		setupCount++;
	}

	public static synchronized void addTourLocation(AmpLocation location) {
		tourLocations.add(location);
	}

	public static synchronized List<AmpLocation> getTourLocations() {
		return tourLocations;
	}

	public static synchronized int getIndexInTour() {
		return indexInTour;
	}

	public static synchronized void setIndexInTour(int index) {
		indexInTour = index;
	}

	public static synchronized void incrementIndexInTour() {
		indexInTour++;
	}

	public static synchronized void decrementIndexInTour() {
		indexInTour--;
	}

	public static void setDirectionType(int type) {
		directionType = type;
	}

	public static int getDirectionType() {
		return directionType;
	}

	private static synchronized AmpLocation getLocation(int index) {
		return index >= 0 && index < tourLocations.size() ? tourLocations.get(index) : null;
	}

	public static AmpLocation getTourStart() {
		return getLocation(0);
	}

	public static AmpLocation getCurrentTourLocation() {
		return getLocation(getIndexInTour());
	}

	public static AmpLocation getNextTourLocation() {
		return getLocation(getIndexInTour() + 1);
	}

	public static AmpLocation getPreviousTourLocation() {
		return getLocation(getIndexInTour() - 1);
	}

	public static synchronized boolean isLastLocation() {
		return indexInTour >= tourLocations.size() - 1;
	}

	/**
	 * The route from stop index to stop index + 1, or null when it is not (yet) fetched.
	 */
	public static synchronized Track getTrack(int index) {
		return tracks.get(index);
	}

	/**
	 * Fetches the routes between neighbouring stops in the background, then tells the delegate on
	 * the UI thread. With no direction type (-1) nothing is fetched. A restart while fetching drops
	 * what that fetch found.
	 */
	public static void setupTour(final DirectionsService.DirectionsDelegate delegate, final Activity activity) {
		final List<AmpLocation> stops;
		final int setup;
		synchronized (TourService.class) {
			stops = new ArrayList<AmpLocation>(tourLocations);
			setup = setupCount;
		}
		final int mode = directionType;
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (mode != -1) {
					for (int i = 0; i + 1 < stops.size(); i++) {
						synchronized (TourService.class) {
							if (setup != setupCount || tracks.containsKey(i)) {
								continue;
							}
						}
						AmpLocation from = stops.get(i);
						AmpLocation to = stops.get(i + 1);
						Track track = DirectionsService.getDirections(new LatLngPair(from.getLatitude(), from.getLongitude()),
								new LatLngPair(to.getLatitude(), to.getLongitude()), mode);
						synchronized (TourService.class) {
							if (track != null && setup == setupCount) {
								tracks.put(i, track);
							}
						}
					}
				}
				if (activity != null && delegate != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							delegate.finishedLoading();
						}
					});
				}
			}
		}).start();
	}
}
