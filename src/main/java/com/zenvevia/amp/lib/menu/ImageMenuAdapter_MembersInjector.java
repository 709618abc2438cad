/*
 * Fills the injected fields of an ImageMenuAdapter from five providers. injectMembers first sets
 * the three AmpAdapter fields through AmpAdapter_MembersInjector, then the adapter's own two
 * fields. The static inject methods each set a single field for callers that need only that one.
 * The providers are supplied once at construction and reused for every instance injected.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageMenuAdapter_MembersInjector
    implements MembersInjector<ImageMenuAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<AmpWebViewClient> webClientProvider;

  private final Provider<AdapterFormatter> formatterProvider;

  private final Provider<ImageLoader> providerForImageLoaderProvider;

  private final Provider<BillingManager> billingManagerProvider;

  public ImageMenuAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<BillingManager> billingManagerProvider) {
    // These asserts take effect only when the JVM runs with assertions enabled.
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
  }

  public static MembersInjector<ImageMenuAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<BillingManager> billingManagerProvider) {
    return new ImageMenuAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider, providerForImageLoaderProvider, billingManagerProvider);
  }

  @Override
  public void injectMembers(ImageMenuAdapter instance) {
    // The explicit check fails with a clear message instead of later, inside a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
    // The provider itself is stored, so an ImageLoader is obtained only when the adapter calls
    // get(), not now.
    instance.providerForImageLoader = providerForImageLoaderProvider;
    // Resolved at once: the adapter keeps the BillingManager instance returned at injection time.
    instance.billingManager = billingManagerProvider.get();
  }

  public static void injectProviderForImageLoader(
      ImageMenuAdapter instance, Provider<ImageLoader> providerForImageLoaderProvider) {
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  /**
   * Like injectMembers, this calls get() immediately and stores the result rather than the
   * provider.
   */
  public static void injectBillingManager(
      ImageMenuAdapter instance, Provider<BillingManager> billingManagerProvider) {
    instance.billingManager = billingManagerProvider.get();
  }
}
