/*
 * Turns AmpModule.provideItemManager() into a Dagger Factory for ItemManager, checking each result
 * for null before handing it back.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.item.ItemManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideItemManagerFactory implements Factory<ItemManager> {
  private final AmpModule module;
  
  public AmpModule_ProvideItemManagerFactory(AmpModule module) {  
    // Without assertions (-ea) this line does nothing, and a null module surfaces only later as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public ItemManager get() {  
    return Preconditions.checkNotNull(
        module.provideItemManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ItemManager> create(AmpModule module) {  
    return new AmpModule_ProvideItemManagerFactory(module);
  }

  /** Proxies {@link AmpModule#provideItemManager()}. */
  public static ItemManager proxyProvideItemManager(AmpModule instance) {
    return instance.provideItemManager();
  }
}
