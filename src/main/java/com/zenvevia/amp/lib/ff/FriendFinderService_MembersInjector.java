/*
 * Fills FriendFinderService's injected locationManager and hostProvider fields from Dagger
 * providers. injectMembers sets both fields, while the static helpers set one field each.
 * FriendFinderService.onCreate triggers this through the application component before either field
 * is used.
 */
package com.zenvevia.amp.lib.ff;

import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendFinderService_MembersInjector implements MembersInjector<FriendFinderService> {
  private final Provider<AmpLocationManager> locationManagerProvider;
  private final Provider<HostProvider> hostProvider;

  public FriendFinderService_MembersInjector(
      Provider<AmpLocationManager> locationManagerProvider, Provider<HostProvider> hostProvider) {
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // as it is.
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  public static MembersInjector<FriendFinderService> create(
      Provider<AmpLocationManager> locationManagerProvider, Provider<HostProvider> hostProvider) {
    return new FriendFinderService_MembersInjector(locationManagerProvider, hostProvider);
  }

  @Override
  public void injectMembers(FriendFinderService instance) {
    // A null instance is rejected with NullPointerException instead of failing partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider, so whether instances are shared depends on the
    // provider's scope.
    instance.locationManager = locationManagerProvider.get();
    instance.hostProvider = hostProvider.get();
  }

  public static void injectLocationManager(
      FriendFinderService instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectHostProvider(
      FriendFinderService instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }
}
