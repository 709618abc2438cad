package com.zenvevia.amp.lib.map.gps_map.locations;

/**
 * Defaults for how locations are drawn on the map.
 */
public class LocationSettings {
	/** Width of a map pin in dp when none is set. */
	public static final int MAP_PIN_DEFAULT_WIDTH = 32;
}
