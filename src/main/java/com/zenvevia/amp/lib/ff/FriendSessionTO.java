package com.zenvevia.amp.lib.ff;

/**
 * The friend finder service's answer about a session ("SessionId", "SessionTimedOut").
 */
public class FriendSessionTO {
	private int sessionId;
	private boolean sessionTimedOut;

	public int getSessionId() {
		return sessionId;
	}

	public boolean getSessionTimedOut() {
		return sessionTimedOut;
	}
}
