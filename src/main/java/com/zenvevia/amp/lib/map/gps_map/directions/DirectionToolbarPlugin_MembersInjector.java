package com.zenvevia.amp.lib.map.gps_map.directions;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a DirectionToolbarPlugin; each injection asks every provider again.
 */
public final class DirectionToolbarPlugin_MembersInjector implements MembersInjector<DirectionToolbarPlugin> {
  private final Provider<AmpLocationManager> locationManagerProvider;
  private final Provider<FriendFinderManager> ffManagerProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<DirectionsPlugin> directionsPluginProvider;

  public DirectionToolbarPlugin_MembersInjector(Provider<AmpLocationManager> locationManagerProvider, Provider<FriendFinderManager> ffManagerProvider, Provider<NavigationManager> navManagerProvider, Provider<DirectionsPlugin> directionsPluginProvider) {
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert ffManagerProvider != null;
    this.ffManagerProvider = ffManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert directionsPluginProvider != null;
    this.directionsPluginProvider = directionsPluginProvider;
  }

  public static MembersInjector<DirectionToolbarPlugin> create(Provider<AmpLocationManager> locationManagerProvider, Provider<FriendFinderManager> ffManagerProvider, Provider<NavigationManager> navManagerProvider, Provider<DirectionsPlugin> directionsPluginProvider) {
    return new DirectionToolbarPlugin_MembersInjector(locationManagerProvider, ffManagerProvider, navManagerProvider, directionsPluginProvider);
  }

  @Override
  public void injectMembers(DirectionToolbarPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarPlugin_MembersInjector.injectLocationManager(instance, locationManagerProvider);
    ToolbarPlugin_MembersInjector.injectFfManager(instance, ffManagerProvider);
    ToolbarPlugin_MembersInjector.injectNavManager(instance, navManagerProvider);
    instance.directionsPlugin = directionsPluginProvider.get();
  }

  public static void injectDirectionsPlugin(DirectionToolbarPlugin instance, Provider<DirectionsPlugin> directionsPluginProvider) {
    instance.directionsPlugin = directionsPluginProvider.get();
  }
}
