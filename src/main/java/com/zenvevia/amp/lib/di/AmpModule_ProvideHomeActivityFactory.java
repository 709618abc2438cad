/*
 * Wraps AmpModule.provideHomeActivity() as a Dagger Factory. The component holds one instance of
 * it, and each get() asks the module again, since nothing is cached here.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.HomeActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideHomeActivityFactory implements Factory<HomeActivity> {
  private final AmpModule module;
  
  public AmpModule_ProvideHomeActivityFactory(AmpModule module) {  
    // Checked only when the JVM runs with assertions enabled. Otherwise a null module is stored
    // and the first get() throws NullPointerException.
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public HomeActivity get() {  
    return Preconditions.checkNotNull(
        module.provideHomeActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeActivity> create(AmpModule module) {  
    return new AmpModule_ProvideHomeActivityFactory(module);
  }

  /** Proxies {@link AmpModule#provideHomeActivity()}. */
  public static HomeActivity proxyProvideHomeActivity(AmpModule instance) {
    return instance.provideHomeActivity();
  }
}
