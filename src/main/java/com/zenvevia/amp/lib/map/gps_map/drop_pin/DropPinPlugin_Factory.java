package com.zenvevia.amp.lib.map.gps_map.drop_pin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new DropPinPlugin on every get() through its no-arg constructor, then injects its fields.
 */
public final class DropPinPlugin_Factory implements Factory<DropPinPlugin> {
  private final MembersInjector<DropPinPlugin> dropPinPluginMembersInjector;

  public DropPinPlugin_Factory(MembersInjector<DropPinPlugin> dropPinPluginMembersInjector) {
    assert dropPinPluginMembersInjector != null;
    this.dropPinPluginMembersInjector = dropPinPluginMembersInjector;
  }

  @Override
  public DropPinPlugin get() {
    return MembersInjectors.injectMembers(dropPinPluginMembersInjector, new DropPinPlugin());
  }

  public static Factory<DropPinPlugin> create(MembersInjector<DropPinPlugin> dropPinPluginMembersInjector) {
    return new DropPinPlugin_Factory(dropPinPluginMembersInjector);
  }
}
