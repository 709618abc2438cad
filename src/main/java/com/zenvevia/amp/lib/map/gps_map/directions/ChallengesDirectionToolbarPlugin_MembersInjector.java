/*
 * Injects the fields of a ChallengesDirectionToolbarPlugin: first the three it gets as a toolbar
 * plugin, by delegating to ToolbarPlugin_MembersInjector's static helpers, then its own
 * locationManager and directionsPlugin. Each provider is queried at injection time. The static
 * inject methods set one field each, without the null check.
 */
package com.zenvevia.amp.lib.map.gps_map.directions;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengesDirectionToolbarPlugin_MembersInjector implements MembersInjector<ChallengesDirectionToolbarPlugin> {
  private final Provider<AmpLocationManager> locationManagerProvider;

  private final Provider<FriendFinderManager> ffManagerProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<ChallengesDirectionsPlugin> directionsPluginProvider;

  public ChallengesDirectionToolbarPlugin_MembersInjector(Provider<AmpLocationManager> locationManagerProvider, Provider<FriendFinderManager> ffManagerProvider, Provider<NavigationManager> navManagerProvider, Provider<ChallengesDirectionsPlugin> directionsPluginProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored as given.
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert ffManagerProvider != null;
    this.ffManagerProvider = ffManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert directionsPluginProvider != null;
    this.directionsPluginProvider = directionsPluginProvider;
  }

  public static MembersInjector<ChallengesDirectionToolbarPlugin> create(Provider<AmpLocationManager> locationManagerProvider, Provider<FriendFinderManager> ffManagerProvider, Provider<NavigationManager> navManagerProvider, Provider<ChallengesDirectionsPlugin> directionsPluginProvider) {  
    return new ChallengesDirectionToolbarPlugin_MembersInjector(locationManagerProvider, ffManagerProvider, navManagerProvider, directionsPluginProvider);
  }

  @Override
  public void injectMembers(ChallengesDirectionToolbarPlugin instance) {  
    // Rejecting null up front means no provider is queried for a missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ToolbarPlugin_MembersInjector.injectLocationManager(instance, locationManagerProvider);
    ToolbarPlugin_MembersInjector.injectFfManager(instance, ffManagerProvider);
    ToolbarPlugin_MembersInjector.injectNavManager(instance, navManagerProvider);
    // The location provider is queried again here for instance.locationManager; with an unscoped
    // provider, each get() may return a different manager.
    instance.locationManager = locationManagerProvider.get();
    instance.directionsPlugin = directionsPluginProvider.get();
  }

  public static void injectLocationManager(ChallengesDirectionToolbarPlugin instance, Provider<AmpLocationManager> locationManagerProvider) {  
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectDirectionsPlugin(ChallengesDirectionToolbarPlugin instance, Provider<ChallengesDirectionsPlugin> directionsPluginProvider) {  
    instance.directionsPlugin = directionsPluginProvider.get();
  }
}
