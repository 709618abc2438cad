/*
 * Dagger factory whose get returns a new MapSettings on each call, while create always hands back
 * one shared factory.
 */
package com.zenvevia.amp.lib.map.gps_map;

import dagger.internal.Factory;

public final class MapSettings_Factory implements Factory<MapSettings> {
  private static final MapSettings_Factory INSTANCE = new MapSettings_Factory();

  @Override
  public MapSettings get() {
    return new MapSettings();
  }

  public static Factory<MapSettings> create() {
    return INSTANCE;
  }
}
