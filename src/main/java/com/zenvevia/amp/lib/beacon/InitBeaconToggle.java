package com.zenvevia.amp.lib.beacon;

/**
 * Process-wide flag telling whether beacons have been started, so that they are started once.
 */
public class InitBeaconToggle {

	private static final InitBeaconToggle INSTANCE = new InitBeaconToggle();

	private boolean beaconsInitialized = false;

	private InitBeaconToggle() {
	}

	public static InitBeaconToggle getInstance() {
		return INSTANCE;
	}

	public synchronized boolean getBeaconInitialized() {
		return beaconsInitialized;
	}

	public synchronized void setBeaconsInitialized(boolean initialized) {
		this.beaconsInitialized = initialized;
	}
}
