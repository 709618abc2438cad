/*
 * Builds C3NavigationManagerImpl for the dependency graph. get() creates a fresh instance through
 * the no-argument constructor on every call. It then passes that instance through the members
 * injector, so the inherited injected fields are filled before the instance is returned. create is
 * the static way to build the factory.
 */
package com.zenvevia.amp.c3_library;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class C3NavigationManagerImpl_Factory implements Factory<C3NavigationManagerImpl> {
  private final MembersInjector<C3NavigationManagerImpl> c3NavigationManagerImplMembersInjector;

  public  C3NavigationManagerImpl_Factory(MembersInjector<C3NavigationManagerImpl> c3NavigationManagerImplMembersInjector) {  
    // The null check runs only when Java assertions are enabled.
    assert c3NavigationManagerImplMembersInjector != null;
    this.c3NavigationManagerImplMembersInjector = c3NavigationManagerImplMembersInjector;
  }

  @Override
  public C3NavigationManagerImpl get() {  
    // No instance is cached, so each get() yields a separate navigation manager.
    return MembersInjectors.injectMembers(c3NavigationManagerImplMembersInjector, new C3NavigationManagerImpl());
  }

  public static Factory<C3NavigationManagerImpl> create(MembersInjector<C3NavigationManagerImpl> c3NavigationManagerImplMembersInjector) {   
    return new C3NavigationManagerImpl_Factory(c3NavigationManagerImplMembersInjector);
  }
}
