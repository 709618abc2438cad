/*
 * Bridges ActivityModule.provideDirectionsPlugin() to Dagger's Factory interface so the component
 * can supply a DirectionsPlugin.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.map.gps_map.directions.DirectionsPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDirectionsPluginFactory implements Factory<DirectionsPlugin> {
  private final ActivityModule module;

  public ActivityModule_ProvideDirectionsPluginFactory(ActivityModule module) {  
    // Assertion-only check: with assertions off, a null module is stored and the failure moves to
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DirectionsPlugin get() {  
    // The message is carried by the NullPointerException thrown when the module yields null.
    return Preconditions.checkNotNull(
        module.provideDirectionsPlugin(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DirectionsPlugin> create(ActivityModule module) {  
    return new ActivityModule_ProvideDirectionsPluginFactory(module);
  }

  /** Proxies {@link ActivityModule#provideDirectionsPlugin()}. */
  public static DirectionsPlugin proxyProvideDirectionsPlugin(ActivityModule instance) {  
    return instance.provideDirectionsPlugin();
  }
}
