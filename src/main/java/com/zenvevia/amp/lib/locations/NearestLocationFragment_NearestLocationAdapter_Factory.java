/*
 * Builds a new NearestLocationAdapter on every get(). It takes an Activity from activityProvider,
 * passes it to the adapter's constructor, then runs the stored members injector on the new object
 * and returns it. The caller therefore only ever receives an adapter whose injected fields are
 * already set.
 */
package com.zenvevia.amp.lib.locations;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NearestLocationFragment_NearestLocationAdapter_Factory implements Factory<NearestLocationFragment.NearestLocationAdapter> {
  private final MembersInjector<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterMembersInjector;
  private final Provider<Activity> activityProvider;

  public NearestLocationFragment_NearestLocationAdapter_Factory(MembersInjector<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterMembersInjector, Provider<Activity> activityProvider) {  
    assert nearestLocationAdapterMembersInjector != null;
    this.nearestLocationAdapterMembersInjector = nearestLocationAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public NearestLocationFragment.NearestLocationAdapter get() {  
    // The Activity is fetched before construction and injection happens afterwards, so injected
    // fields are still unset inside the adapter's constructor. MembersInjectors.injectMembers
    // returns the instance it was given, which lets both steps share one expression.
    return MembersInjectors.injectMembers(nearestLocationAdapterMembersInjector, new NearestLocationFragment.NearestLocationAdapter(activityProvider.get()));
  }

  public static Factory<NearestLocationFragment.NearestLocationAdapter> create(MembersInjector<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterMembersInjector, Provider<Activity> activityProvider) {  
    return new NearestLocationFragment_NearestLocationAdapter_Factory(nearestLocationAdapterMembersInjector, activityProvider);
  }
}
