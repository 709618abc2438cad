/*
 * Fills the dependency fields of an already built LoadingService from four providers, each asked
 * for a fresh value when injection runs. The constructor and create only keep the providers, and
 * injectMembers does the work on a non-null instance. The two static methods let other injectors
 * set just the event service or just the host provider.
 */
package com.zenvevia.amp.lib.sync;

import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.schedule.EventService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingService_MembersInjector implements MembersInjector<LoadingService> {
  private final Provider<ServiceToTableMap> serviceToTableMapProvider;

  private final Provider<HostProvider> hostProvider;

  private final Provider<SyncCallableService> callableSvcProvider;

  private final Provider<EventService> eventSvcProvider;

  public LoadingService_MembersInjector(Provider<ServiceToTableMap> serviceToTableMapProvider,
      Provider<HostProvider> hostProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<EventService> eventSvcProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored as
    // is and fails later, at its first get() call.
    assert serviceToTableMapProvider != null;
    this.serviceToTableMapProvider = serviceToTableMapProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
  }

  public static MembersInjector<LoadingService> create(
      Provider<ServiceToTableMap> serviceToTableMapProvider, Provider<HostProvider> hostProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<EventService> eventSvcProvider) {
    return new LoadingService_MembersInjector(
        serviceToTableMapProvider, hostProvider, callableSvcProvider, eventSvcProvider);
  }

  @Override
  public void injectMembers(LoadingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceToTableMap = serviceToTableMapProvider.get();
    ((AbstractLoadingService) instance).hostProvider = hostProvider.get();
    instance.callableSvc = callableSvcProvider.get();
    instance.eventSvc = eventSvcProvider.get();
    // The host provider is asked twice: once for the field reached through the
    // AbstractLoadingService cast above, and once here through the LoadingService type. Each field
    // gets the result of its own get() call.
    instance.hostProvider = hostProvider.get();
  }

  public static void injectEventSvc(
      LoadingService instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }

  public static void injectHostProvider(
      LoadingService instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }
}
