/*
 * Supplies AnalyticsHolder objects through AmpModule.provideAnalyticsHolder(), calling it again on
 * every get(); the class stores only the module and keeps no instance between calls.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.base.AnalyticsHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideAnalyticsHolderFactory implements Factory<AnalyticsHolder> {
  private final AmpModule module;

  public AmpModule_ProvideAnalyticsHolderFactory(AmpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsHolder get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsHolder> create(AmpModule module) {
    // create() and the constructor are interchangeable ways to get this factory for a given
    // module.
    return new AmpModule_ProvideAnalyticsHolderFactory(module);
  }

  /** Proxies {@link AmpModule#provideAnalyticsHolder()}. */
  public static AnalyticsHolder proxyProvideAnalyticsHolder(AmpModule instance) {
    return instance.provideAnalyticsHolder();
  }
}
