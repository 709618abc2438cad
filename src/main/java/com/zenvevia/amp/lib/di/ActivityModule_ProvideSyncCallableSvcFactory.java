/*
 * Hands out SyncCallableService objects by forwarding each get() to provideSyncCallableSvc() on
 * the ActivityModule passed in at construction, without caching any result itself.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.SyncCallableService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideSyncCallableSvcFactory
    implements Factory<SyncCallableService> {
  private final ActivityModule module;

  public ActivityModule_ProvideSyncCallableSvcFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SyncCallableService get() {
    // Preconditions.checkNotNull throws with this message when the module returns null, so an
    // injection through get() never receives null.
    return Preconditions.checkNotNull(
        module.provideSyncCallableSvc(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncCallableService> create(ActivityModule module) {
    return new ActivityModule_ProvideSyncCallableSvcFactory(module);
  }

  /** Proxies {@link ActivityModule#provideSyncCallableSvc()}. */
  public static SyncCallableService proxyProvideSyncCallableSvc(ActivityModule instance) {
    return instance.provideSyncCallableSvc();
  }
}
