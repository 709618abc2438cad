/*
 * Supplies MultipleDaysAdapter instances for injection. get takes the current Activity from its
 * provider, passes it to the adapter constructor, and then runs the adapter's members injector on
 * the new object. Each get call builds a new adapter, so the fragment gets its own instance when
 * it is injected.
 */
package com.zenvevia.amp.lib.schedule;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MultipleDaysFragment_MultipleDaysAdapter_Factory implements Factory<MultipleDaysFragment.MultipleDaysAdapter> {
  private final MembersInjector<MultipleDaysFragment.MultipleDaysAdapter> multipleDaysAdapterMembersInjector;
  /**
   * Source of the Activity given to the adapter constructor. It is read on every get call, not
   * when the factory is built.
   */
  private final Provider<Activity> contextProvider;

  public MultipleDaysFragment_MultipleDaysAdapter_Factory(
      MembersInjector<MultipleDaysFragment.MultipleDaysAdapter> multipleDaysAdapterMembersInjector, 
      Provider<Activity> contextProvider) {
    assert multipleDaysAdapterMembersInjector != null;
    this.multipleDaysAdapterMembersInjector = multipleDaysAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MultipleDaysFragment.MultipleDaysAdapter get() {
    return MembersInjectors.injectMembers(
        multipleDaysAdapterMembersInjector, new MultipleDaysFragment.MultipleDaysAdapter(contextProvider.get()));
  }

  public static Factory<MultipleDaysFragment.MultipleDaysAdapter> create(
      MembersInjector<MultipleDaysFragment.MultipleDaysAdapter> multipleDaysAdapterMembersInjector, 
      Provider<Activity> contextProvider) {
    return new MultipleDaysFragment_MultipleDaysAdapter_Factory(multipleDaysAdapterMembersInjector, contextProvider);
  }
}
