/*
 * A Dagger Factory that makes each LocationDelegate with the no-argument constructor and then runs
 * the members injector on it. Every get therefore returns a new instance whose locationManager is
 * already filled, while init still has to be called.
 */
package com.zenvevia.amp.lib.map.gps_map.locations;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for instances of {@link LocationDelegate}. This class
 * should not be referenced directly from production code.
 *
 */
public final class LocationDelegate_Factory implements Factory<LocationDelegate> {
  private final MembersInjector<LocationDelegate> locationDelegateMembersInjector;

  public LocationDelegate_Factory(
      MembersInjector<LocationDelegate> locationDelegateMembersInjector) {
    // This check runs only when Java assertions are enabled.
    assert locationDelegateMembersInjector != null;
    this.locationDelegateMembersInjector = locationDelegateMembersInjector;
  }

  @Override
  public LocationDelegate get() {
    // Creates the instance first and then injects it, so the constructor cannot depend on
    // locationManager.
    return MembersInjectors.injectMembers(
        locationDelegateMembersInjector, new LocationDelegate());
  }

  public static Factory<LocationDelegate> create(
      MembersInjector<LocationDelegate> locationDelegateMembersInjector) {
    return new LocationDelegate_Factory(locationDelegateMembersInjector);
  }
}
