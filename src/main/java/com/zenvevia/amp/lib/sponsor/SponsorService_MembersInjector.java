/*
 * Sets the injected fields of SponsorService. The host provider and navigation manager receive
 * concrete instances taken from their providers, while the image loader field receives the
 * Provider itself.
 */
package com.zenvevia.amp.lib.sponsor;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SponsorService_MembersInjector implements
    MembersInjector<SponsorService> {
  private final Provider<HostProvider> hostProvider;
  private final Provider<NavigationManager> navManagerProvider;
  /**
   * Unlike the other two, this provider is passed through rather than resolved, so no ImageLoader
   * is obtained during injection; SponsorService can call get() later, whenever it needs one.
   */
  private final Provider<ImageLoader> providerForImageLoaderProvider;

  public SponsorService_MembersInjector(
      Provider<HostProvider> hostProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    assert hostProvider != null;
    this.hostProvider = hostProvider;  
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;  
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
  }

  public static MembersInjector<SponsorService> create(
      Provider<HostProvider> hostProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    return new SponsorService_MembersInjector(
        hostProvider, navManagerProvider, providerForImageLoaderProvider);
  }

  @Override
  public void injectMembers(SponsorService instance) {  
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hostProvider = hostProvider.get();
    instance.navManager = navManagerProvider.get();
    // The Provider is stored as is, with no get() call.
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  public static void injectHostProvider(
      SponsorService instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  public static void injectNavManager(
      SponsorService instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }

  public static void injectProviderForImageLoader(
      SponsorService instance, Provider<ImageLoader> providerForImageLoader) {
    // Like injectMembers, this stores the provider that was passed in rather than a resolved
    // ImageLoader.
    instance.providerForImageLoader = providerForImageLoader;
  }
}
