/*
 * Supplies BaseActivityHelper instances to Dagger's generated code by calling
 * ActivityModule.provideActivityHelper() through the Factory interface.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.base.BaseActivityHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityHelperFactory implements Factory<BaseActivityHelper> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityHelperFactory(ActivityModule module) {  
    // Runs only when Java assertions are enabled; otherwise a null module surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseActivityHelper get() {  
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideActivityHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseActivityHelper> create(ActivityModule module) {  
    return new ActivityModule_ProvideActivityHelperFactory(module);
  }

  /** Proxies {@link ActivityModule#provideActivityHelper()}. */
  public static BaseActivityHelper proxyProvideActivityHelper(ActivityModule instance) {  
    return instance.provideActivityHelper();
  }
}
