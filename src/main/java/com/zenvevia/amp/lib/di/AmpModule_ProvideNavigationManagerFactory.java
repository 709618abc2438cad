/*
 * Routes requests for NavigationManager to AmpModule.provideNavigationManager(), presenting the
 * module method as a Dagger Factory with a null check on each get().
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideNavigationManagerFactory implements Factory<NavigationManager> {
  private final AmpModule module;
  
  public AmpModule_ProvideNavigationManagerFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public NavigationManager get() {  
    return Preconditions.checkNotNull(
        module.provideNavigationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationManager> create(AmpModule module) {  
    return new AmpModule_ProvideNavigationManagerFactory(module);
  }

  /** Proxies {@link AmpModule#provideNavigationManager()}. */
  public static NavigationManager proxyProvideNavigationManager(AmpModule instance) {
    // Unlike get(), this static helper takes the module as an argument and returns its result
    // unchecked, including null.
    return instance.provideNavigationManager();
  }
}
