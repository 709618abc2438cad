/*
 * Sets five injected fields of a TourAdapter: the header factory, web client and formatter through
 * AmpAdapter's injector, then locationManager and navManager directly. The providers are stored at
 * construction and called only in injectMembers or the static helpers, so each injection pulls a
 * fresh value from them. The webClient that setupHeader initializes and attaches is one of these
 * fields.
 */
package com.zenvevia.amp.lib.tour;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourFragment_TourAdapter_MembersInjector
    implements MembersInjector<TourFragment.TourAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<AmpWebViewClient> webClientProvider;

  private final Provider<AdapterFormatter> formatterProvider;

  private final Provider<AmpLocationManager> locationManagerProvider;

  private final Provider<NavigationManager> navManagerProvider;

  public TourFragment_TourAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<NavigationManager> navManagerProvider) {
    // When JVM assertions are off, a null provider is stored and fails only later, when it is
    // called.
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<TourFragment.TourAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<NavigationManager> navManagerProvider) {
    return new TourFragment_TourAdapter_MembersInjector(
        headerFactoryProvider,
        webClientProvider,
        formatterProvider,
        locationManagerProvider,
        navManagerProvider);
  }

  @Override
  public void injectMembers(TourFragment.TourAdapter instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // AmpAdapter's fields are filled first, then the fields declared on TourAdapter.
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
    // Direct assignment works because both fields are package-private and this class is in the
    // same package.
    instance.locationManager = locationManagerProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Sets only locationManager, from a new provider call.
   */
  public static void injectLocationManager(
      TourFragment.TourAdapter instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  /**
   * Sets only navManager, which showMap and the Start button listener use to find the tour map
   * intent.
   */
  public static void injectNavManager(
      TourFragment.TourAdapter instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
