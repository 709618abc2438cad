/*
 * Dagger factory that builds a C3EventManager from a provided Context and then runs the members
 * injector on it, so the inherited fields are set before the instance is returned.
 */
package com.zenvevia.amp.c3_library.schedule;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class C3EventManager_Factory implements Factory<C3EventManager> {
  private final MembersInjector<C3EventManager> c3EventManagerMembersInjector;
  private final Provider<Context> ctxProvider;

  public C3EventManager_Factory(
      MembersInjector<C3EventManager> c3EventManagerMembersInjector,
      Provider<Context> ctxProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and only noticed when get uses it.
    assert c3EventManagerMembersInjector != null;
    this.c3EventManagerMembersInjector = c3EventManagerMembersInjector;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public C3EventManager get() {  
    return MembersInjectors.injectMembers(
        c3EventManagerMembersInjector, new C3EventManager(ctxProvider.get()));
  }

  public static Factory<C3EventManager> create(
      MembersInjector<C3EventManager> c3EventManagerMembersInjector,
      Provider<Context> ctxProvider) {  
    return new C3EventManager_Factory(c3EventManagerMembersInjector, ctxProvider);
  }
}
