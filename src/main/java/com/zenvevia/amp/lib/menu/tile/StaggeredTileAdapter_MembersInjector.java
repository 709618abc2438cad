/*
 * Fills the injected fields of a StaggeredTileAdapter using the same four providers and the same
 * order as the AbstractTileAdapter injector: the three base-class fields through the AmpAdapter
 * helpers, then billingManager directly.
 */
package com.zenvevia.amp.lib.menu.tile;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaggeredTileAdapter_MembersInjector implements MembersInjector<StaggeredTileAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;
  private final Provider<BillingManager> billingManagerProvider;

  public StaggeredTileAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<BillingManager> billingManagerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // throws on its first get().
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<StaggeredTileAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<BillingManager> billingManagerProvider) {  
    return new StaggeredTileAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(StaggeredTileAdapter instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
    // billingManager can be assigned directly because this class shares its package with
    // AbstractTileAdapter, which declares the field package-private.
    instance.billingManager = billingManagerProvider.get();
  }
}
