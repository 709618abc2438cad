/*
 * Supplies an AbstractLoadingService with its table map, host provider and SyncCallableService
 * from three final provider fields. injectMembers throws on a null instance, then calls each
 * provider's get() once, in declaration order. The static helpers do a single assignment with a
 * caller-supplied provider. LoadingService declares its own hostProvider field, which hides the
 * one set here.
 */
package com.zenvevia.amp.lib.sync;

import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.host.HostProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractLoadingService_MembersInjector implements MembersInjector<AbstractLoadingService> {
  private final Provider<ServiceToTableMap> serviceToTableMapProvider;
  private final Provider<HostProvider> hostProvider;
  private final Provider<SyncCallableService> callableSvcProvider;

  /**
   * A null provider is caught only under enabled assertions. Because the fields are final, the
   * providers cannot change after construction.
   */
  public AbstractLoadingService_MembersInjector(Provider<ServiceToTableMap> serviceToTableMapProvider,
      Provider<HostProvider> hostProvider,
      Provider<SyncCallableService> callableSvcProvider) {  
    assert serviceToTableMapProvider != null;
    this.serviceToTableMapProvider = serviceToTableMapProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;
  }

  public static MembersInjector<AbstractLoadingService> create(
      Provider<ServiceToTableMap> serviceToTableMapProvider,
      Provider<HostProvider> hostProvider,
      Provider<SyncCallableService> callableSvcProvider) {  
    return new AbstractLoadingService_MembersInjector(serviceToTableMapProvider, hostProvider, callableSvcProvider);
  }

  @Override
  public void injectMembers(AbstractLoadingService instance) {
    // Nothing is rolled back: if a get() throws, the earlier fields keep their new values and the
    // later ones stay unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    instance.serviceToTableMap = serviceToTableMapProvider.get();
    instance.hostProvider = hostProvider.get();
    instance.callableSvc = callableSvcProvider.get();
  }

  public static void injectServiceToTableMap(AbstractLoadingService instance, Provider<ServiceToTableMap> serviceToTableMapProvider) {
    instance.serviceToTableMap = serviceToTableMapProvider.get();
  }

  public static void injectHostProvider(AbstractLoadingService instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  public static void injectCallableSvc(AbstractLoadingService instance, Provider<SyncCallableService> callableSvcProvider) {
    instance.callableSvc = callableSvcProvider.get();
  }
}
