/*
 * Bridges AmpModule.provideHttpAmpService() into the component as a Factory. create() builds it
 * once per module, and get() then calls the module on each request.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.http.HttpAmpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideHttpAmpServiceFactory implements Factory<HttpAmpService> {
  private final AmpModule module;
  
  public AmpModule_ProvideHttpAmpServiceFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public HttpAmpService get() {  
    return Preconditions.checkNotNull(
        module.provideHttpAmpService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpAmpService> create(AmpModule module) {  
    return new AmpModule_ProvideHttpAmpServiceFactory(module);
  }

  /** Proxies {@link AmpModule#provideHttpAmpService()}. */
  public static HttpAmpService proxyProvideHttpAmpService(AmpModule instance) {
    // Skips the null check that get() applies, so a null from the module is returned as is.
    return instance.provideHttpAmpService();
  }
}
