/*
 * Delegates LoadingService creation to AmpModule.provideLoadingService(), wrapping it as a Factory
 * the component can call. get() runs the module method on every call and fails fast on null.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.sync.LoadingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideLoadingServiceFactory implements Factory<LoadingService> {
  private final AmpModule module;
  
  public AmpModule_ProvideLoadingServiceFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public LoadingService get() {  
    return Preconditions.checkNotNull(
        module.provideLoadingService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingService> create(AmpModule module) {  
    return new AmpModule_ProvideLoadingServiceFactory(module);
  }

  /** Proxies {@link AmpModule#provideLoadingService()}. */
  public static LoadingService proxyProvideLoadingService(AmpModule instance) {
    // Calls the module directly with no null check, so a null here reaches the caller instead of
    // raising an error.
    return instance.provideLoadingService();
  }
}
