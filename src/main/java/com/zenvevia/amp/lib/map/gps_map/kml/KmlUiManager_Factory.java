package com.zenvevia.amp.lib.map.gps_map.kml;

import dagger.internal.Factory;

/**
 * KmlUiManager has nothing to inject, so one shared factory serves every caller.
 */
public final class KmlUiManager_Factory implements Factory<KmlUiManager> {
  private static final KmlUiManager_Factory INSTANCE = new KmlUiManager_Factory();

  @Override
  public KmlUiManager get() {
    return new KmlUiManager();
  }

  public static Factory<KmlUiManager> create() {
    return INSTANCE;
  }
}
