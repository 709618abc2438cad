/*
 * Builds a new CustomTourAdapter on every get call. It constructs the adapter with the Activity
 * its provider currently returns, then runs the members injector over it, so the adapter's fields
 * are filled before it is handed back. create only wraps the constructor, and both dependencies
 * are null-checked only when assertions are enabled.
 */
package com.zenvevia.amp.lib.tour;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CustomTourFragment_CustomTourAdapter_Factory
    implements Factory<CustomTourFragment.CustomTourAdapter> {
  private final MembersInjector<CustomTourFragment.CustomTourAdapter>
      customTourAdapterMembersInjector;

  private final Provider<Activity> activityProvider;

  public CustomTourFragment_CustomTourAdapter_Factory(
      MembersInjector<CustomTourFragment.CustomTourAdapter> customTourAdapterMembersInjector,
      Provider<Activity> activityProvider) {
    assert customTourAdapterMembersInjector != null;
    this.customTourAdapterMembersInjector = customTourAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public CustomTourFragment.CustomTourAdapter get() {
    // MembersInjectors.injectMembers hands back the same instance it was given once injection has
    // run on it.
    return MembersInjectors.injectMembers(
        customTourAdapterMembersInjector,
        new CustomTourFragment.CustomTourAdapter(activityProvider.get()));
  }

  public static Factory<CustomTourFragment.CustomTourAdapter> create(
      MembersInjector<CustomTourFragment.CustomTourAdapter> customTourAdapterMembersInjector,
      Provider<Activity> activityProvider) {
    return new CustomTourFragment_CustomTourAdapter_Factory(
        customTourAdapterMembersInjector, activityProvider);
  }
}
