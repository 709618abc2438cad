/*
 * Builds a new NearestLocationMenuAdapter on every get(). It constructs the adapter with the
 * Activity from activityProvider, then applies the stored members injector before returning it.
 * The adapter's injected fields are therefore set by the time any caller receives it.
 */
package com.zenvevia.amp.lib.locations;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NearestLocationMenuFragment_NearestLocationMenuAdapter_Factory implements Factory<NearestLocationMenuFragment.NearestLocationMenuAdapter> {
  private final MembersInjector<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterMembersInjector;
  private final Provider<Activity> activityProvider;

  public NearestLocationMenuFragment_NearestLocationMenuAdapter_Factory(MembersInjector<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterMembersInjector, Provider<Activity> activityProvider) {  
    assert nearestLocationMenuAdapterMembersInjector != null;
    this.nearestLocationMenuAdapterMembersInjector = nearestLocationMenuAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public NearestLocationMenuFragment.NearestLocationMenuAdapter get() {  
    // Because injection runs only after the constructor returns, the adapter's constructor cannot
    // rely on its injected fields. MembersInjectors.injectMembers hands back the same instance, so
    // construction and injection fit in one return.
    return MembersInjectors.injectMembers(nearestLocationMenuAdapterMembersInjector, new NearestLocationMenuFragment.NearestLocationMenuAdapter(activityProvider.get()));
  }

  public static Factory<NearestLocationMenuFragment.NearestLocationMenuAdapter> create(MembersInjector<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterMembersInjector, Provider<Activity> activityProvider) {  
    return new NearestLocationMenuFragment_NearestLocationMenuAdapter_Factory(nearestLocationMenuAdapterMembersInjector, activityProvider);
  }
}
