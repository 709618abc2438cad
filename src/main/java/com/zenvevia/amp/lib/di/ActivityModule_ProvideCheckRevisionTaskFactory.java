/*
 * Turns ActivityModule.provideCheckRevisionTask() into a Dagger Factory for CheckRevisionTask.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.CheckRevisionTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideCheckRevisionTaskFactory implements Factory<CheckRevisionTask> {
  /**
   * The module whose provide method does the real work; fixed at construction.
   */
  private final ActivityModule module;

  public ActivityModule_ProvideCheckRevisionTaskFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CheckRevisionTask get() {  
    // Each call asks the module again and rejects a null result with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCheckRevisionTask(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CheckRevisionTask> create(ActivityModule module) {  
    return new ActivityModule_ProvideCheckRevisionTaskFactory(module);
  }

  /** Proxies {@link ActivityModule#provideCheckRevisionTask()}. */
  public static CheckRevisionTask proxyProvideCheckRevisionTask(ActivityModule instance) {  
    // Calls the module directly and returns whatever it gives, null included.
    return instance.provideCheckRevisionTask();
  }
}
