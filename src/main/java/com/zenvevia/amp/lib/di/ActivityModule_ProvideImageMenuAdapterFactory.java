/*
 * Wraps ActivityModule.provideImageMenuAdapter() in a Dagger Factory that yields ImageMenuAdapter
 * instances on demand.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.menu.ImageMenuAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideImageMenuAdapterFactory implements Factory<ImageMenuAdapter> {
  private final ActivityModule module;

  public ActivityModule_ProvideImageMenuAdapterFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageMenuAdapter get() {  
    // Rejects a null adapter from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideImageMenuAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageMenuAdapter> create(ActivityModule module) {  
    // Returns a new factory for each call; nothing is shared between factories built on the same
    // module.
    return new ActivityModule_ProvideImageMenuAdapterFactory(module);
  }

  /** Proxies {@link ActivityModule#provideImageMenuAdapter()}. */
  public static ImageMenuAdapter proxyProvideImageMenuAdapter(ActivityModule instance) {  
    return instance.provideImageMenuAdapter();
  }
}
