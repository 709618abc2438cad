/*
 * Builds a new SocialTourAdapter on every get call: it reads the current Activity from its
 * provider, passes it to the constructor, runs the adapter's members injector on the new object
 * and returns that object. Nothing is cached, so two get calls give two separate adapters.
 */
package com.zenvevia.amp.lib.tour;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SocialTourMenuFragment_SocialTourAdapter_Factory implements Factory<SocialTourMenuFragment.SocialTourAdapter> {
  private final MembersInjector<SocialTourMenuFragment.SocialTourAdapter> socialTourAdapterMembersInjector;

  private final Provider<Activity> activityProvider;

  public SocialTourMenuFragment_SocialTourAdapter_Factory(
      MembersInjector<SocialTourMenuFragment.SocialTourAdapter> socialTourAdapterMembersInjector,
      Provider<Activity> activityProvider) {  
    assert socialTourAdapterMembersInjector != null;
    this.socialTourAdapterMembersInjector = socialTourAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public SocialTourMenuFragment.SocialTourAdapter get() {
    // Field injection runs only after the constructor returns, so the constructor cannot rely on
    // injected fields; MembersInjectors.injectMembers hands back the same adapter it filled.
    return MembersInjectors.injectMembers(socialTourAdapterMembersInjector, new SocialTourMenuFragment.SocialTourAdapter(activityProvider.get()));
  }

  public static Factory<SocialTourMenuFragment.SocialTourAdapter> create(
      MembersInjector<SocialTourMenuFragment.SocialTourAdapter> socialTourAdapterMembersInjector,
      Provider<Activity> activityProvider) {  
    return new SocialTourMenuFragment_SocialTourAdapter_Factory(socialTourAdapterMembersInjector, activityProvider);
  }
}
