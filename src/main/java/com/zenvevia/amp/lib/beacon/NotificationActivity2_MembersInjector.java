/*
 * Sets the one injectable field, navManager, on an existing NotificationActivity2 from a provider
 * kept since construction. injectMembers rejects a null target before calling the provider. The
 * static injectNavManager skips that check and uses a provider passed in by the caller.
 */
package com.zenvevia.amp.lib.beacon;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationActivity2_MembersInjector implements MembersInjector<NotificationActivity2> {
  private final Provider<NavigationManager> navManagerProvider;

  public NotificationActivity2_MembersInjector(
      Provider<NavigationManager> navManagerProvider) {
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<NotificationActivity2> create(
      Provider<NavigationManager> navManagerProvider) {
    return new NotificationActivity2_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(NotificationActivity2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on each injection, so whether the same NavigationManager comes back depends on
    // the provider.
    instance.navManager = navManagerProvider.get();
  }

  public static void injectNavManager(NotificationActivity2 instance,
      Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
