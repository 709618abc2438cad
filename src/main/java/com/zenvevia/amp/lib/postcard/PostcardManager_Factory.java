package com.zenvevia.amp.lib.postcard;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostcardManager_Factory implements Factory<PostcardManager> {
  private final MembersInjector<PostcardManager> postcardManagerMembersInjector;

  public PostcardManager_Factory(MembersInjector<PostcardManager> postcardManagerMembersInjector) {
    assert postcardManagerMembersInjector != null;
    this.postcardManagerMembersInjector = postcardManagerMembersInjector;
  }

  @Override
  public PostcardManager get() {
    return MembersInjectors.injectMembers(postcardManagerMembersInjector, new PostcardManager());
  }

  public static Factory<PostcardManager> create(MembersInjector<PostcardManager> postcardManagerMembersInjector) {
    return new PostcardManager_Factory(postcardManagerMembersInjector);
  }
}
