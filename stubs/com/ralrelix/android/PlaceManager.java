/*
 * Stand-in for the beacon SDK's place manager (not served): while monitoring, the visits it is
 * told of (visitStarted / visitEnded, from whatever detects them) are kept as the current visits
 * and delivered to the registered listeners.
 */
package com.ralrelix.android;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PlaceManager {

	private static final PlaceManager INSTANCE = new PlaceManager();

	private final List<PlaceEventListener> listeners = new CopyOnWriteArrayList<PlaceEventListener>();
	private final List<Visit> currentVisits = new CopyOnWriteArrayList<Visit>();
	private boolean monitoring;

	private PlaceManager() {
	}

	public static PlaceManager getInstance() {
		return INSTANCE;
	}

	public void addListener(PlaceEventListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(PlaceEventListener listener) {
		listeners.remove(listener);
	}

	public boolean isMonitoring() {
		return monitoring;
	}

	public void startMonitoring() {
		monitoring = true;
	}

	/**
	 * Stops monitoring and forgets the current visits without reporting their end.
	 */
	public void stopMonitoring() {
		monitoring = false;
		currentVisits.clear();
	}

	public List<Visit> currentVisits() {
		return new ArrayList<Visit>(currentVisits);
	}

	/**
	 * Starts a visit of the place now, tells the listeners and presents the place's
	 * communications. Ignored while not monitoring.
	 */
	public Visit visitStarted(Place place, List<Communication> communications) {
		if (!monitoring) {
			return null;
		}
		Visit visit = new Visit(place, System.currentTimeMillis());
		currentVisits.add(visit);
		for (PlaceEventListener listener : listeners) {
			listener.onVisitStart(visit);
		}
		if (communications != null && !communications.isEmpty()) {
			CommunicationManager.getInstance().deliver(communications, visit);
		}
		return visit;
	}

	/**
	 * Ends the current visit of the place now and tells the listeners.
	 */
	public Visit visitEnded(Place place) {
		for (Visit visit : currentVisits) {
			if (visit.getPlace() == place) {
				visit.setDepartureTimeInMillis(System.currentTimeMillis());
				currentVisits.remove(visit);
				for (PlaceEventListener listener : listeners) {
					listener.onVisitEnd(visit);
				}
				return visit;
			}
		}
		return null;
	}
}
