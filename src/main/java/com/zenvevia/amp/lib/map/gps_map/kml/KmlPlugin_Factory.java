package com.zenvevia.amp.lib.map.gps_map.kml;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new KmlPlugin on every get() through its no-arg constructor, then injects its fields.
 */
public final class KmlPlugin_Factory implements Factory<KmlPlugin> {
  private final MembersInjector<KmlPlugin> kmlPluginMembersInjector;

  public KmlPlugin_Factory(MembersInjector<KmlPlugin> kmlPluginMembersInjector) {
    assert kmlPluginMembersInjector != null;
    this.kmlPluginMembersInjector = kmlPluginMembersInjector;
  }

  @Override
  public KmlPlugin get() {
    return MembersInjectors.injectMembers(kmlPluginMembersInjector, new KmlPlugin());
  }

  public static Factory<KmlPlugin> create(MembersInjector<KmlPlugin> kmlPluginMembersInjector) {
    return new KmlPlugin_Factory(kmlPluginMembersInjector);
  }
}
