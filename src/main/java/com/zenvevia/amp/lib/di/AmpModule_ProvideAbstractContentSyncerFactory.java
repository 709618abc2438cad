/*
 * Supplies the AbstractContentSyncer binding by calling provideAbstractContentSyncer() on the held
 * AmpModule for each get(), and that module method builds a ContentSyncer through
 * getContentSyncer().
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.sync.AbstractContentSyncer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideAbstractContentSyncerFactory implements Factory<AbstractContentSyncer> {
  private final AmpModule module;

  public AmpModule_ProvideAbstractContentSyncerFactory(AmpModule module) {
    // With assertions disabled, which is the Java default, a null module gets past this line, and
    // the first get() throws NullPointerException instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public AbstractContentSyncer get() {
    return Preconditions.checkNotNull(
        module.provideAbstractContentSyncer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AbstractContentSyncer> create(AmpModule module) {
    return new AmpModule_ProvideAbstractContentSyncerFactory(module);
  }

  /** Proxies {@link AmpModule#provideAbstractContentSyncer()}. */
  public static AbstractContentSyncer proxyProvideAbstractContentSyncer(AmpModule instance) {
    return instance.provideAbstractContentSyncer();
  }
}
