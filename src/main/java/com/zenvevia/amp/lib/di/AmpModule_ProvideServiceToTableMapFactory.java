/*
 * Makes AmpModule.provideServiceToTableMap() available to the component as a Factory. The module
 * reference set in the constructor is the only state, and every get() calls the module afresh.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.ServiceToTableMap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideServiceToTableMapFactory implements Factory<ServiceToTableMap> {
  private final AmpModule module;
  
  public AmpModule_ProvideServiceToTableMapFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public ServiceToTableMap get() {  
    return Preconditions.checkNotNull(
        module.provideServiceToTableMap(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceToTableMap> create(AmpModule module) {  
    return new AmpModule_ProvideServiceToTableMapFactory(module);
  }

  /** Proxies {@link AmpModule#provideServiceToTableMap()}. */
  public static ServiceToTableMap proxyProvideServiceToTableMap(AmpModule instance) {
    // A static shortcut that skips both the stored module and the null check, calling the given
    // instance directly.
    return instance.provideServiceToTableMap();
  }
}
