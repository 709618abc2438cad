/*
 * Supplies the library's own Factory class, written fully qualified because the simple name
 * Factory here means Dagger's provider interface; get() forwards to AmpModule.provideFactory().
 */
package com.zenvevia.amp.lib.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideFactoryFactory implements Factory<com.zenvevia.amp.lib.Factory> {
  private final AmpModule module;

  public AmpModule_ProvideFactoryFactory(AmpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public com.zenvevia.amp.lib.Factory get() {
    return Preconditions.checkNotNull(
        module.provideFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.zenvevia.amp.lib.Factory> create(AmpModule module) {
    return new AmpModule_ProvideFactoryFactory(module);
  }

  /** Proxies {@link AmpModule#provideFactory()}. */
  public static com.zenvevia.amp.lib.Factory proxyProvideFactory(AmpModule instance) {
    // Returns the module's result without the null check that get() applies.
    return instance.provideFactory();
  }
}
