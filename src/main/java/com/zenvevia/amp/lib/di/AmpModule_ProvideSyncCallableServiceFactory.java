/*
 * Exposes AmpModule.provideSyncCallableService() as a Factory<SyncCallableService>, and each get()
 * calls the module again. ApplicationComponent separately offers inject(SyncCallableService) for
 * filling its fields.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.SyncCallableService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideSyncCallableServiceFactory implements Factory<SyncCallableService> {
  private final AmpModule module;
  
  public AmpModule_ProvideSyncCallableServiceFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public SyncCallableService get() {  
    return Preconditions.checkNotNull(
        module.provideSyncCallableService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncCallableService> create(AmpModule module) {  
    return new AmpModule_ProvideSyncCallableServiceFactory(module);
  }

  /** Proxies {@link AmpModule#provideSyncCallableService()}. */
  public static SyncCallableService proxyProvideSyncCallableService(AmpModule instance) {
    // Calls the module method on the passed instance with no null check, so it can return null
    // where get() would throw.
    return instance.provideSyncCallableService();
  }
}
