/*
 * Fills a GridMenuFragment's injected fields from eight providers. The six fields inherited from
 * AmpFragment are set through AmpFragment_MembersInjector's static helpers. The fragment's own
 * adapter and billingManager get a fresh get() from their providers on each injectMembers call.
 * Building the injector through create or the constructor only stores the providers, and nothing
 * is resolved until injection.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GridMenuFragment_MembersInjector implements MembersInjector<GridMenuFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<AmpWebViewClient> webViewClientProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<ImageMenuAdapter> adapterProvider;
  private final Provider<BillingManager> billingManagerProvider;

  public GridMenuFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<ImageMenuAdapter> adapterProvider, Provider<BillingManager> billingManagerProvider) {  
    // These asserts reject null providers only when Java assertions are enabled; otherwise a null
    // provider shows up as a NullPointerException during injection.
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
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<GridMenuFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<ImageMenuAdapter> adapterProvider, Provider<BillingManager> billingManagerProvider) {  
      return new GridMenuFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webViewClientProvider, navManagerProvider, adapterProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(GridMenuFragment instance) {
    // A null fragment is rejected with an explicit message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are set first through the superclass helpers, which decide whether each
    // field gets the provider itself or a resolved value.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // Each call resolves these providers again, so whether the fragment shares its adapter or
    // billing manager with other objects depends on each provider's scope.
    instance.adapter = adapterProvider.get();
    instance.billingManager = billingManagerProvider.get();
  }

  /**
   * Sets only billingManager, for code that injects this one field without the others.
   */
  public static void injectBillingManager(GridMenuFragment instance, Provider<BillingManager> billingManagerProvider) {
    instance.billingManager = billingManagerProvider.get();
  }
}
