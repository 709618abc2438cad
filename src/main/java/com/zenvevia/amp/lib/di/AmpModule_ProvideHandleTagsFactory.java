/*
 * Delivers HandleTags objects by calling AmpModule.provideHandleTags() on each get() with the
 * module given at construction.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.subscriptions.HandleTags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideHandleTagsFactory implements Factory<HandleTags> {
  private final AmpModule module;

  public AmpModule_ProvideHandleTagsFactory(AmpModule module) {
    // This check runs only with assertions enabled; without them, a null module is stored and
    // get() later throws NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public HandleTags get() {
    return Preconditions.checkNotNull(
        module.provideHandleTags(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HandleTags> create(AmpModule module) {
    return new AmpModule_ProvideHandleTagsFactory(module);
  }

  /** Proxies {@link AmpModule#provideHandleTags()}. */
  public static HandleTags proxyProvideHandleTags(AmpModule instance) {
    return instance.provideHandleTags();
  }
}
