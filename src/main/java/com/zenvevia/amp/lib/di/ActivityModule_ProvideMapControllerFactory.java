/*
 * Adapts ActivityModule.provideMapController() to Dagger's Factory interface, for MapController,
 * the type that ActivityComponent.mapController() returns.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.map.gps_map.controller.MapController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideMapControllerFactory implements Factory<MapController> {
  private final ActivityModule module;

  public ActivityModule_ProvideMapControllerFactory(ActivityModule module) {  
    // Enforced only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MapController get() {  
    // Delegates on every call and throws NullPointerException if the module gives back null.
    return Preconditions.checkNotNull(
        module.provideMapController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapController> create(ActivityModule module) {  
    return new ActivityModule_ProvideMapControllerFactory(module);
  }

  /** Proxies {@link ActivityModule#provideMapController()}. */
  public static MapController proxyProvideMapController(ActivityModule instance) {  
    // Direct call to the module with no null check.
    return instance.provideMapController();
  }
}
