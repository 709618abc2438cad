/*
 * Makes ActivityModule.provideMapLifecycleHelper() available as a Dagger Factory for
 * MapLifecycleHelper.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideMapLifecycleHelperFactory implements Factory<MapLifecycleHelper> {
  /**
   * Held for the factory's whole life and read only by get().
   */
  private final ActivityModule module;

  public ActivityModule_ProvideMapLifecycleHelperFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MapLifecycleHelper get() {  
    // A fresh module call per get(); null is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMapLifecycleHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapLifecycleHelper> create(ActivityModule module) {  
    return new ActivityModule_ProvideMapLifecycleHelperFactory(module);
  }

  /** Proxies {@link ActivityModule#provideMapLifecycleHelper()}. */
  public static MapLifecycleHelper proxyProvideMapLifecycleHelper(ActivityModule instance) {  
    // Bypasses the null check in get().
    return instance.provideMapLifecycleHelper();
  }
}
