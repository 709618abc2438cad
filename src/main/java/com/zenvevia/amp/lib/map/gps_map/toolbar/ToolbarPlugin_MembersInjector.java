package com.zenvevia.amp.lib.map.gps_map.toolbar;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a ToolbarPlugin; each injection asks every provider again.
 */
public final class ToolbarPlugin_MembersInjector implements MembersInjector<ToolbarPlugin> {
  private final Provider<AmpLocationManager> locationManagerProvider;
  private final Provider<FriendFinderManager> ffManagerProvider;
  private final Provider<NavigationManager> navManagerProvider;

  public ToolbarPlugin_MembersInjector(Provider<AmpLocationManager> locationManagerProvider, Provider<FriendFinderManager> ffManagerProvider, Provider<NavigationManager> navManagerProvider) {
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert ffManagerProvider != null;
    this.ffManagerProvider = ffManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<ToolbarPlugin> create(Provider<AmpLocationManager> locationManagerProvider, Provider<FriendFinderManager> ffManagerProvider, Provider<NavigationManager> navManagerProvider) {
    return new ToolbarPlugin_MembersInjector(locationManagerProvider, ffManagerProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(ToolbarPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationManager = locationManagerProvider.get();
    instance.ffManager = ffManagerProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  public static void injectLocationManager(ToolbarPlugin instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectFfManager(ToolbarPlugin instance, Provider<FriendFinderManager> ffManagerProvider) {
    instance.ffManager = ffManagerProvider.get();
  }

  public static void injectNavManager(ToolbarPlugin instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
