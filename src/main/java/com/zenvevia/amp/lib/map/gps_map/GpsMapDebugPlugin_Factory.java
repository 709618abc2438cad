/*
 * Hands out GpsMapDebugPlugin objects from one shared, stateless factory, and each get call builds
 * a new plugin with its no-argument constructor.
 */
package com.zenvevia.amp.lib.map.gps_map;

import dagger.internal.Factory;

public final class GpsMapDebugPlugin_Factory implements Factory<GpsMapDebugPlugin> {
  private static final GpsMapDebugPlugin_Factory INSTANCE = new GpsMapDebugPlugin_Factory();

  @Override
  public GpsMapDebugPlugin get() {  
    return new GpsMapDebugPlugin();  
  }

  public static Factory<GpsMapDebugPlugin> create() {
    return INSTANCE;
  }
}
