/*
 * Fills the injected fields of a DataCollectionFragment from seven providers held since
 * construction. The first six are set through AmpFragment_MembersInjector's static helpers, and
 * only menuManager is assigned here directly, so the order in injectMembers is the six shared
 * members first, then menuManager. Each provider's get() is called once per injection, so a
 * provider that makes new objects gives each fragment its own instance.
 */
package com.zenvevia.amp.lib.datacollection;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The field order matches the constructor and create parameters; swapping two providers of the
 * same type would compile but inject the wrong value.
 */
public final class DataCollectionFragment_MembersInjector implements MembersInjector<DataCollectionFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<AmpWebViewClient> webViewClientProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<MenuManager> menuManagerProvider;

  public DataCollectionFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MenuManager> menuManagerProvider) {  
    // These null checks run only when the runtime has assertions enabled; otherwise a null
    // provider is stored and fails later at its first get().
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
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor, in the same order.
   */
  public static MembersInjector<DataCollectionFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MenuManager> menuManagerProvider) {  
    return new DataCollectionFragment_MembersInjector(
        sponsorServiceProvider, 
        providerForImageLoaderProvider, 
        headerFactoryProvider, 
        staticHeaderManagerProvider, 
        webViewClientProvider, 
        navManagerProvider, 
        menuManagerProvider);
  }

  @Override
  public void injectMembers(DataCollectionFragment instance) {
    // Rejecting null up front means no provider is asked for a value and no field is partly
    // filled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The six shared members go through AmpFragment_MembersInjector so the rules for setting them
    // stay in one place.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // menuManager is the one field this injector sets itself, so it must be visible within the
    // package.
    instance.menuManager = menuManagerProvider.get();
  }

  /**
   * Sets only menuManager, for a caller that fills the other members another way.
   */
  public static void injectMenuManager(DataCollectionFragment instance, Provider<MenuManager> menuManagerProvider) {
    instance.menuManager = menuManagerProvider.get();
  }
}
