/*
 * Gives Dagger a Factory for AmpWebViewClient that delegates each request to
 * ActivityModule.provideAmpWebViewClient().
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAmpWebViewClientFactory implements Factory<AmpWebViewClient> {
  private final ActivityModule module;

  public ActivityModule_ProvideAmpWebViewClientFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AmpWebViewClient get() {  
    // Calls the module anew on every get(), so whether callers share one client depends on the
    // module method or on any scoping the component applies, not on this class; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAmpWebViewClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AmpWebViewClient> create(ActivityModule module) {  
    return new ActivityModule_ProvideAmpWebViewClientFactory(module);
  }

  /** Proxies {@link ActivityModule#provideAmpWebViewClient()}. */
  public static AmpWebViewClient proxyProvideAmpWebViewClient(ActivityModule instance) {  
    return instance.provideAmpWebViewClient();
  }
}
