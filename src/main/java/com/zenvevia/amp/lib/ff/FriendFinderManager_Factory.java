package com.zenvevia.amp.lib.ff;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FriendFinderManager_Factory implements Factory<FriendFinderManager> {
  private final MembersInjector<FriendFinderManager> friendFinderManagerMembersInjector;

  public FriendFinderManager_Factory(MembersInjector<FriendFinderManager> friendFinderManagerMembersInjector) {
    assert friendFinderManagerMembersInjector != null;
    this.friendFinderManagerMembersInjector = friendFinderManagerMembersInjector;
  }

  @Override
  public FriendFinderManager get() {
    return MembersInjectors.injectMembers(friendFinderManagerMembersInjector, new FriendFinderManager());
  }

  public static Factory<FriendFinderManager> create(MembersInjector<FriendFinderManager> friendFinderManagerMembersInjector) {
    return new FriendFinderManager_Factory(friendFinderManagerMembersInjector);
  }
}
