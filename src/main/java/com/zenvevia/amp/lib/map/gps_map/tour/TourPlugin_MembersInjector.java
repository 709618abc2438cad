package com.zenvevia.amp.lib.map.gps_map.tour;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a TourPlugin; each injection asks every provider again.
 */
public final class TourPlugin_MembersInjector implements MembersInjector<TourPlugin> {
  private final Provider<NavigationManager> navManagerProvider;

  public TourPlugin_MembersInjector(Provider<NavigationManager> navManagerProvider) {
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<TourPlugin> create(Provider<NavigationManager> navManagerProvider) {
    return new TourPlugin_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(TourPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navManager = navManagerProvider.get();
  }

  public static void injectNavManager(TourPlugin instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
