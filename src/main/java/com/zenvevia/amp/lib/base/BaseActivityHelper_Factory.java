/*
 * Builds BaseActivityHelper objects for Dagger. Each get() pulls an Activity from the provider,
 * passes it to the constructor, and then runs the members injector on the new object before
 * returning it. Every call creates a new helper.
 */
package com.zenvevia.amp.lib.base;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BaseActivityHelper_Factory implements Factory<BaseActivityHelper> {
  private final MembersInjector<BaseActivityHelper> baseActivityHelperMembersInjector;
  private final Provider<Activity> activityProvider;

  public BaseActivityHelper_Factory(
      MembersInjector<BaseActivityHelper> baseActivityHelperMembersInjector,
      Provider<Activity> activityProvider) {
    // Asserts only check when assertions are enabled, so with them off a null argument is stored
    // as it is.
    assert baseActivityHelperMembersInjector != null;
    this.baseActivityHelperMembersInjector = baseActivityHelperMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public BaseActivityHelper get() {
    // The constructor runs before field injection, so it cannot rely on any injected field; those
    // are still unset while it runs.
    return MembersInjectors.injectMembers(
        baseActivityHelperMembersInjector, new BaseActivityHelper(activityProvider.get()));
  }

  public static Factory<BaseActivityHelper> create(
      MembersInjector<BaseActivityHelper> baseActivityHelperMembersInjector,
      Provider<Activity> activityProvider) {
    return new BaseActivityHelper_Factory(baseActivityHelperMembersInjector, activityProvider);
  }
}
