/*
 * Supplies InitializeBeacons to the component by delegating to
 * AmpModule.provideInitializeBeacons(). This factory keeps no instance, so each get() yields
 * whatever the module returns at that call.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.beacon.InitializeBeacons;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideInitializeBeaconsFactory implements Factory<InitializeBeacons> {
  private final AmpModule module;
  
  public AmpModule_ProvideInitializeBeaconsFactory(AmpModule module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override 
  public InitializeBeacons get() {  
    return Preconditions.checkNotNull(
        module.provideInitializeBeacons(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory type rather than the concrete class, and otherwise behaves exactly like
   * the constructor.
   */
  public static Factory<InitializeBeacons> create(AmpModule module) {  
    return new AmpModule_ProvideInitializeBeaconsFactory(module);
  }

  /** Proxies {@link AmpModule#provideInitializeBeacons()}. */
  public static InitializeBeacons proxyProvideInitializeBeacons(AmpModule instance) {
    return instance.provideInitializeBeacons();
  }
}
