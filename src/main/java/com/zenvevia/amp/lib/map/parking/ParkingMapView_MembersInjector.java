package com.zenvevia.amp.lib.map.parking;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a ParkingMapView; each injection asks every provider again.
 */
public final class ParkingMapView_MembersInjector implements MembersInjector<ParkingMapView> {
  private final Provider<NavigationManager> navManagerProvider;

  public ParkingMapView_MembersInjector(Provider<NavigationManager> navManagerProvider) {
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<ParkingMapView> create(Provider<NavigationManager> navManagerProvider) {
    return new ParkingMapView_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(ParkingMapView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navManager = navManagerProvider.get();
  }

  public static void injectNavManager(ParkingMapView instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
