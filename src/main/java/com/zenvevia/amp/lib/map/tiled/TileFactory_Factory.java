/*
 * Builds a TileFactory with its no-argument constructor and then passes it through the stored
 * members injector, which assigns httpAmpService, before returning it to Dagger.
 */
package com.zenvevia.amp.lib.map.tiled;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TileFactory_Factory implements Factory<TileFactory> {
  private final MembersInjector<TileFactory> tileFactoryMembersInjector;

  public TileFactory_Factory(MembersInjector<TileFactory> tileFactoryMembersInjector) {
    // The check runs only when Java assertions are enabled.
    assert tileFactoryMembersInjector != null;
    this.tileFactoryMembersInjector = tileFactoryMembersInjector;
  }

  @Override
  public TileFactory get() {
    return MembersInjectors.injectMembers(tileFactoryMembersInjector, new TileFactory());
  }

  public static Factory<TileFactory> create(
      MembersInjector<TileFactory> tileFactoryMembersInjector) {
    return new TileFactory_Factory(tileFactoryMembersInjector);
  }
}
