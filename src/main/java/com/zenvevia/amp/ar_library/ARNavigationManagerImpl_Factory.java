/*
 * Supplies ARNavigationManagerImpl objects to Dagger. get builds a new instance with the
 * no-argument constructor and then runs the stored members injector on it, so each call returns a
 * distinct object with its fields injected. create is a static shorthand for the constructor.
 */
package com.zenvevia.amp.ar_library;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ARNavigationManagerImpl_Factory implements Factory<ARNavigationManagerImpl> {
  private final MembersInjector<ARNavigationManagerImpl>
      aRNavigationManagerImplMembersInjector;

  public ARNavigationManagerImpl_Factory(
      MembersInjector<ARNavigationManagerImpl> aRNavigationManagerImplMembersInjector) {
    // This check is an assert, so it runs only when assertions are enabled. Otherwise a null
    // injector is accepted here.
    assert aRNavigationManagerImplMembersInjector != null;
    this.aRNavigationManagerImplMembersInjector = aRNavigationManagerImplMembersInjector;
  }

  @Override
  public ARNavigationManagerImpl get() {
    return MembersInjectors.injectMembers(
        aRNavigationManagerImplMembersInjector, new ARNavigationManagerImpl());
  }

  public static Factory<ARNavigationManagerImpl> create(
      MembersInjector<ARNavigationManagerImpl> aRNavigationManagerImplMembersInjector) {
    return new ARNavigationManagerImpl_Factory(aRNavigationManagerImplMembersInjector);
  }
}
