/*
 * A Dagger Factory that makes each MarkerCardPlugin with the no-argument constructor and then runs
 * the members injector on it. Every get therefore returns a new instance with navManager already
 * filled, while init still has to be called with the views and controller.
 */
package com.zenvevia.amp.lib.map.gps_map.locations;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for instances of {@link MarkerCardPlugin}. This class
 * should not be referenced directly from production code.
 *
 */
public final class MarkerCardPlugin_Factory implements Factory<MarkerCardPlugin> {
  private final MembersInjector<MarkerCardPlugin> markerCardPluginMembersInjector;

  public MarkerCardPlugin_Factory(
      MembersInjector<MarkerCardPlugin> markerCardPluginMembersInjector) {
    // This check runs only when Java assertions are enabled.
    assert markerCardPluginMembersInjector != null;
    this.markerCardPluginMembersInjector = markerCardPluginMembersInjector;
  }

  @Override
  public MarkerCardPlugin get() {
    // Creates the instance first and then injects it, so the constructor cannot depend on
    // navManager.
    return MembersInjectors.injectMembers(
        markerCardPluginMembersInjector, new MarkerCardPlugin());
  }

  public static Factory<MarkerCardPlugin> create(
      MembersInjector<MarkerCardPlugin> markerCardPluginMembersInjector) {
    return new MarkerCardPlugin_Factory(markerCardPluginMembersInjector);
  }
}
