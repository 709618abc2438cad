/*
 * Fills the six dependency fields of an AmpFragment from javax.inject Providers held in final
 * fields. The constructor or the static create method stores the providers. injectMembers then
 * writes a resolved value into five of the fields, but stores the image-loader Provider object
 * itself so the fragment resolves it on its own. The static inject methods each set one field from
 * a provider the caller supplies.
 */
package com.zenvevia.amp.lib.base;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmpFragment_MembersInjector implements MembersInjector<AmpFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<ImageLoader> providerForImageLoaderProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<AmpWebViewClient> webViewClientProvider;

  private final Provider<NavigationManager> navManagerProvider;

  public AmpFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider) {  
    // These asserts are checked only when assertions are enabled; without them a null provider is
    // kept and fails at its first get().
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
  }

  public static MembersInjector<AmpFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider) {
    return new AmpFragment_MembersInjector(
        sponsorServiceProvider, 
        providerForImageLoaderProvider, 
        headerFactoryProvider, 
        staticHeaderManagerProvider, 
        webViewClientProvider, 
        navManagerProvider);
  }

  /**
   * Can be called repeatedly on the same or different fragments; each call resolves the five value
   * providers again.
   */
  @Override
  public void injectMembers(AmpFragment instance) {
    // Fails before any provider is resolved, so a null target never triggers provider side
    // effects.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in this order, so an exception from one provider's get() leaves every
    // field after it untouched.
    instance.sponsorService = sponsorServiceProvider.get();  
    // Stores the Provider rather than an ImageLoader, so no ImageLoader is created during
    // injection. The fragment obtains one only when it calls get(), and whether repeated calls
    // return the same loader depends on the provider's binding.
    instance.providerForImageLoader = providerForImageLoaderProvider;  
    instance.headerFactory = headerFactoryProvider.get();  
    instance.staticHeaderManager = staticHeaderManagerProvider.get();  
    instance.webViewClient = webViewClientProvider.get();  
    instance.navManager = navManagerProvider.get();  
  }

  public static void injectSponsorService(
      AmpFragment instance, Provider<SponsorService> sponsorServiceProvider) {
    instance.sponsorService = sponsorServiceProvider.get();
  }

  /**
   * Unlike the other static setters, this one never calls get(). A null provider is therefore
   * accepted here, and the failure moves to the fragment's first get().
   */
  public static void injectProviderForImageLoader(
      AmpFragment instance, Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }

  public static void injectHeaderFactory(
      AmpFragment instance, Provider<HeaderFactory> headerFactoryProvider) {
    instance.headerFactory = headerFactoryProvider.get();
  }

  public static void injectStaticHeaderManager(
      AmpFragment instance, Provider<StaticHeaderManager> staticHeaderManagerProvider) {
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
  }

  public static void injectWebViewClient(
      AmpFragment instance, Provider<AmpWebViewClient> webViewClientProvider) {
    instance.webViewClient = webViewClientProvider.get();
  }

  /**
   * Here navManager is set from a resolved value; AmpFragmentActivity's injector instead hands its
   * navigation provider to HomeActivity_MembersInjector.injectNavManager.
   */
  public static void injectNavManager(
      AmpFragment instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
