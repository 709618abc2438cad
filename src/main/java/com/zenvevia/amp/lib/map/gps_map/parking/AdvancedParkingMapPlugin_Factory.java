/*
 * Supplies AdvancedParkingMapPlugin instances for Dagger. get builds a plugin with the no-argument
 * constructor and then lets the members injector fill its @Inject fields. create wraps a given
 * members injector in a new factory.
 */
package com.zenvevia.amp.lib.map.gps_map.parking;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AdvancedParkingMapPlugin_Factory implements Factory<AdvancedParkingMapPlugin> {
  private final MembersInjector<AdvancedParkingMapPlugin> advancedParkingMapPluginMembersInjector;
  
  public AdvancedParkingMapPlugin_Factory(MembersInjector<AdvancedParkingMapPlugin> advancedParkingMapPluginMembersInjector) {  
    assert advancedParkingMapPluginMembersInjector != null;
    this.advancedParkingMapPluginMembersInjector = advancedParkingMapPluginMembersInjector;
  }

  @Override
  public AdvancedParkingMapPlugin get() {  
    // The plugin is constructed first and then injected, so parkingService and navManager are set
    // before the caller receives it.
    return MembersInjectors.injectMembers(advancedParkingMapPluginMembersInjector, new AdvancedParkingMapPlugin());
  }

  public static Factory<AdvancedParkingMapPlugin> create(MembersInjector<AdvancedParkingMapPlugin> advancedParkingMapPluginMembersInjector) {    
    return new AdvancedParkingMapPlugin_Factory(advancedParkingMapPluginMembersInjector);
  }
}
