/*
 * Fills AMPActivity's helper field from a BaseActivityHelper provider, calling get() once per
 * injection. injectMembers rejects a null target, while the static injectHelper writes the field
 * with no such check.
 */
package com.zenvevia.amp.lib.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMPActivity_MembersInjector implements MembersInjector<AMPActivity> {
  private final Provider<BaseActivityHelper> helperProvider;

  public AMPActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<AMPActivity> create(Provider<BaseActivityHelper> helperProvider) {
    return new AMPActivity_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(AMPActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.helper = helperProvider.get();
  }

  public static void injectHelper(
      AMPActivity instance, Provider<BaseActivityHelper> helperProvider) {
    instance.helper = helperProvider.get();
  }
}
