/*
 * A Dagger members injector that fills SendLocationService's injected locationManager field from a
 * Provider, either on a whole instance or through the static single-field helper.
 */
package com.zenvevia.amp.lib.locations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendLocationService_MembersInjector implements
    MembersInjector<SendLocationService> {
  private final Provider<AmpLocationManager> locationManagerProvider;

  public SendLocationService_MembersInjector(
      Provider<AmpLocationManager> locationManagerProvider) {
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<SendLocationService> create(
      Provider<AmpLocationManager> locationManagerProvider) {
    return new SendLocationService_MembersInjector(locationManagerProvider);
  }

  @Override
  public void injectMembers(SendLocationService instance) {
    // Fails fast with a clear message rather than an NPE on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared or a new manager depends on how the binding is scoped in the
    // component.
    instance.locationManager = locationManagerProvider.get();
  }

  /**
   * Sets just this one field without a null check on the instance.
   */
  public static void injectLocationManager(
      SendLocationService instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
