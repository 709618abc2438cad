/*
 * Dagger members injector for WeatherAlertService. It sets mLocationManager and weatherHelper from
 * their providers, either both at once through injectMembers or one at a time through the static
 * inject methods. Each call pulls a value from the provider, so whether an instance is shared
 * follows the provider's scope. It writes the service's fields directly from the same package.
 */
package com.zenvevia.amp.lib.weather;

import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherAlertService_MembersInjector implements MembersInjector<WeatherAlertService> {
  private final Provider<AmpLocationManager> mLocationManagerProvider;
  private final Provider<WeatherHelper> weatherHelperProvider;

  public WeatherAlertService_MembersInjector(Provider<AmpLocationManager> mLocationManagerProvider,
      Provider<WeatherHelper> weatherHelperProvider) {  
    // Asserts are checked only when assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert mLocationManagerProvider != null;
    this.mLocationManagerProvider = mLocationManagerProvider;
    assert weatherHelperProvider != null;
    this.weatherHelperProvider = weatherHelperProvider;
  }

  public static MembersInjector<WeatherAlertService> create(Provider<AmpLocationManager> mLocationManagerProvider,
      Provider<WeatherHelper> weatherHelperProvider) {  
      return new WeatherAlertService_MembersInjector(mLocationManagerProvider, weatherHelperProvider);
  }

  @Override
  public void injectMembers(WeatherAlertService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // There is no superclass injector to delegate to, so only these two fields are set.
    instance.mLocationManager = mLocationManagerProvider.get();
    instance.weatherHelper = weatherHelperProvider.get();
  }

  /**
   * Sets the location manager alone and leaves weatherHelper as it was.
   */
  public static void injectMLocationManager(WeatherAlertService instance,
      Provider<AmpLocationManager> mLocationManagerProvider) {
    instance.mLocationManager = mLocationManagerProvider.get();
  }

  public static void injectWeatherHelper(
      WeatherAlertService instance, Provider<WeatherHelper> weatherHelperProvider) {
    instance.weatherHelper = weatherHelperProvider.get();
  }
}
