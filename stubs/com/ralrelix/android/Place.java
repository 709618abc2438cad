/*
 * Stand-in for the beacon SDK's place (a beacon or geofence region; not served).
 */
package com.ralrelix.android;

public class Place {

	private final String identifier;
	private final String name;
	private final Attributes attributes;

	public Place(String identifier, String name, Attributes attributes) {
		this.identifier = identifier;
		this.name = name;
		this.attributes = attributes;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getName() {
		return name;
	}

	public Attributes getAttributes() {
		return attributes;
	}
}
