/*
 * Fills a StaggeredTileFragment's injected fields from eight Dagger providers held since
 * construction. injectMembers hands the six base-class members to AmpFragment_MembersInjector's
 * static helpers, then assigns menuManager and adapter directly, which works because those fields
 * are package-private and this class shares their package. Each injection calls get() on the
 * providers again; whether that yields a new or shared object depends on each provider. The static
 * injectMenuManager and injectAdapter each set one field from a given provider.
 */
package com.zenvevia.amp.lib.menu.tile;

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

public final class StaggeredTileFragment_MembersInjector implements MembersInjector<StaggeredTileFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<AmpWebViewClient> webViewClientProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<MenuManager> menuManagerProvider;
  private final Provider<StaggeredTileAdapter> adapterProvider;

  public StaggeredTileFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<MenuManager> menuManagerProvider, Provider<StaggeredTileAdapter> adapterProvider) {  
    // Each assert rejects a null provider only when assertions are enabled; otherwise the null is
    // stored as given.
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
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Same as calling the constructor, with the arguments in the same order.
   */
  public static MembersInjector<StaggeredTileFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<MenuManager> menuManagerProvider, Provider<StaggeredTileAdapter> adapterProvider) {  
      return new StaggeredTileFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webViewClientProvider, navManagerProvider, menuManagerProvider, adapterProvider);
  }

  @Override
  public void injectMembers(StaggeredTileFragment instance) {
    // A null instance fails with a NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set first, in the order shown, then the two fields this fragment
    // declares.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    instance.menuManager = menuManagerProvider.get();
    instance.adapter = adapterProvider.get();
  }

  /**
   * Sets only menuManager, reading the provider once per call.
   */
  public static void injectMenuManager(StaggeredTileFragment instance, Provider<MenuManager> menuManagerProvider) {
    instance.menuManager = menuManagerProvider.get();
  }

  public static void injectAdapter(StaggeredTileFragment instance, Provider<StaggeredTileAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }
}
