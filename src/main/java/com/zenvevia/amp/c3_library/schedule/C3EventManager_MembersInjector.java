/*
 * Dagger members injector for C3EventManager. It holds providers for the host provider, the shared
 * factory and the content syncer. injectMembers hands each one to the matching
 * EventManager_MembersInjector method, so the fields declared in the parent class are filled in.
 */
package com.zenvevia.amp.c3_library.schedule;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.schedule.EventManager_MembersInjector;
import com.zenvevia.amp.lib.sync.ContentSyncer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class C3EventManager_MembersInjector
    implements MembersInjector<C3EventManager> {
  private final Provider<HostProvider> hostProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<ContentSyncer> syncerProvider;

  public C3EventManager_MembersInjector(
      Provider<HostProvider> hostProvider,
      Provider<Factory> factoryProvider,
      Provider<ContentSyncer> syncerProvider) {  
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert syncerProvider != null;
    this.syncerProvider = syncerProvider;
  }

  public static MembersInjector<C3EventManager> create(
      Provider<HostProvider> hostProvider,
      Provider<Factory> factoryProvider,
      Provider<ContentSyncer> syncerProvider) {  
    return new C3EventManager_MembersInjector(hostProvider, factoryProvider, syncerProvider);
  }

  @Override
  public void injectMembers(C3EventManager instance) {
    // A null instance is rejected up front instead of being passed to the parent injector methods.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields are set one after another, and C3EventManager_Factory calls this before
    // handing the instance out.
    EventManager_MembersInjector.injectHostProvider(instance, hostProvider);
    EventManager_MembersInjector.injectFactory(instance, factoryProvider);
    EventManager_MembersInjector.injectSyncer(instance, syncerProvider);
  }
}
