package com.zenvevia.amp.lib.map.gps_map.tour;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new TourPlugin on every get() through its no-arg constructor, then injects its fields.
 */
public final class TourPlugin_Factory implements Factory<TourPlugin> {
  private final MembersInjector<TourPlugin> tourPluginMembersInjector;

  public TourPlugin_Factory(MembersInjector<TourPlugin> tourPluginMembersInjector) {
    assert tourPluginMembersInjector != null;
    this.tourPluginMembersInjector = tourPluginMembersInjector;
  }

  @Override
  public TourPlugin get() {
    return MembersInjectors.injectMembers(tourPluginMembersInjector, new TourPlugin());
  }

  public static Factory<TourPlugin> create(MembersInjector<TourPlugin> tourPluginMembersInjector) {
    return new TourPlugin_Factory(tourPluginMembersInjector);
  }
}
