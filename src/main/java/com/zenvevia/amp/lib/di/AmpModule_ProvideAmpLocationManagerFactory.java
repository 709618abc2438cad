/*
 * Provides AmpLocationManager instances by forwarding each get() to
 * AmpModule.provideAmpLocationManager(), which the module backs with a GoogleLocationManager built
 * on the application context.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideAmpLocationManagerFactory implements Factory<AmpLocationManager> {
  private final AmpModule module;

  public AmpModule_ProvideAmpLocationManagerFactory(AmpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AmpLocationManager get() {
    // checkNotNull either passes the module's value through unchanged or throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAmpLocationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AmpLocationManager> create(AmpModule module) {
    return new AmpModule_ProvideAmpLocationManagerFactory(module);
  }

  /** Proxies {@link AmpModule#provideAmpLocationManager()}. */
  public static AmpLocationManager proxyProvideAmpLocationManager(AmpModule instance) {
    return instance.provideAmpLocationManager();
  }
}
