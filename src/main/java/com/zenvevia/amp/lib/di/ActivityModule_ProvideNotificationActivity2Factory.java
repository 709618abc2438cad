/*
 * Supplies NotificationActivity2 objects to the injector by calling provideNotificationActivity2()
 * on the ActivityModule held since construction, once per get() call, keeping no instance of its
 * own between calls.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.beacon.NotificationActivity2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideNotificationActivity2Factory
    implements Factory<NotificationActivity2> {
  private final ActivityModule module;

  public ActivityModule_ProvideNotificationActivity2Factory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationActivity2 get() {
    // A null from the module becomes a NullPointerException carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideNotificationActivity2(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationActivity2> create(ActivityModule module) {
    return new ActivityModule_ProvideNotificationActivity2Factory(module);
  }

  /** Proxies {@link ActivityModule#provideNotificationActivity2()}. */
  public static NotificationActivity2 proxyProvideNotificationActivity2(ActivityModule instance) {
    // Unlike get(), this passes the module's result through unchecked, so a null from the module
    // reaches the caller.
    return instance.provideNotificationActivity2();
  }
}
