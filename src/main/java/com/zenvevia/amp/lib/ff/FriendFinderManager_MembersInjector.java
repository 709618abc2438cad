package com.zenvevia.amp.lib.ff;

import com.zenvevia.amp.lib.host.HostProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendFinderManager_MembersInjector implements MembersInjector<FriendFinderManager> {
  private final Provider<HostProvider> hostProviderProvider;

  public FriendFinderManager_MembersInjector(Provider<HostProvider> hostProviderProvider) {
    assert hostProviderProvider != null;
    this.hostProviderProvider = hostProviderProvider;
  }

  public static MembersInjector<FriendFinderManager> create(Provider<HostProvider> hostProviderProvider) {
    return new FriendFinderManager_MembersInjector(hostProviderProvider);
  }

  @Override
  public void injectMembers(FriendFinderManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hostProvider = hostProviderProvider.get();
  }

  public static void injectHostProvider(FriendFinderManager instance, Provider<HostProvider> hostProviderProvider) {
    instance.hostProvider = hostProviderProvider.get();
  }
}
