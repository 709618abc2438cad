package com.zenvevia.amp.lib.map.gps_map.friend;

import com.zenvevia.amp.lib.ff.FriendFinderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a FriendFinderPlugin; each injection asks every provider again.
 */
public final class FriendFinderPlugin_MembersInjector implements MembersInjector<FriendFinderPlugin> {
  private final Provider<FriendFinderManager> ffManagerProvider;
  private final Provider<FriendMarkers> friendMarkersProvider;

  public FriendFinderPlugin_MembersInjector(Provider<FriendFinderManager> ffManagerProvider, Provider<FriendMarkers> friendMarkersProvider) {
    assert ffManagerProvider != null;
    this.ffManagerProvider = ffManagerProvider;
    assert friendMarkersProvider != null;
    this.friendMarkersProvider = friendMarkersProvider;
  }

  public static MembersInjector<FriendFinderPlugin> create(Provider<FriendFinderManager> ffManagerProvider, Provider<FriendMarkers> friendMarkersProvider) {
    return new FriendFinderPlugin_MembersInjector(ffManagerProvider, friendMarkersProvider);
  }

  @Override
  public void injectMembers(FriendFinderPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ffManager = ffManagerProvider.get();
    instance.friendMarkers = friendMarkersProvider.get();
  }

  public static void injectFfManager(FriendFinderPlugin instance, Provider<FriendFinderManager> ffManagerProvider) {
    instance.ffManager = ffManagerProvider.get();
  }

  public static void injectFriendMarkers(FriendFinderPlugin instance, Provider<FriendMarkers> friendMarkersProvider) {
    instance.friendMarkers = friendMarkersProvider.get();
  }
}
