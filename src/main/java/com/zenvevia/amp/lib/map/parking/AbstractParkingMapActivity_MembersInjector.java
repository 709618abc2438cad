package com.zenvevia.amp.lib.map.parking;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.AmpMapActivity_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a AbstractParkingMapActivity; each injection asks every provider again.
 */
public final class AbstractParkingMapActivity_MembersInjector implements MembersInjector<AbstractParkingMapActivity> {
  private final Provider<BaseActivityHelper> helperProvider;
  private final Provider<AmpLocationManager> locationManagerProvider;
  private final Provider<FriendFinderManager> ffManagerProvider;
  private final Provider<HostProvider> hostProviderProvider;
  private final Provider<ParkingService> parkingServiceProvider;

  public AbstractParkingMapActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider, Provider<AmpLocationManager> locationManagerProvider, Provider<FriendFinderManager> ffManagerProvider, Provider<HostProvider> hostProviderProvider, Provider<ParkingService> parkingServiceProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert ffManagerProvider != null;
    this.ffManagerProvider = ffManagerProvider;
    assert hostProviderProvider != null;
    this.hostProviderProvider = hostProviderProvider;
    assert parkingServiceProvider != null;
    this.parkingServiceProvider = parkingServiceProvider;
  }

  public static MembersInjector<AbstractParkingMapActivity> create(Provider<BaseActivityHelper> helperProvider, Provider<AmpLocationManager> locationManagerProvider, Provider<FriendFinderManager> ffManagerProvider, Provider<HostProvider> hostProviderProvider, Provider<ParkingService> parkingServiceProvider) {
    return new AbstractParkingMapActivity_MembersInjector(helperProvider, locationManagerProvider, ffManagerProvider, hostProviderProvider, parkingServiceProvider);
  }

  @Override
  public void injectMembers(AbstractParkingMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    AmpMapActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider);
    AmpMapActivity_MembersInjector.injectFfManager(instance, ffManagerProvider);
    AmpMapActivity_MembersInjector.injectHostProvider(instance, hostProviderProvider);
    instance.parkingService = parkingServiceProvider.get();
  }

  public static void injectParkingService(AbstractParkingMapActivity instance, Provider<ParkingService> parkingServiceProvider) {
    instance.parkingService = parkingServiceProvider.get();
  }
}
