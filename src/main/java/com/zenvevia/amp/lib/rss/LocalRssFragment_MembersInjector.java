/*
 * Fills the dependency fields of a LocalRssFragment from seven providers. A caller builds the
 * injector through create, with one provider per dependency, then calls injectMembers on each
 * fragment instance. injectMembers passes six providers to the static setters of
 * AmpFragment_MembersInjector and PageFragment_MembersInjector for fields the fragment inherits.
 * It then sets the image-loader provider field that LocalRssFragment declares itself.
 */
package com.zenvevia.amp.lib.rss;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.PageFragment_MembersInjector;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps the providers exactly as given, so each injected field receives a Provider object rather
 * than a value taken from it.
 */
public final class LocalRssFragment_MembersInjector implements MembersInjector<LocalRssFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<AmpWebViewClient> webViewClientProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<MenuManager> menuManagerProvider;

  /**
   * The assertions check for null providers only when the JVM runs with assertions enabled;
   * otherwise a null provider is stored as is.
   */
  public LocalRssFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MenuManager> menuManagerProvider) {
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
   * Passes its seven providers unchanged, and in the same order, to the constructor.
   */
  public static MembersInjector<LocalRssFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MenuManager> menuManagerProvider) {
    return new LocalRssFragment_MembersInjector(
        sponsorServiceProvider,
        providerForImageLoaderProvider,
        headerFactoryProvider,
        staticHeaderManagerProvider,
        webViewClientProvider,
        navManagerProvider,
        menuManagerProvider);
  }

  @Override
  public void injectMembers(LocalRssFragment instance) {
    // A null fragment is rejected before any field is written, so no fragment is ever left partly
    // injected by this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // The menu manager comes from the page-fragment setter, while the other inherited fields come
    // from the base fragment's setters.
    PageFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // The image-loader provider is applied twice, once through the inherited setter and once here
    // for the field declared on LocalRssFragment, so both fields end up holding the same provider.
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  /**
   * Sets only LocalRssFragment's own providerForImageLoader field and leaves every inherited field
   * untouched.
   */
  public static void injectProviderForImageLoader(
      LocalRssFragment instance, Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }
}
