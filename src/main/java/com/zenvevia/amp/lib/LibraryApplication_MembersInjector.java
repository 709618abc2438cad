/*
 * Fills LibraryApplication's injected navigation-manager field from a provider. injectMembers
 * throws NullPointerException for a null instance, then takes a fresh value from the provider on
 * each call. The static helper makes the same assignment with a caller-supplied provider and no
 * null check.
 */
package com.zenvevia.amp.lib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryApplication_MembersInjector implements MembersInjector<LibraryApplication> {
  private final Provider<NavigationManager> injectedNavManagerProvider;

  public LibraryApplication_MembersInjector(Provider<NavigationManager> injectedNavManagerProvider) {  
    // The assert is checked only when assertions are enabled; otherwise a null provider fails
    // later, at injection time.
    assert injectedNavManagerProvider != null;
    this.injectedNavManagerProvider = injectedNavManagerProvider;
  }

  public static MembersInjector<LibraryApplication> create(Provider<NavigationManager> injectedNavManagerProvider) {  
      return new LibraryApplication_MembersInjector(injectedNavManagerProvider);
  }

  @Override
  public void injectMembers(LibraryApplication instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is a new or shared manager depends on the provider's scope.
    instance.injectedNavManager = injectedNavManagerProvider.get();
  }

  public static void injectInjectedNavManager(LibraryApplication instance, Provider<NavigationManager> injectedNavManagerProvider) {  
    instance.injectedNavManager = injectedNavManagerProvider.get();
  }
}
