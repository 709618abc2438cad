/*
 * Fills the five injected fields of an already built CustomTourAdapter. The header factory, web
 * client and formatter are set through the static helpers of the base adapter's injector, while
 * the location manager and navigation manager are assigned directly. Each field gets a fresh get()
 * from its provider when injection runs. A null instance throws NullPointerException before any
 * field is set.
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

public final class CustomTourFragment_CustomTourAdapter_MembersInjector
    implements MembersInjector<CustomTourFragment.CustomTourAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<AmpWebViewClient> webClientProvider;

  private final Provider<AdapterFormatter> formatterProvider;

  private final Provider<AmpLocationManager> locationManagerProvider;

  private final Provider<NavigationManager> navManagerProvider;

  public CustomTourFragment_CustomTourAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<NavigationManager> navManagerProvider) {
    // As in the other injectors, these null checks run only when assertions are enabled.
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

  public static MembersInjector<CustomTourFragment.CustomTourAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<NavigationManager> navManagerProvider) {
    return new CustomTourFragment_CustomTourAdapter_MembersInjector(
        headerFactoryProvider,
        webClientProvider,
        formatterProvider,
        locationManagerProvider,
        navManagerProvider);
  }

  @Override
  public void injectMembers(CustomTourFragment.CustomTourAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
    instance.locationManager = locationManagerProvider.get();
    // navManager is what the adapter's Map and Start buttons use to look up the intent for the
    // tour map.
    instance.navManager = navManagerProvider.get();
  }
}
