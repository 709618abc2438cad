/*
 * A Dagger members injector that sets AmpMapView's navManager field from a Provider, on a whole
 * instance or through the static single-field helper.
 */
package com.zenvevia.amp.lib.map;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmpMapView_MembersInjector implements
    MembersInjector<AmpMapView> {
  private final Provider<NavigationManager> navManagerProvider;

  public AmpMapView_MembersInjector(
      Provider<NavigationManager> navManagerProvider) {
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<AmpMapView> create(
      Provider<NavigationManager> navManagerProvider) {
    return new AmpMapView_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(AmpMapView instance) {
    // Fails fast with a clear message on a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navManager = navManagerProvider.get();
  }

  public static void injectNavManager(
      AmpMapView instance, Provider<NavigationManager> navManagerProvider) {
    // Unlike injectMembers, this helper does not check the instance for null.
    instance.navManager = navManagerProvider.get();
  }
}
