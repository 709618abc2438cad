/*
 * Lets Dagger obtain a MapStateDelegate through the Factory interface, with each request forwarded
 * to ActivityModule.provideMapStateDelegate().
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideMapStateDelegateFactory implements Factory<MapStateDelegate> {
  private final ActivityModule module;

  public ActivityModule_ProvideMapStateDelegateFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MapStateDelegate get() {  
    // Does not store the result, so repeated calls each reach the module; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMapStateDelegate(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapStateDelegate> create(ActivityModule module) {  
    return new ActivityModule_ProvideMapStateDelegateFactory(module);
  }

  /** Proxies {@link ActivityModule#provideMapStateDelegate()}. */
  public static MapStateDelegate proxyProvideMapStateDelegate(ActivityModule instance) {  
    // Same module call as get() minus the null check.
    return instance.provideMapStateDelegate();
  }
}
