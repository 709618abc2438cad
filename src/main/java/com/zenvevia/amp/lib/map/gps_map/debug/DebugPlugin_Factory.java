/*
 * Builds DebugPlugin instances for Dagger by creating a new plugin with its no-argument
 * constructor and running the stored members injector on it.
 */
package com.zenvevia.amp.lib.map.gps_map.debug;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DebugPlugin_Factory implements Factory<DebugPlugin> {
  private final MembersInjector<DebugPlugin> debugPluginMembersInjector;

  public DebugPlugin_Factory(MembersInjector<DebugPlugin> debugPluginMembersInjector) {
    assert debugPluginMembersInjector != null;
    this.debugPluginMembersInjector = debugPluginMembersInjector;
  }

  @Override
  public DebugPlugin get() {
    // No instance is cached, so each get() yields a separate plugin.
    return MembersInjectors.injectMembers(debugPluginMembersInjector, new DebugPlugin());
  }

  public static Factory<DebugPlugin> create(
      MembersInjector<DebugPlugin> debugPluginMembersInjector) {
    return new DebugPlugin_Factory(debugPluginMembersInjector);
  }
}
