/*
 * Supplies ServiceManager by calling AmpModule.provideServiceManager() whenever get() runs, and
 * turns a null return into an immediate NullPointerException.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideServiceManagerFactory implements Factory<ServiceManager> {
  private final AmpModule module;
  
  public AmpModule_ProvideServiceManagerFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public ServiceManager get() {  
    return Preconditions.checkNotNull(
        module.provideServiceManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A convenience creator that hides the concrete class behind Factory<ServiceManager>. It behaves
   * like the constructor, including the constructor's assertion on the module.
   */
  public static Factory<ServiceManager> create(AmpModule module) {  
    return new AmpModule_ProvideServiceManagerFactory(module);
  }

  /** Proxies {@link AmpModule#provideServiceManager()}. */
  public static ServiceManager proxyProvideServiceManager(AmpModule instance) {
    return instance.provideServiceManager();
  }
}
