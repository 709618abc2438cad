/*
 * Fills the locationManager field of an already constructed KindleMapController from a provider.
 * injectMembers rejects a null instance and then assigns a manager requested from the provider.
 * The static injectLocationManager does the same assignment without the null check.
 */
package com.zenvevia.amp.lib.map.gps_map.controller;

import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KindleMapController_MembersInjector
    implements MembersInjector<KindleMapController> {
  private final Provider<AmpLocationManager> locationManagerProvider;

  public KindleMapController_MembersInjector(
      Provider<AmpLocationManager> locationManagerProvider) {
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<KindleMapController> create(
      Provider<AmpLocationManager> locationManagerProvider) {
    return new KindleMapController_MembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(KindleMapController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so whether controllers share one manager depends
    // on how the provider is bound.
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectLocationManager(
      KindleMapController instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
