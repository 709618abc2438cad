/*
 * Fills AMPExpandableListActivity's helper field from a BaseActivityHelper provider, calling get()
 * once per injection. injectMembers throws NullPointerException on a null target; the static
 * injectHelper writes the field directly.
 */
package com.zenvevia.amp.lib.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMPExpandableListActivity_MembersInjector
    implements MembersInjector<AMPExpandableListActivity> {
  private final Provider<BaseActivityHelper> helperProvider;

  public AMPExpandableListActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider) {
    // The assert runs only when assertions are enabled, so a null provider can otherwise get
    // through here.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  public static MembersInjector<AMPExpandableListActivity> create(
      Provider<BaseActivityHelper> helperProvider) {
    return new AMPExpandableListActivity_MembersInjector(helperProvider);
  }

  @Override
  public void injectMembers(AMPExpandableListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.helper = helperProvider.get();
  }

  public static void injectHelper(
      AMPExpandableListActivity instance, Provider<BaseActivityHelper> helperProvider) {
    instance.helper = helperProvider.get();
  }
}
