/*
 * Stand-in for the beacon SDK's visit of a place (not served): arrival and departure times, and
 * the dwell time up to departure or, while the visit lasts, up to now.
 */
package com.ralrelix.android;

public class Visit {

	private final Place place;
	private final long arrivalTimeInMillis;
	private long departureTimeInMillis;

	public Visit(Place place, long arrivalTimeInMillis) {
		this.place = place;
		this.arrivalTimeInMillis = arrivalTimeInMillis;
	}

	public Place getPlace() {
		return place;
	}

	public long getArrivalTimeInMillis() {
		return arrivalTimeInMillis;
	}

	/**
	 * 0 while the visit lasts.
	 */
	public long getDepartureTimeInMillis() {
		return departureTimeInMillis;
	}

	void setDepartureTimeInMillis(long departureTimeInMillis) {
		this.departureTimeInMillis = departureTimeInMillis;
	}

	public long getDwellTimeInMillis() {
		long end = departureTimeInMillis > 0 ? departureTimeInMillis : System.currentTimeMillis();
		return end - arrivalTimeInMillis;
	}
}
