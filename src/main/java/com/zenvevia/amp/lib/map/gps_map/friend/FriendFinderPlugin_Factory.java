package com.zenvevia.amp.lib.map.gps_map.friend;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new FriendFinderPlugin on every get() through its no-arg constructor, then injects its fields.
 */
public final class FriendFinderPlugin_Factory implements Factory<FriendFinderPlugin> {
  private final MembersInjector<FriendFinderPlugin> friendFinderPluginMembersInjector;

  public FriendFinderPlugin_Factory(MembersInjector<FriendFinderPlugin> friendFinderPluginMembersInjector) {
    assert friendFinderPluginMembersInjector != null;
    this.friendFinderPluginMembersInjector = friendFinderPluginMembersInjector;
  }

  @Override
  public FriendFinderPlugin get() {
    return MembersInjectors.injectMembers(friendFinderPluginMembersInjector, new FriendFinderPlugin());
  }

  public static Factory<FriendFinderPlugin> create(MembersInjector<FriendFinderPlugin> friendFinderPluginMembersInjector) {
    return new FriendFinderPlugin_Factory(friendFinderPluginMembersInjector);
  }
}
