/*
 * Produces MyLocationDelegate objects for the dependency graph. Each get() call creates a new
 * delegate through the no-argument constructor, lets the stored members injector set its injected
 * fields, and returns it.
 */
package com.zenvevia.amp.lib.map.gps_map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MyLocationDelegate_Factory implements Factory<MyLocationDelegate> {
  private final MembersInjector<MyLocationDelegate> myLocationDelegateMembersInjector;

  public MyLocationDelegate_Factory(
      MembersInjector<MyLocationDelegate> myLocationDelegateMembersInjector) {  
    // The assert only runs when assertions are enabled, so a null injector can otherwise be stored
    // unchecked.
    assert myLocationDelegateMembersInjector != null;
    this.myLocationDelegateMembersInjector = myLocationDelegateMembersInjector;
  }

  @Override
  public MyLocationDelegate get() {  
    return MembersInjectors.injectMembers(
        myLocationDelegateMembersInjector, new MyLocationDelegate());
  }

  public static Factory<MyLocationDelegate> create(
      MembersInjector<MyLocationDelegate> myLocationDelegateMembersInjector) {  
    return new MyLocationDelegate_Factory(myLocationDelegateMembersInjector);
  }
}
