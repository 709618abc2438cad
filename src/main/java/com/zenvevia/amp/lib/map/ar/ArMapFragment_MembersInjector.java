/*
 * Fills the dependency fields of an ArMapFragment from seven providers. Six values go through the
 * static helpers of AmpFragment_MembersInjector, which set the fields the fragment inherits. The
 * seventh, locMan, is written directly. Each injection calls get() on every provider, so how each
 * provider is bound decides whether fragments share an instance.
 */
package com.zenvevia.amp.lib.map.ar;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArMapFragment_MembersInjector implements MembersInjector<ArMapFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks all seven again for
   * their current objects.
   */
  private final Provider<SponsorService> sponsorServiceProvider;
  
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  
  private final Provider<HeaderFactory> headerFactoryProvider;
  
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  
  private final Provider<AmpWebViewClient> webViewClientProvider;
  
  private final Provider<NavigationManager> navManagerProvider;
  
  private final Provider<AmpLocationManager> locManProvider;
  
  public ArMapFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<ImageLoader> providerForImageLoaderProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<AmpWebViewClient> webViewClientProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<AmpLocationManager> locManProvider) {  
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails with a NullPointerException on its first get() during injection.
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
    assert locManProvider != null;
    this.locManProvider = locManProvider;
  }

  /**
   * Does the same as the constructor but returns the injector typed as the MembersInjector
   * interface, for callers that only need that view of it.
   */
  public static MembersInjector<ArMapFragment> create(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<ImageLoader> providerForImageLoaderProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<AmpWebViewClient> webViewClientProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<AmpLocationManager> locManProvider) {  
    return new ArMapFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webViewClientProvider, navManagerProvider, locManProvider);
  }

  @Override
  public void injectMembers(ArMapFragment instance) {
    // A null fragment is rejected before any provider is asked for a value, so no get() call is
    // wasted on it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set first through the base helpers, and locMan, declared on
    // ArMapFragment itself, is set last.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    instance.locMan = locManProvider.get();
  }
  
  /**
   * Sets only locMan and has no null check, so a null fragment throws a NullPointerException on
   * the field write.
   */
  public static void injectLocMan(ArMapFragment instance, Provider<AmpLocationManager> locManProvider) {
    instance.locMan = locManProvider.get();
  }
}
