/*
 * Builds each TourAdapter by calling its constructor with the activity from contextProvider and
 * then running tourAdapterMembersInjector on the new object before returning it. Every call to
 * get() makes a new adapter.
 */
package com.zenvevia.amp.lib.tour;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TourFragment_TourAdapter_Factory implements Factory<TourFragment.TourAdapter> {
  private final MembersInjector<TourFragment.TourAdapter> tourAdapterMembersInjector;

  private final Provider<Activity> contextProvider;

  public TourFragment_TourAdapter_Factory(
      MembersInjector<TourFragment.TourAdapter> tourAdapterMembersInjector,
      Provider<Activity> contextProvider) {
    // These asserts apply only when JVM assertions are enabled.
    assert tourAdapterMembersInjector != null;
    this.tourAdapterMembersInjector = tourAdapterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TourFragment.TourAdapter get() {
    return MembersInjectors.injectMembers(
        tourAdapterMembersInjector, new TourFragment.TourAdapter(contextProvider.get()));
  }

  public static Factory<TourFragment.TourAdapter> create(
      MembersInjector<TourFragment.TourAdapter> tourAdapterMembersInjector,
      Provider<Activity> contextProvider) {
    return new TourFragment_TourAdapter_Factory(tourAdapterMembersInjector, contextProvider);
  }
}
