package com.zenvevia.amp.lib.locations;

public class LocationInfoManager {
}
