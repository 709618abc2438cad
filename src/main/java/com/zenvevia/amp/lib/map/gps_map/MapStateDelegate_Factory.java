/*
 * Builds MapStateDelegate instances for the dependency graph. Each get() call makes a new delegate
 * with the no-argument constructor, then has the stored members injector set the injected fields
 * before the delegate is returned.
 */
package com.zenvevia.amp.lib.map.gps_map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MapStateDelegate_Factory implements Factory<MapStateDelegate> {
  private final MembersInjector<MapStateDelegate> mapStateDelegateMembersInjector;

  public MapStateDelegate_Factory(
      MembersInjector<MapStateDelegate> mapStateDelegateMembersInjector) {  
    // The assert only runs when assertions are enabled, so it is not a guaranteed null check on
    // the injector.
    assert mapStateDelegateMembersInjector != null;
    this.mapStateDelegateMembersInjector = mapStateDelegateMembersInjector;
  }

  @Override
  public MapStateDelegate get() {  
    return MembersInjectors.injectMembers(
        mapStateDelegateMembersInjector, new MapStateDelegate());
  }

  public static Factory<MapStateDelegate> create(
      MembersInjector<MapStateDelegate> mapStateDelegateMembersInjector) {  
    return new MapStateDelegate_Factory(mapStateDelegateMembersInjector);
  }
}
