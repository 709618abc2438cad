/*
 * Fills the fields of a FavoritableMenuFragment.FavoritableMenuAdapter. The header factory, web
 * client and formatter are set through the AmpAdapter injector's static helpers, which receive the
 * providers and handle the fields that injector covers. The adapter's own image-loader field
 * receives its provider without calling it. Nothing is constructed here; the adapter must already
 * exist, and a null instance is rejected with NullPointerException before any field is touched.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritableMenuFragment_FavoritableMenuAdapter_MembersInjector implements MembersInjector<FavoritableMenuFragment.FavoritableMenuAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;

  /**
   * The asserts apply only when assertions are enabled; without them, null providers are stored as
   * given.
   */
  public FavoritableMenuFragment_FavoritableMenuAdapter_MembersInjector(Provider<HeaderFactory> headerFactoryProvider, Provider<AmpWebViewClient> webClientProvider, Provider<AdapterFormatter> formatterProvider, Provider<ImageLoader> providerForImageLoaderProvider) {  
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
  }

  public static MembersInjector<FavoritableMenuFragment.FavoritableMenuAdapter> create(Provider<HeaderFactory> headerFactoryProvider, Provider<AmpWebViewClient> webClientProvider, Provider<AdapterFormatter> formatterProvider, Provider<ImageLoader> providerForImageLoaderProvider) {  
    return new FavoritableMenuFragment_FavoritableMenuAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider, providerForImageLoaderProvider);
  }

  @Override
  public void injectMembers(FavoritableMenuFragment.FavoritableMenuAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set before the adapter's own field, and these helpers are given
    // providers rather than resolved values.
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
    // Stores the Provider rather than an ImageLoader, so the adapter can obtain loaders when it
    // needs them and none is created during injection.
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  /**
   * Sets the image-loader provider alone, for callers that inject this one field outside
   * injectMembers.
   */
  public static void injectProviderForImageLoader(FavoritableMenuFragment.FavoritableMenuAdapter instance, Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }
}
