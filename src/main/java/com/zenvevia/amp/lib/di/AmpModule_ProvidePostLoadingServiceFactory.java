/*
 * Presents AmpModule.providePostLoadingService() as a Factory<PostLoadingService> so the component
 * can obtain it on demand. Nothing is cached, so each get() invokes the module.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.PostLoadingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvidePostLoadingServiceFactory implements Factory<PostLoadingService> {
  private final AmpModule module;
  
  public AmpModule_ProvidePostLoadingServiceFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public PostLoadingService get() {  
    // A null result from the module stops here with a NullPointerException stating the rule,
    // rather than spreading into injected fields.
    return Preconditions.checkNotNull(
        module.providePostLoadingService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostLoadingService> create(AmpModule module) {  
    return new AmpModule_ProvidePostLoadingServiceFactory(module);
  }

  /** Proxies {@link AmpModule#providePostLoadingService()}. */
  public static PostLoadingService proxyProvidePostLoadingService(AmpModule instance) {
    return instance.providePostLoadingService();
  }
}
