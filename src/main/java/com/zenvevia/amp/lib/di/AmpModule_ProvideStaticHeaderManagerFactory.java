/*
 * Provides StaticHeaderManager from AmpModule.provideStaticHeaderManager() as a Dagger Factory.
 * ApplicationComponent also exposes this type through getStaticHeaderManager() and can inject into
 * it.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.menu.StaticHeaderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideStaticHeaderManagerFactory implements Factory<StaticHeaderManager> {
  private final AmpModule module;
  
  public AmpModule_ProvideStaticHeaderManagerFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public StaticHeaderManager get() {  
    // Any null from the module is turned into a NullPointerException here, so get() either returns
    // a non-null StaticHeaderManager or throws.
    return Preconditions.checkNotNull(
        module.provideStaticHeaderManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StaticHeaderManager> create(AmpModule module) {  
    return new AmpModule_ProvideStaticHeaderManagerFactory(module);
  }

  /** Proxies {@link AmpModule#provideStaticHeaderManager()}. */
  public static StaticHeaderManager proxyProvideStaticHeaderManager(AmpModule instance) {
    return instance.provideStaticHeaderManager();
  }
}
