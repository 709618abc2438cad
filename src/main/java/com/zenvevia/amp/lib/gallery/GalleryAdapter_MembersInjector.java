/*
 * Fills the injected fields of an already constructed GalleryAdapter. injectMembers first hands
 * the header factory, web client and formatter providers to AmpAdapter_MembersInjector helpers. It
 * then stores the image loader provider in the adapter's providerForImageLoader field. The static
 * injectProviderForImageLoader sets that one field alone, without the others.
 */
package com.zenvevia.amp.lib.gallery;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryAdapter_MembersInjector
    implements MembersInjector<GalleryAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;

  public GalleryAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {
    // These checks apply only when assertions are enabled; otherwise a null provider is stored as
    // is and fails only where it is later used.
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the injector typed
   * as the interface.
   */
  public static MembersInjector<GalleryAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {
    return new GalleryAdapter_MembersInjector(
        headerFactoryProvider,
        webClientProvider,
        formatterProvider,
        providerForImageLoaderProvider);
  }

  @Override
  public void injectMembers(GalleryAdapter instance) {
    // A null instance fails at once with a NullPointerException, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
    // The provider itself is stored, not an ImageLoader, so the adapter obtains a loader by
    // calling get when it needs one.
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  public static void injectProviderForImageLoader(
      GalleryAdapter instance, Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }
}
