/*
 * Fills the hostProvider field of an AmpLocationManager that already exists. It takes the value
 * from a HostProvider provider, through either injectMembers or the static injectHostProvider
 * helper.
 */
package com.zenvevia.amp.lib.locations;

import com.zenvevia.amp.lib.host.HostProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmpLocationManager_MembersInjector implements MembersInjector<AmpLocationManager> {
  private final Provider<HostProvider> hostProvider;

  public AmpLocationManager_MembersInjector(Provider<HostProvider> hostProvider) {  
    // The check runs only when the JVM has assertions enabled; without them a null provider is
    // stored and fails at the first injection.
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  public static MembersInjector<AmpLocationManager> create(Provider<HostProvider> hostProvider) {  
    return new AmpLocationManager_MembersInjector(hostProvider);
  }

  @Override
  public void injectMembers(AmpLocationManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection, so each instance receives whatever the provider
    // hands out at that moment.
    instance.hostProvider = hostProvider.get();
  }

  public static void injectHostProvider(AmpLocationManager instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }
}
