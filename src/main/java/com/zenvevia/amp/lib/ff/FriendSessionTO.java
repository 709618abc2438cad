package com.zenvevia.amp.lib.ff;

/**
 * The friend finder service's answer about a session ("SessionId", "SessionTimedOut", and the last
 * position reported to it, "Latitude" and "Longitude", when there is one).
 */
public class FriendSessionTO {
	private int sessionId;
	private boolean sessionTimedOut;
	private Double latitude;
	private Double longitude;

	public int getSessionId() {
		return sessionId;
	}

	public boolean getSessionTimedOut() {
		return sessionTimedOut;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}
}
