/*
 * Builds a TourMenuAdapter on each get() call. It takes an Activity from the activity provider and
 * passes it to the adapter's constructor, then runs the stored members injector on the new object
 * and returns it. Because injection follows construction, the injected fields are still unset
 * while the constructor runs. create only forwards both arguments to the constructor.
 */
package com.zenvevia.amp.lib.tour;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TourMenuFragment_TourMenuAdapter_Factory
    implements Factory<TourMenuFragment.TourMenuAdapter> {
  private final MembersInjector<TourMenuFragment.TourMenuAdapter>
      tourMenuAdapterMembersInjector;

  private final Provider<Activity> activityProvider;

  public TourMenuFragment_TourMenuAdapter_Factory(
      MembersInjector<TourMenuFragment.TourMenuAdapter> tourMenuAdapterMembersInjector,
      Provider<Activity> activityProvider) {
    assert tourMenuAdapterMembersInjector != null;
    this.tourMenuAdapterMembersInjector = tourMenuAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  /**
   * Nothing is cached: two get() calls give two separate adapters, each injected on its own.
   */
  @Override
  public TourMenuFragment.TourMenuAdapter get() {
    return MembersInjectors.injectMembers(
        tourMenuAdapterMembersInjector, new TourMenuFragment.TourMenuAdapter(activityProvider.get()));
  }

  public static Factory<TourMenuFragment.TourMenuAdapter> create(
      MembersInjector<TourMenuFragment.TourMenuAdapter> tourMenuAdapterMembersInjector,
      Provider<Activity> activityProvider) {
    return new TourMenuFragment_TourMenuAdapter_Factory(
        tourMenuAdapterMembersInjector, activityProvider);
  }
}
