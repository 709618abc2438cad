/*
 * Sets the hostProvider field of a RegisterUser from a Dagger provider in one of two ways.
 * injectMembers first rejects a null target. The static injectHostProvider performs the same
 * assignment without that null check.
 */
package com.zenvevia.amp.lib.score;

import com.zenvevia.amp.lib.host.HostProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterUser_MembersInjector implements MembersInjector<RegisterUser> {
  private final Provider<HostProvider> hostProvider;

  public RegisterUser_MembersInjector(Provider<HostProvider> hostProvider) {  
    // The assert is active only with JVM assertions enabled.
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  public static MembersInjector<RegisterUser> create(Provider<HostProvider> hostProvider) {  
    return new RegisterUser_MembersInjector(hostProvider);
  }

  @Override public void injectMembers(RegisterUser instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hostProvider = hostProvider.get();
  }

  public static void injectHostProvider(RegisterUser instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }
}
