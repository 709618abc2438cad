/*
 * Fills the injected fields of a TileAdapter. It holds four providers and reads each one once per
 * injectMembers call. The header factory, web client and formatter go through
 * AmpAdapter_MembersInjector's static helpers, and billingManager is assigned directly. create and
 * the constructor only store the providers, and the asserts check for null when assertions are
 * enabled.
 */
package com.zenvevia.amp.lib.menu.tile;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TileAdapter_MembersInjector implements MembersInjector<TileAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;
  private final Provider<BillingManager> billingManagerProvider;

  public TileAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<BillingManager> billingManagerProvider) {  
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<TileAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<BillingManager> billingManagerProvider) {    
    return new TileAdapter_MembersInjector(
        headerFactoryProvider, webClientProvider, formatterProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(TileAdapter instance) {  
    // A null instance fails here, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three fields declared on the base adapter are filled first, then this class's
    // billingManager.
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
    // A direct field assignment, so billingManager must be visible from this package.
    instance.billingManager = billingManagerProvider.get();
  }
}
