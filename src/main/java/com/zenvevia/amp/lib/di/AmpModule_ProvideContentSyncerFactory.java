/*
 * Feeds the ContentSyncer binding by running AmpModule.provideContentSyncer() on every get(), and
 * that module method builds a new ContentSyncer through getContentSyncer().
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.sync.ContentSyncer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideContentSyncerFactory implements Factory<ContentSyncer> {
  private final AmpModule module;

  public AmpModule_ProvideContentSyncerFactory(AmpModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ContentSyncer get() {
    return Preconditions.checkNotNull(
        module.provideContentSyncer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentSyncer> create(AmpModule module) {
    return new AmpModule_ProvideContentSyncerFactory(module);
  }

  /** Proxies {@link AmpModule#provideContentSyncer()}. */
  public static ContentSyncer proxyProvideContentSyncer(AmpModule instance) {
    // Calls the module directly and returns its value unchecked, unlike get().
    return instance.provideContentSyncer();
  }
}
