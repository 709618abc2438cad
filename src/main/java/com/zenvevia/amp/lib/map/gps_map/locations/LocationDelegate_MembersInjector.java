/*
 * Fills LocationDelegate's package-visible locationManager field from a provider. Each injection
 * calls get on the provider, so whether instances share one manager depends on how that provider
 * is scoped.
 */
package com.zenvevia.amp.lib.map.gps_map.locations;

import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link LocationDelegate}.
 *
 */
public final class LocationDelegate_MembersInjector
    implements MembersInjector<LocationDelegate> {
  private final Provider<AmpLocationManager> locationManagerProvider;

  public LocationDelegate_MembersInjector(
      Provider<AmpLocationManager> locationManagerProvider) {
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<LocationDelegate> create(
      Provider<AmpLocationManager> locationManagerProvider) {
    return new LocationDelegate_MembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(LocationDelegate instance) {
    // A null instance fails here, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationManager = locationManagerProvider.get();
  }
  
  /**
   * A static variant that takes the provider on each call. It has no null check, so a null
   * instance fails on the field write.
   */
  public static void injectLocationManager(
      LocationDelegate instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
