/*
 * Supplies HeaderFactory objects via AmpModule.provideHeaderFactory(), which is unscoped in the
 * module, so each get() yields a new HeaderFactory unless a subclass's getHeaderFactory() does
 * otherwise.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.menu.HeaderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideHeaderFactoryFactory implements Factory<HeaderFactory> {
  private final AmpModule module;

  public AmpModule_ProvideHeaderFactoryFactory(AmpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HeaderFactory get() {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        module.provideHeaderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HeaderFactory> create(AmpModule module) {
    return new AmpModule_ProvideHeaderFactoryFactory(module);
  }

  /** Proxies {@link AmpModule#provideHeaderFactory()}. */
  public static HeaderFactory proxyProvideHeaderFactory(AmpModule instance) {
    return instance.provideHeaderFactory();
  }
}
