/*
 * Builds a new ChallengeDetailMenuAdapter on each get(). It constructs the adapter with the
 * Activity from the provider, then runs the members injector to fill its inherited fields. The
 * caller must still call init on the result before use.
 */
package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChallengeDetailMenuAdapter_Factory implements Factory<ChallengeDetailMenuAdapter> {
  private final MembersInjector<ChallengeDetailMenuAdapter> challengeDetailMenuAdapterMembersInjector;
  private final Provider<Activity> activityProvider;
  
  public ChallengeDetailMenuAdapter_Factory(
      MembersInjector<ChallengeDetailMenuAdapter> challengeDetailMenuAdapterMembersInjector, 
      Provider<Activity> activityProvider) {  
    assert challengeDetailMenuAdapterMembersInjector != null;
    this.challengeDetailMenuAdapterMembersInjector = challengeDetailMenuAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public ChallengeDetailMenuAdapter get() {    
    // Construction comes before injection because the injector writes fields on an existing
    // object. The same instance is returned after injection.
    return MembersInjectors.injectMembers(challengeDetailMenuAdapterMembersInjector, new ChallengeDetailMenuAdapter(activityProvider.get()));
  }

  /**
   * Same as the constructor, typed as the Factory interface.
   */
  public static Factory<ChallengeDetailMenuAdapter> create(
      MembersInjector<ChallengeDetailMenuAdapter> challengeDetailMenuAdapterMembersInjector, 
      Provider<Activity> activityProvider) {  
    return new ChallengeDetailMenuAdapter_Factory(challengeDetailMenuAdapterMembersInjector, activityProvider);
  }
}
