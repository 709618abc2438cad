/*
 * Provides DownloadMessagesCallable objects to Dagger by calling
 * ActivityModule.provideDownloadMessageCallable() on the module passed in at construction.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideDownloadMessageCallableFactory implements Factory<DownloadMessagesCallable> {
  private final ActivityModule module;

  public ActivityModule_ProvideDownloadMessageCallableFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DownloadMessagesCallable get() {  
    // No caching here: two get() calls make two module calls, and a null from either throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDownloadMessageCallable(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadMessagesCallable> create(ActivityModule module) {  
    return new ActivityModule_ProvideDownloadMessageCallableFactory(module);
  }

  /** Proxies {@link ActivityModule#provideDownloadMessageCallable()}. */
  public static DownloadMessagesCallable proxyProvideDownloadMessageCallable(ActivityModule instance) {  
    // Skips the null check that get() applies, returning the module's value as is.
    return instance.provideDownloadMessageCallable();
  }
}
