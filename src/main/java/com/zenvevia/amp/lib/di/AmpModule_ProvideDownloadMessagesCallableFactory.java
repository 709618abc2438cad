/*
 * Supplies DownloadMessagesCallable objects: get() calls provideDownloadMessagesCallable() on the
 * stored AmpModule, and because that module method is unscoped, each call there creates a new
 * callable.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AmpModule_ProvideDownloadMessagesCallableFactory
    implements Factory<DownloadMessagesCallable> {
  private final AmpModule module;

  public AmpModule_ProvideDownloadMessagesCallableFactory(AmpModule module) {
    // Assertions are disabled by default in Java, so a null module may pass here and only fail
    // with NullPointerException once get() runs.
    assert module != null;
    this.module = module;
  }

  @Override
  public DownloadMessagesCallable get() {
    return Preconditions.checkNotNull(
        module.provideDownloadMessagesCallable(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadMessagesCallable> create(AmpModule module) {
    return new AmpModule_ProvideDownloadMessagesCallableFactory(module);
  }

  /** Proxies {@link AmpModule#provideDownloadMessagesCallable()}. */
  public static DownloadMessagesCallable proxyProvideDownloadMessagesCallable(AmpModule instance) {
    return instance.provideDownloadMessagesCallable();
  }
}
