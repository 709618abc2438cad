/*
 * Supplies PostLaunchTask objects on demand by forwarding every get() to providePostLaunchTask()
 * on the stored ActivityModule; create() is a static shortcut for the constructor.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.PostLaunchTask;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidePostLaunchTaskFactory
    implements Factory<PostLaunchTask> {
  private final ActivityModule module;

  public ActivityModule_ProvidePostLaunchTaskFactory(ActivityModule module) {
    // Java assertions are off unless the runtime enables them, so this check may not run, and a
    // null module would only fail later inside get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PostLaunchTask get() {
    return Preconditions.checkNotNull(
        module.providePostLaunchTask(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostLaunchTask> create(ActivityModule module) {
    return new ActivityModule_ProvidePostLaunchTaskFactory(module);
  }

  /** Proxies {@link ActivityModule#providePostLaunchTask()}. */
  public static PostLaunchTask proxyProvidePostLaunchTask(ActivityModule instance) {
    return instance.providePostLaunchTask();
  }
}
