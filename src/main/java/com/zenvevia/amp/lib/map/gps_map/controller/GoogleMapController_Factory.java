/*
 * Supplies GoogleMapController to Dagger; create() returns one shared stateless factory, while
 * every get() builds a new controller.
 */
package com.zenvevia.amp.lib.map.gps_map.controller;

import dagger.internal.Factory;

public final class GoogleMapController_Factory implements Factory<GoogleMapController> {
  private static final GoogleMapController_Factory INSTANCE =
      new GoogleMapController_Factory();

  @Override
  public GoogleMapController get() {
    return new GoogleMapController();
  }

  public static Factory<GoogleMapController> create() {
    return INSTANCE;
  }
}
