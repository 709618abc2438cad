package com.zenvevia.amp.lib.map.gps_map.kml;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a KmlPlugin; each injection asks every provider again.
 */
public final class KmlPlugin_MembersInjector implements MembersInjector<KmlPlugin> {
  private final Provider<KmlUiManager> kmlUiManagerProvider;
  private final Provider<NavigationManager> navManagerProvider;

  public KmlPlugin_MembersInjector(Provider<KmlUiManager> kmlUiManagerProvider, Provider<NavigationManager> navManagerProvider) {
    assert kmlUiManagerProvider != null;
    this.kmlUiManagerProvider = kmlUiManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<KmlPlugin> create(Provider<KmlUiManager> kmlUiManagerProvider, Provider<NavigationManager> navManagerProvider) {
    return new KmlPlugin_MembersInjector(kmlUiManagerProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(KmlPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.kmlUiManager = kmlUiManagerProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  public static void injectKmlUiManager(KmlPlugin instance, Provider<KmlUiManager> kmlUiManagerProvider) {
    instance.kmlUiManager = kmlUiManagerProvider.get();
  }

  public static void injectNavManager(KmlPlugin instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
