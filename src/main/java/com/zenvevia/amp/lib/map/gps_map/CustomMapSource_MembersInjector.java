/*
 * Sets the locationManager field of a CustomMapSource from an AmpLocationManager provider.
 * CustomMapSource_Factory uses it right after constructing each instance, and the static
 * injectLocationManager sets the same field on an existing object.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomMapSource_MembersInjector implements MembersInjector<CustomMapSource> {
  private final Provider<AmpLocationManager> locationManagerProvider;
  
  public CustomMapSource_MembersInjector(
      Provider<AmpLocationManager> locationManagerProvider) {  
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<CustomMapSource> create(
      Provider<AmpLocationManager> locationManagerProvider) {  
    return new CustomMapSource_MembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(CustomMapSource instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, and its binding decides whether map sources share
    // one location manager.
    instance.locationManager = locationManagerProvider.get();
  }
  
  /**
   * Has no null check, so a null map source throws a NullPointerException on the field write.
   */
  public static void injectLocationManager(CustomMapSource instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
