/*
 * A Dagger factory for KindleLocationManager: get() takes a Context from ctxProvider, passes it to
 * the constructor, then runs the members injector on the new object before returning it. Each call
 * builds a new manager and asks the provider for a Context again.
 */
package com.zenvevia.amp.lib.locations.kindle;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class KindleLocationManager_Factory implements
    Factory<KindleLocationManager> {
  private final MembersInjector<KindleLocationManager>
      kindleLocationManagerMembersInjector;

  private final Provider<Context> ctxProvider;

  public KindleLocationManager_Factory(
      MembersInjector<KindleLocationManager> kindleLocationManagerMembersInjector,
      Provider<Context> ctxProvider) {

    assert kindleLocationManagerMembersInjector != null;
    this.kindleLocationManagerMembersInjector = kindleLocationManagerMembersInjector;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public KindleLocationManager get() {
    // Constructor injection comes first and field injection second, so fields are not set while
    // the constructor runs.
    return MembersInjectors.injectMembers(
        kindleLocationManagerMembersInjector,
        new KindleLocationManager(ctxProvider.get()));
  }

  public static Factory<KindleLocationManager> create(MembersInjector<KindleLocationManager>
      kindleLocationManagerMembersInjector, Provider<Context> ctxProvider) {
    return new KindleLocationManager_Factory(
        kindleLocationManagerMembersInjector, ctxProvider);
  }
}
