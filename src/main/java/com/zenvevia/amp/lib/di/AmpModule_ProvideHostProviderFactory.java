/*
 * Exposes AmpModule.provideHostProvider() to the component through Dagger's Factory interface,
 * calling the module anew on every get() and holding no other state.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.host.HostProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideHostProviderFactory implements Factory<HostProvider> {
  private final AmpModule module;
  
  public AmpModule_ProvideHostProviderFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public HostProvider get() {  
    // A null from the module becomes a NullPointerException carrying this message, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(
        module.provideHostProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HostProvider> create(AmpModule module) {  
    return new AmpModule_ProvideHostProviderFactory(module);
  }

  /** Proxies {@link AmpModule#provideHostProvider()}. */
  public static HostProvider proxyProvideHostProvider(AmpModule instance) {
    return instance.provideHostProvider();
  }
}
