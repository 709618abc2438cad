/*
 * Builds ParkingService instances for the dependency graph. get() calls the no-argument
 * constructor, which already injects itself, and then runs the member injector. hostProvider and
 * injectedNavManager are therefore assigned twice, while the static navigation manager keeps the
 * value set in the constructor.
 */
package com.zenvevia.amp.lib.map.gps_map.parking;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParkingService_Factory implements Factory<ParkingService> {
  private final MembersInjector<ParkingService> parkingServiceMembersInjector;

  public ParkingService_Factory(MembersInjector<ParkingService> parkingServiceMembersInjector) {  
    assert parkingServiceMembersInjector != null;
    this.parkingServiceMembersInjector = parkingServiceMembersInjector;
  }

  @Override
  public ParkingService get() {  
    return MembersInjectors.injectMembers(parkingServiceMembersInjector, new ParkingService());
  }

  public static Factory<ParkingService> create(
      MembersInjector<ParkingService> parkingServiceMembersInjector) {
    return new ParkingService_Factory(parkingServiceMembersInjector);
  }
}
