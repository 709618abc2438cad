/*
 * A Dagger factory that builds SendLocationService with its no-argument constructor and then runs
 * the members injector on it, so the returned service already has its injected fields set. Each
 * get() makes a new instance.
 */
package com.zenvevia.amp.lib.locations;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SendLocationService_Factory implements
    Factory<SendLocationService> {
  private final MembersInjector<SendLocationService>
      sendLocationServiceMembersInjector;

  public SendLocationService_Factory(
      MembersInjector<SendLocationService> sendLocationServiceMembersInjector) {

    // Java assertions are only checked when enabled, so this is not a runtime guarantee.
    assert sendLocationServiceMembersInjector != null;
    this.sendLocationServiceMembersInjector = sendLocationServiceMembersInjector;
  }

  @Override
  public SendLocationService get() {
    return MembersInjectors.injectMembers(
        sendLocationServiceMembersInjector, new SendLocationService());
  }

  public static Factory<SendLocationService> create(
      MembersInjector<SendLocationService> sendLocationServiceMembersInjector) {
    return new SendLocationService_Factory(sendLocationServiceMembersInjector);
  }
}
