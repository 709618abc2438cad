package com.zenvevia.amp.lib.locations;

public interface AmpLocationListener {
}
