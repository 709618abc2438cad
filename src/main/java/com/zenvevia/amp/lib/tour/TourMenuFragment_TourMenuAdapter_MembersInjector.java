/*
 * Injects the header factory, web view client and formatter into a TourMenuAdapter, delegating
 * each field to the matching static helper of AmpAdapter_MembersInjector. The three providers are
 * fixed at construction, through the constructor or create. They are reused for every adapter
 * passed to injectMembers. The adapter factory accepts a members injector of this interface type
 * and applies it right after building each adapter.
 */
package com.zenvevia.amp.lib.tour;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TourMenuFragment_TourMenuAdapter_MembersInjector
    implements MembersInjector<TourMenuFragment.TourMenuAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<AmpWebViewClient> webClientProvider;

  private final Provider<AdapterFormatter> formatterProvider;

  public TourMenuFragment_TourMenuAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider) {
    // These asserts fire only with Java assertions enabled; otherwise a null provider is kept as
    // given.
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<TourMenuFragment.TourMenuAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider) {
    return new TourMenuFragment_TourMenuAdapter_MembersInjector(
        headerFactoryProvider, webClientProvider, formatterProvider);
  }

  @Override
  public void injectMembers(TourMenuFragment.TourMenuAdapter instance) {
    // The null check comes first so that no field is injected when the call is bound to fail.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
  }
}
