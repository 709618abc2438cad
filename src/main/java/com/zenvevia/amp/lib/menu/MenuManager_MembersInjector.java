/*
 * Sets MenuManager's one injected field, staticHeaderManager, from a provider held since
 * construction; injectMembers rejects a null manager, while the static injectStaticHeaderManager
 * makes the same assignment without that check.
 */
package com.zenvevia.amp.lib.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuManager_MembersInjector implements MembersInjector<MenuManager> {
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  public MenuManager_MembersInjector(Provider<StaticHeaderManager> staticHeaderManagerProvider) {
    // The assert runs only with assertions enabled, so otherwise a null provider surfaces at the
    // first injectMembers call.
    assert staticHeaderManagerProvider != null;
    this.staticHeaderManagerProvider = staticHeaderManagerProvider;
  }

  public static MembersInjector<MenuManager> create(
      Provider<StaticHeaderManager> staticHeaderManagerProvider) {
    return new MenuManager_MembersInjector(staticHeaderManagerProvider);
  }

  @Override
  public void injectMembers(MenuManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
  }

  public static void injectStaticHeaderManager(
      MenuManager instance, Provider<StaticHeaderManager> staticHeaderManagerProvider) {
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
  }
}
