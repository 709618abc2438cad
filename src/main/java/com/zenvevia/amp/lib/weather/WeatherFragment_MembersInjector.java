/*
 * Dagger members injector for WeatherFragment, built from eight providers: six for fields filled
 * through AmpFragment_MembersInjector and two for the fragment's own weatherHelper and
 * locationManager. injectMembers rejects a null target, delegates the base fields to
 * AmpFragment_MembersInjector's static helpers, then sets the fragment's own two fields directly.
 * The static injectWeatherHelper and injectLocationManager each set one field, for callers that
 * inject fields separately. Every injection calls get on the providers, so whether instances are
 * shared depends on the bindings behind them.
 */
package com.zenvevia.amp.lib.weather;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherFragment_MembersInjector implements MembersInjector<WeatherFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  /**
   * Feeds the field that AmpFragment_MembersInjector.injectProviderForImageLoader sets.
   */
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<AmpWebViewClient> webViewClientProvider;
  private final Provider<NavigationManager> navManagerProvider;
  /**
   * Typed as the nested WeatherFragment.WeatherActivityWeatherHelper, not WeatherHelper, so the
   * binding behind it must supply that nested type.
   */
  private final Provider<WeatherFragment.WeatherActivityWeatherHelper> weatherHelperProvider;
  private final Provider<AmpLocationManager> locationManagerProvider;

  /**
   * create passes its arguments straight through, so the parameter order here and there must stay
   * aligned.
   */
  public WeatherFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<WeatherFragment.WeatherActivityWeatherHelper> weatherHelperProvider,
      Provider<AmpLocationManager> locationManagerProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException during injectMembers.
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert staticHeaderManagerProvider != null;
    this.staticHeaderManagerProvider = staticHeaderManagerProvider;
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert weatherHelperProvider != null;
    this.weatherHelperProvider = weatherHelperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * Static entry point that builds a new injector from the same eight providers in the same order.
   */
  public static MembersInjector<WeatherFragment> create(Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<WeatherFragment.WeatherActivityWeatherHelper> weatherHelperProvider,
      Provider<AmpLocationManager> locationManagerProvider) {  
      return new WeatherFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webViewClientProvider, navManagerProvider, weatherHelperProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(WeatherFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, one helper call per field, before the fragment's own
    // fields.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // The fragment's own fields are assigned directly from their providers.
    instance.weatherHelper = weatherHelperProvider.get();
    instance.locationManager = locationManagerProvider.get();
  }

  /**
   * Sets only weatherHelper; the base-class fields and locationManager are left untouched.
   */
  public static void injectWeatherHelper(
      WeatherFragment instance, Provider<WeatherFragment.WeatherActivityWeatherHelper> weatherHelperProvider) {
    instance.weatherHelper = weatherHelperProvider.get();
  }

  /**
   * Sets only locationManager, pulling a value from the provider on each call.
   */
  public static void injectLocationManager(
      WeatherFragment instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
