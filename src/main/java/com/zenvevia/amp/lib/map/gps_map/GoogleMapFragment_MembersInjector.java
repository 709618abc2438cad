/*
 * Fills the dependency fields of a GoogleMapFragment from seven providers captured at
 * construction. injectMembers rejects a null fragment, then hands six of the providers to the
 * shared AmpFragment_MembersInjector helpers for the fields the fragment gets from its base type.
 * Last, it sets lifecycleHelper itself by calling get on its own provider. Each injectMembers call
 * asks every provider for a value again, so whether fragments share an instance depends on how
 * each provider is scoped.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleMapFragment_MembersInjector implements MembersInjector<GoogleMapFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<ImageLoader> providerForImageLoaderProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<AmpWebViewClient> webViewClientProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<MapLifecycleHelper> lifecycleHelperProvider;

  public GoogleMapFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MapLifecycleHelper> lifecycleHelperProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and only fails later, during injection.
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
    assert lifecycleHelperProvider != null;
    this.lifecycleHelperProvider = lifecycleHelperProvider;
  }

  /**
   * Static factory that takes the same arguments in the same order as the constructor; each call
   * returns a new injector around the same provider instances.
   */
  public static MembersInjector<GoogleMapFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MapLifecycleHelper> lifecycleHelperProvider) {  
      return new GoogleMapFragment_MembersInjector(
      sponsorServiceProvider,
      providerForImageLoaderProvider,
      headerFactoryProvider,
      staticHeaderManagerProvider,
      webViewClientProvider,
      navManagerProvider,
      lifecycleHelperProvider);
  }

  @Override
  public void injectMembers(GoogleMapFragment instance) {
    // Checked first so that a null fragment fails with a clear message before any provider is
    // asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-type fields go first, and these helpers receive the provider object itself rather
    // than a value already fetched from it.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    instance.lifecycleHelper = lifecycleHelperProvider.get();
  }

  /**
   * Sets only lifecycleHelper, with one value from the given provider, and does no null check.
   * With a null fragment, Java evaluates get before the assignment, so the provider is called
   * before the NullPointerException is thrown.
   */
  public static void injectLifecycleHelper(GoogleMapFragment instance, Provider<MapLifecycleHelper> lifecycleHelperProvider) {
    instance.lifecycleHelper = lifecycleHelperProvider.get();
  }
}
