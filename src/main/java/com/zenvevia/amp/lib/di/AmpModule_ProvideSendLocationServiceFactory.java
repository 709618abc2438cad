/*
 * Feeds SendLocationService from AmpModule.provideSendLocationService() into the component via
 * Dagger's Factory. The component also injects SendLocationService objects, which is a separate
 * path from this provision.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.locations.SendLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideSendLocationServiceFactory implements Factory<SendLocationService> {
  private final AmpModule module;
  
  public AmpModule_ProvideSendLocationServiceFactory(AmpModule module) {  
    // Active only under -ea. With assertions off, a null module slips through until get()
    // dereferences it.
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public SendLocationService get() {  
    return Preconditions.checkNotNull(
        module.provideSendLocationService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SendLocationService> create(AmpModule module) {  
    return new AmpModule_ProvideSendLocationServiceFactory(module);
  }

  /** Proxies {@link AmpModule#provideSendLocationService()}. */
  public static SendLocationService proxyProvideSendLocationService(AmpModule instance) {
    return instance.provideSendLocationService();
  }
}
