/*
 * Wraps ActivityModule.provideMenuAdapter() as a Dagger Factory for MenuAdapter, separate from the
 * ImageMenuAdapter factory in the same package.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.menu.MenuAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideMenuAdapterFactory implements Factory<MenuAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideMenuAdapterFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MenuAdapter get() {  
    // Null from the module ends in a NullPointerException with this message rather than a null
    // adapter.
    return Preconditions.checkNotNull(
        module.provideMenuAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MenuAdapter> create(ActivityModule module) {  
    return new ActivityModule_ProvideMenuAdapterFactory(module);
  }

  /** Proxies {@link ActivityModule#provideMenuAdapter()}. */
  public static MenuAdapter proxyProvideMenuAdapter(ActivityModule instance) {  
    // Returns the module's adapter directly, unchecked.
    return instance.provideMenuAdapter();
  }
}
