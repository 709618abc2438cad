/*
 * Wraps AmpModule.provideSponsorService() in a Factory<SponsorService>, where get() delegates each
 * time and refuses null. SponsorService objects can also be filled through
 * ApplicationComponent.inject(SponsorService).
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideSponsorServiceFactory implements Factory<SponsorService> {
  private final AmpModule module;
  
  public AmpModule_ProvideSponsorServiceFactory(AmpModule module) {  
    assert module != null;
    // Stored once, so through the final field the factory always delegates to this same module.
    this.module = module;
  }
  
  @Override 
  public SponsorService get() {  
    return Preconditions.checkNotNull(
        module.provideSponsorService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SponsorService> create(AmpModule module) {  
    return new AmpModule_ProvideSponsorServiceFactory(module);
  }

  /** Proxies {@link AmpModule#provideSponsorService()}. */
  public static SponsorService proxyProvideSponsorService(AmpModule instance) {
    return instance.provideSponsorService();
  }
}
