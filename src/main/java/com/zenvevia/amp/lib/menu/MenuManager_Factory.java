/*
 * Builds a new MenuManager on each get() call, giving the constructor the activity from the
 * provider, then runs the members injector on it and returns that same object. create is a static
 * shortcut for the constructor.
 */
package com.zenvevia.amp.lib.menu;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MenuManager_Factory implements Factory<MenuManager> {
  private final MembersInjector<MenuManager> menuManagerMembersInjector;
  private final Provider<Activity> activityProvider;

  public MenuManager_Factory(
      MembersInjector<MenuManager> menuManagerMembersInjector,
      Provider<Activity> activityProvider) {
    assert menuManagerMembersInjector != null;
    this.menuManagerMembersInjector = menuManagerMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public MenuManager get() {
    // The MenuManager constructor already asks the activity's component to inject it, so members
    // are injected twice: once inside the constructor and once here.
    return MembersInjectors.injectMembers(
        menuManagerMembersInjector, new MenuManager(activityProvider.get()));
  }

  public static Factory<MenuManager> create(
      MembersInjector<MenuManager> menuManagerMembersInjector,
      Provider<Activity> activityProvider) {
    return new MenuManager_Factory(menuManagerMembersInjector, activityProvider);
  }
}
