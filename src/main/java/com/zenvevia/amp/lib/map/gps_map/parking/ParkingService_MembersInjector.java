/*
 * Assigns ParkingService's host provider and injected navigation manager from two providers.
 * injectMembers sets both fields and rejects a null instance; each static helper sets one field,
 * with no null check. Each call asks its provider again, so whether instances share objects
 * depends on how those providers are scoped. None of these methods updates the static navigation
 * manager, which only the constructor sets.
 */
package com.zenvevia.amp.lib.map.gps_map.parking;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.host.HostProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingService_MembersInjector implements MembersInjector<ParkingService> {
  private final Provider<HostProvider> hostProvider;
  private final Provider<NavigationManager> injectedNavManagerProvider;

  public ParkingService_MembersInjector(Provider<HostProvider> hostProvider, Provider<NavigationManager> injectedNavManagerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails at
    // the first injection.
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert injectedNavManagerProvider != null;
    this.injectedNavManagerProvider = injectedNavManagerProvider;
  }

  public static MembersInjector<ParkingService> create(Provider<HostProvider> hostProvider, Provider<NavigationManager> injectedNavManagerProvider) {
    return new ParkingService_MembersInjector(hostProvider, injectedNavManagerProvider);
  }

  @Override
  public void injectMembers(ParkingService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hostProvider = hostProvider.get();
    instance.injectedNavManager = injectedNavManagerProvider.get();
  }

  public static void injectHostProvider(ParkingService instance, Provider<HostProvider> hostProviderProvider) {
    instance.hostProvider = hostProviderProvider.get();
  }

  public static void injectInjectedNavManager(ParkingService instance, Provider<NavigationManager> injectedNavManagerProvider) {
    instance.injectedNavManager = injectedNavManagerProvider.get();
  }
}
