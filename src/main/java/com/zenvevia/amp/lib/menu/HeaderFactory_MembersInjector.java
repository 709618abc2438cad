/*
 * Sets the three injectable fields of a HeaderFactory from providers. injectMembers fills all
 * three at once, while each static helper sets one field on an existing instance. webClient and
 * navManager get values resolved with get() at injection time. providerForImageLoader gets the
 * provider itself, so the ImageLoader is resolved later, when HeaderFactory calls it.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeaderFactory_MembersInjector implements MembersInjector<HeaderFactory> {
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<NavigationManager> navManagerProvider;

  public HeaderFactory_MembersInjector(Provider<AmpWebViewClient> webClientProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<NavigationManager> navManagerProvider) {  
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<HeaderFactory> create(Provider<AmpWebViewClient> webClientProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<NavigationManager> navManagerProvider) {  
      return new HeaderFactory_MembersInjector(webClientProvider, providerForImageLoaderProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(HeaderFactory instance) {
    // A null instance is rejected with an explicit message before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.webClient = webClientProvider.get();
    // Unlike the other two fields, this stores the provider and not a value, so each later get()
    // by HeaderFactory returns a fresh or shared ImageLoader depending on the provider's scope.
    instance.providerForImageLoader = providerForImageLoaderProvider;
    instance.navManager = navManagerProvider.get();
  }

  public static void injectWebClient(HeaderFactory instance, Provider<AmpWebViewClient> webClientProvider) {
    instance.webClient = webClientProvider.get();
  }

  public static void injectProviderForImageLoader(HeaderFactory instance, Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }

  public static void injectNavManager(HeaderFactory instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
