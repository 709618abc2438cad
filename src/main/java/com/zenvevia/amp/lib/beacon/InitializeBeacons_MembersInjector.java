/*
 * Sets the one injectable field, navManager, on an existing InitializeBeacons from a provider kept
 * since construction. injectMembers rejects a null target, while the static injectNavManager sets
 * the same field from a caller-supplied provider without that check.
 */
package com.zenvevia.amp.lib.beacon;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitializeBeacons_MembersInjector implements MembersInjector<InitializeBeacons> {
  private final Provider<NavigationManager> navManagerProvider;

  public InitializeBeacons_MembersInjector(
      Provider<NavigationManager> navManagerProvider) {
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<InitializeBeacons> create(
      Provider<NavigationManager> navManagerProvider) {
    return new InitializeBeacons_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(InitializeBeacons instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so injecting again may assign a different
    // NavigationManager, depending on the provider.
    instance.navManager = navManagerProvider.get();
  }

  public static void injectNavManager(InitializeBeacons instance,
      Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
