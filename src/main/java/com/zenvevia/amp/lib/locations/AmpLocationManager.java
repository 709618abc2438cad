package com.zenvevia.amp.lib.locations;

public abstract class AmpLocationManager {
}
