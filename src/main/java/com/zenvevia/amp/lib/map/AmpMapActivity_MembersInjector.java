/*
 * A Dagger members injector for AmpMapActivity. injectMembers sets the helper field through
 * AMPActivity's injector, then the location manager, the friend finder manager and the host
 * provider, each taken from its own Provider. The static inject methods set one field at a time
 * without a null check, for code that injects these fields alone.
 */
package com.zenvevia.amp.lib.map;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmpMapActivity_MembersInjector implements
    MembersInjector<AmpMapActivity> {
  private final Provider<BaseActivityHelper> helperProvider;

  private final Provider<AmpLocationManager> locationManagerProvider;

  private final Provider<FriendFinderManager> ffManagerProvider;

  private final Provider<HostProvider> hostProvider;

  public AmpMapActivity_MembersInjector(
      Provider<BaseActivityHelper> helperProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<FriendFinderManager> ffManagerProvider,
      Provider<HostProvider> hostProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert ffManagerProvider != null;
    this.ffManagerProvider = ffManagerProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  public static MembersInjector<AmpMapActivity> create(
      Provider<BaseActivityHelper> helperProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<FriendFinderManager> ffManagerProvider,
      Provider<HostProvider> hostProvider) {
    return new AmpMapActivity_MembersInjector(helperProvider, locationManagerProvider, ffManagerProvider, hostProvider);
  }

  @Override
  public void injectMembers(AmpMapActivity instance) {
    // Rejects null before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited helper is set through the parent activity's injector, before this class's own
    // fields.
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    // Each get() may return a shared or a new object depending on the binding's scope.
    instance.locationManager = locationManagerProvider.get();
    instance.ffManager = ffManagerProvider.get();
    instance.hostProvider = hostProvider.get();
  }

  /**
   * Single-field helpers like this one do not check the instance for null.
   */
  public static void injectLocationManager(
      AmpMapActivity instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectFfManager(
      AmpMapActivity instance, Provider<FriendFinderManager> ffManagerProvider) {
    instance.ffManager = ffManagerProvider.get();
  }

  public static void injectHostProvider(
      AmpMapActivity instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }
}
