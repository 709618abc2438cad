package com.zenvevia.amp.lib.map.gps_map.friend;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new FriendMarkers on every get() through its no-arg constructor, then injects its fields.
 */
public final class FriendMarkers_Factory implements Factory<FriendMarkers> {
  private final MembersInjector<FriendMarkers> friendMarkersMembersInjector;

  public FriendMarkers_Factory(MembersInjector<FriendMarkers> friendMarkersMembersInjector) {
    assert friendMarkersMembersInjector != null;
    this.friendMarkersMembersInjector = friendMarkersMembersInjector;
  }

  @Override
  public FriendMarkers get() {
    return MembersInjectors.injectMembers(friendMarkersMembersInjector, new FriendMarkers());
  }

  public static Factory<FriendMarkers> create(MembersInjector<FriendMarkers> friendMarkersMembersInjector) {
    return new FriendMarkers_Factory(friendMarkersMembersInjector);
  }
}
