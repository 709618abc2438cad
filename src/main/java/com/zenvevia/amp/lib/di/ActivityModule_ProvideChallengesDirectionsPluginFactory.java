/*
 * Exposes ActivityModule.provideChallengesDirectionsPlugin() to Dagger as a Factory of
 * ChallengesDirectionsPlugin, keeping a reference to the module it was built with.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionsPlugin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideChallengesDirectionsPluginFactory implements Factory<ChallengesDirectionsPlugin> {
  private final ActivityModule module;

  public ActivityModule_ProvideChallengesDirectionsPluginFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ChallengesDirectionsPlugin get() {  
    // Fails fast with NullPointerException if the module returns null instead of passing null on
    // to an injected field.
    return Preconditions.checkNotNull(
        module.provideChallengesDirectionsPlugin(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChallengesDirectionsPlugin> create(ActivityModule module) {  
    // Static entry point used in place of the constructor; each call builds a new factory around
    // the given module.
    return new ActivityModule_ProvideChallengesDirectionsPluginFactory(module);
  }

  /** Proxies {@link ActivityModule#provideChallengesDirectionsPlugin()}. */
  public static ChallengesDirectionsPlugin proxyProvideChallengesDirectionsPlugin(ActivityModule instance) {  
    return instance.provideChallengesDirectionsPlugin();
  }
}
