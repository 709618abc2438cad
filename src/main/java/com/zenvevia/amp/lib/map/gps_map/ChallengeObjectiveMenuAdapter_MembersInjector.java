/*
 * Sets the navManager field of a ChallengeObjectiveMenuAdapter from a NavigationManager provider,
 * through either injectMembers, which rejects a null adapter, or the static injectNavManager.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeObjectiveMenuAdapter_MembersInjector implements MembersInjector<ChallengeObjectiveMenuAdapter> {
  private final Provider<NavigationManager> navManagerProvider;
  
  public ChallengeObjectiveMenuAdapter_MembersInjector(
      Provider<NavigationManager> navManagerProvider) {  
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<ChallengeObjectiveMenuAdapter> create(
      Provider<NavigationManager> navManagerProvider) {  
    return new ChallengeObjectiveMenuAdapter_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(ChallengeObjectiveMenuAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether adapters share one NavigationManager
    // depends on its binding.
    instance.navManager = navManagerProvider.get();
  }
  
  /**
   * Sets the same field as injectMembers but without the null check on the adapter.
   */
  public static void injectNavManager(ChallengeObjectiveMenuAdapter instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
