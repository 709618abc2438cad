/*
 * Fills the plugin's injected parkingService and navManager fields from two providers.
 * injectMembers sets both fields and throws NullPointerException for a null instance. The two
 * static helpers each set one field and have no null check.
 */
package com.zenvevia.amp.lib.map.gps_map.parking;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvancedParkingMapPlugin_MembersInjector implements MembersInjector<AdvancedParkingMapPlugin> {
  private final Provider<ParkingService> parkingServiceProvider;
  private final Provider<NavigationManager> navManagerProvider;
  
  public AdvancedParkingMapPlugin_MembersInjector(Provider<ParkingService> parkingServiceProvider, Provider<NavigationManager> navManagerProvider) {    
    // These asserts run only when the JVM has assertions enabled.
    assert parkingServiceProvider != null;
    this.parkingServiceProvider = parkingServiceProvider;    
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<AdvancedParkingMapPlugin> create(Provider<ParkingService> parkingServiceProvider, Provider<NavigationManager> navManagerProvider) {    
    return new AdvancedParkingMapPlugin_MembersInjector(parkingServiceProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(AdvancedParkingMapPlugin instance) {    
    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider for a value; whether that value is shared or new depends on the
    // provider's binding.
    instance.parkingService = parkingServiceProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  public static void injectParkingService(AdvancedParkingMapPlugin instance, Provider<ParkingService> parkingServiceProvider) {    
    instance.parkingService = parkingServiceProvider.get();
  }

  public static void injectNavManager(AdvancedParkingMapPlugin instance, Provider<NavigationManager> navManagerProvider) {    
    instance.navManager = navManagerProvider.get();
  }
}
