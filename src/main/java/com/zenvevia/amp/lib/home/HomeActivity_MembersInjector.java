/*
 * Dagger members injector for HomeActivity: injectMembers rejects a null instance, then passes the
 * helper provider to MainActivity_MembersInjector and the navigation manager provider to the
 * HomeActivity_MembersInjector in com.zenvevia.amp.lib, so each field is set by the injector of
 * the class that declares it.
 */
package com.zenvevia.amp.lib.home;

import com.zenvevia.amp.lib.MainActivity_MembersInjector;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.BaseActivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects HomeActivity's fields. The helper and navManager belong to its base activities and are
 * set through their injectors.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<BaseActivityHelper> helperProvider;

  private final Provider<NavigationManager> navManagerProvider;

  public HomeActivity_MembersInjector(
      Provider<BaseActivityHelper> helperProvider,
      Provider<NavigationManager> navManagerProvider) {
    // Java asserts run only when assertions are enabled, so with them off a null provider is
    // stored without complaint.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<BaseActivityHelper> helperProvider,
      Provider<NavigationManager> navManagerProvider) {
    return new HomeActivity_MembersInjector(helperProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MainActivity_MembersInjector.injectHelper(instance, helperProvider);
    // Qualified because the injector in the other package has the same simple name as this class.
    com.zenvevia.amp.lib.HomeActivity_MembersInjector.injectNavManager(instance, navManagerProvider);
  }

  public static void injectNavManager(
      HomeActivity instance, Provider<NavigationManager> navManagerProvider) {
    com.zenvevia.amp.lib.HomeActivity_MembersInjector.injectNavManager(instance, navManagerProvider);
  }
}
