/*
 * Supplies TileMapPlugin instances for Dagger: each get() builds a new plugin with the no-argument
 * constructor and runs it through the members injector before returning it.
 */
package com.zenvevia.amp.lib.map.gps_map.tile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TileMapPlugin_Factory implements Factory<TileMapPlugin> {
  private final MembersInjector<TileMapPlugin> tileMapPluginMembersInjector;

  public TileMapPlugin_Factory(MembersInjector<TileMapPlugin> tileMapPluginMembersInjector) {  
    // Only checked when Java assertions are enabled.
    assert tileMapPluginMembersInjector != null;
    this.tileMapPluginMembersInjector = tileMapPluginMembersInjector;
  }

  @Override
  public TileMapPlugin get() {  
    // A new instance on every call, so nothing is shared between callers.
    return MembersInjectors.injectMembers(tileMapPluginMembersInjector, new TileMapPlugin());
  }

  public static Factory<TileMapPlugin> create(MembersInjector<TileMapPlugin> tileMapPluginMembersInjector) {  
    return new TileMapPlugin_Factory(tileMapPluginMembersInjector);
  }
}
