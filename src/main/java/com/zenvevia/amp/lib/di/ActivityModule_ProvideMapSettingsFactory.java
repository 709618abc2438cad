/*
 * Supplies MapSettings to Dagger's generated code by delegating to
 * ActivityModule.provideMapSettings().
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.map.gps_map.MapSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideMapSettingsFactory implements Factory<MapSettings> {
  private final ActivityModule module;

  public ActivityModule_ProvideMapSettingsFactory(ActivityModule module) {  
    // Assertion-only null check on the module.
    assert module != null;
    this.module = module;
  }

  @Override
  public MapSettings get() {  
    // Checks the module's result for null and throws NullPointerException with this message if so;
    // otherwise returns it unchanged.
    return Preconditions.checkNotNull(
        module.provideMapSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapSettings> create(ActivityModule module) {  
    // Static creator; wraps the given module in a new factory.
    return new ActivityModule_ProvideMapSettingsFactory(module);
  }

  /** Proxies {@link ActivityModule#provideMapSettings()}. */
  public static MapSettings proxyProvideMapSettings(ActivityModule instance) {  
    return instance.provideMapSettings();
  }
}
