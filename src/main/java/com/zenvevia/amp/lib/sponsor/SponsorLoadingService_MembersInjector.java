/*
 * Sets the four injected fields of SponsorLoadingService from matching providers held since
 * construction: the service-to-table map, the sync callable service, the host provider and the
 * sponsor service. injectMembers fills all four in one pass. The static inject methods fill one
 * field each, using the provider passed in rather than the stored one.
 */
package com.zenvevia.amp.lib.sponsor;

import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.host.HostProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SponsorLoadingService_MembersInjector implements
    MembersInjector<SponsorLoadingService> {
  /**
   * Providers are kept instead of values, so every injectMembers call asks them again; objects
   * injected at different times get whatever each provider returns at that moment.
   */
  private final Provider<ServiceToTableMap> serviceToTableMapProvider;
  private final Provider<SyncCallableService> callableSvcProvider;
  private final Provider<HostProvider> hostProvider;
  private final Provider<SponsorService> sponsorServiceProvider;

  public SponsorLoadingService_MembersInjector(
      Provider<ServiceToTableMap> serviceToTableMapProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<HostProvider> hostProvider,
      Provider<SponsorService> sponsorServiceProvider) {  
    // Checked only when Java assertions are enabled; with them off a null provider is accepted
    // here and fails on its first get().
    assert serviceToTableMapProvider != null;
    this.serviceToTableMapProvider = serviceToTableMapProvider;  
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;  
    assert hostProvider != null;
    this.hostProvider = hostProvider;  
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
  }

  public static MembersInjector<SponsorLoadingService> create(
      Provider<ServiceToTableMap> serviceToTableMapProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<HostProvider> hostProvider,
      Provider<SponsorService> sponsorServiceProvider) {  
    return new SponsorLoadingService_MembersInjector(
        serviceToTableMapProvider,
        callableSvcProvider,
        hostProvider,
        sponsorServiceProvider);
  }

  @Override
  public void injectMembers(SponsorLoadingService instance) {  
    // The null check comes before any get(), so a null instance fails without any provider being
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives a resolved instance, not its provider.
    instance.serviceToTableMap = serviceToTableMapProvider.get();
    instance.callableSvc = callableSvcProvider.get();
    instance.hostProvider = hostProvider.get();
    instance.sponsorService = sponsorServiceProvider.get();
  }

  public static void injectServiceToTableMap(
      SponsorLoadingService instance, Provider<ServiceToTableMap> serviceToTableMapProvider) {
    instance.serviceToTableMap = serviceToTableMapProvider.get();
  }

  public static void injectCallableSvc(
      SponsorLoadingService instance, Provider<SyncCallableService> callableSvcProvider) {
    instance.callableSvc = callableSvcProvider.get();
  }

  public static void injectHostProvider(
      SponsorLoadingService instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  public static void injectSponsorService(
      SponsorLoadingService instance, Provider<SponsorService> sponsorServiceProvider) {
    instance.sponsorService = sponsorServiceProvider.get();
  }
}
