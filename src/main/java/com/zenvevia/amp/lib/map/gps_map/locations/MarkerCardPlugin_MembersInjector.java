/*
 * Fills MarkerCardPlugin's package-visible navManager field from a provider. Each injection calls
 * get on the provider, so the provider's scope decides whether plugins share one manager.
 */
package com.zenvevia.amp.lib.map.gps_map.locations;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link MarkerCardPlugin}.
 *
 */
public final class MarkerCardPlugin_MembersInjector
    implements MembersInjector<MarkerCardPlugin> {
  private final Provider<NavigationManager> navManagerProvider;

  public MarkerCardPlugin_MembersInjector(
      Provider<NavigationManager> navManagerProvider) {
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<MarkerCardPlugin> create(
      Provider<NavigationManager> navManagerProvider) {
    return new MarkerCardPlugin_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(MarkerCardPlugin instance) {
    // A null instance fails here, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navManager = navManagerProvider.get();
  }
  
  /**
   * A static variant that takes the provider on each call. It has no null check, so a null
   * instance fails on the field write.
   */
  public static void injectNavManager(
      MarkerCardPlugin instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
