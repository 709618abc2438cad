/*
 * Supplies MenuAdapter instances for dependency injection. get() builds a new adapter from the
 * Activity the provider returns, then runs the members injector on it before returning it. A new
 * adapter is created on each call, and create() wraps the constructor.
 */
package com.zenvevia.amp.lib.menu;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MenuAdapter_Factory implements Factory<MenuAdapter> {
  private final MembersInjector<MenuAdapter> menuAdapterMembersInjector;

  private final Provider<Activity> activityProvider;

  public MenuAdapter_Factory(
      MembersInjector<MenuAdapter> menuAdapterMembersInjector,
      Provider<Activity> activityProvider) {
    // Checked only when assertions are enabled.
    assert menuAdapterMembersInjector != null;
    this.menuAdapterMembersInjector = menuAdapterMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MenuAdapter get() {
    return MembersInjectors.injectMembers(
        menuAdapterMembersInjector, new MenuAdapter(activityProvider.get()));
  }

  public static Factory<MenuAdapter> create(
      MembersInjector<MenuAdapter> menuAdapterMembersInjector,
      Provider<Activity> activityProvider) {
    return new MenuAdapter_Factory(menuAdapterMembersInjector, activityProvider);
  }
}
