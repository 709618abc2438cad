/*
 * Supplies StaticHeaderManager objects. Each get() constructs a new StaticHeaderManager, runs the
 * members injector on it, and returns the filled object, so calls never share an instance. create
 * wraps a given injector in a new factory.
 */
package com.zenvevia.amp.lib.menu;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StaticHeaderManager_Factory implements Factory<StaticHeaderManager> {
  private final MembersInjector<StaticHeaderManager> staticHeaderManagerMembersInjector;

  public StaticHeaderManager_Factory(
      MembersInjector<StaticHeaderManager> staticHeaderManagerMembersInjector) {  
    // The assert checks only when assertions are enabled; otherwise a null injector fails on the
    // first get().
    assert staticHeaderManagerMembersInjector != null;
    this.staticHeaderManagerMembersInjector = staticHeaderManagerMembersInjector;
  }

  @Override
  public StaticHeaderManager get() {    return MembersInjectors.injectMembers(
        staticHeaderManagerMembersInjector, new StaticHeaderManager());
  }

  public static Factory<StaticHeaderManager> create(
      MembersInjector<StaticHeaderManager> staticHeaderManagerMembersInjector) {    return new StaticHeaderManager_Factory(staticHeaderManagerMembersInjector);
  }
}
