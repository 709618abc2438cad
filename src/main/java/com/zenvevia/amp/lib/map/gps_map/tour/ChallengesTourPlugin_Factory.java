package com.zenvevia.amp.lib.map.gps_map.tour;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new ChallengesTourPlugin on every get() through its no-arg constructor, then injects its fields.
 */
public final class ChallengesTourPlugin_Factory implements Factory<ChallengesTourPlugin> {
  private final MembersInjector<ChallengesTourPlugin> challengesTourPluginMembersInjector;

  public ChallengesTourPlugin_Factory(MembersInjector<ChallengesTourPlugin> challengesTourPluginMembersInjector) {
    assert challengesTourPluginMembersInjector != null;
    this.challengesTourPluginMembersInjector = challengesTourPluginMembersInjector;
  }

  @Override
  public ChallengesTourPlugin get() {
    return MembersInjectors.injectMembers(challengesTourPluginMembersInjector, new ChallengesTourPlugin());
  }

  public static Factory<ChallengesTourPlugin> create(MembersInjector<ChallengesTourPlugin> challengesTourPluginMembersInjector) {
    return new ChallengesTourPlugin_Factory(challengesTourPluginMembersInjector);
  }
}
