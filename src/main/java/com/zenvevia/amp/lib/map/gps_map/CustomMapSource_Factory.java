/*
 * Creates a CustomMapSource with its no-argument constructor on each get(), then fills its fields
 * through the members injector, so every call returns a separate instance.
 */
package com.zenvevia.amp.lib.map.gps_map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CustomMapSource_Factory implements Factory<CustomMapSource> {
  private final MembersInjector<CustomMapSource> customMapSourceMembersInjector;
  
  public CustomMapSource_Factory(
      MembersInjector<CustomMapSource> customMapSourceMembersInjector) {  
    assert customMapSourceMembersInjector != null;
    this.customMapSourceMembersInjector = customMapSourceMembersInjector;
  }

  @Override
  public CustomMapSource get() {    
    // Injection runs after construction, so the constructor cannot rely on locationManager being
    // set.
    return MembersInjectors.injectMembers(customMapSourceMembersInjector, new CustomMapSource());
  }

  public static Factory<CustomMapSource> create(
      MembersInjector<CustomMapSource> customMapSourceMembersInjector) {  
    return new CustomMapSource_Factory(customMapSourceMembersInjector);
  }
}
