/*
 * Fills the injectable fields of a SocialTourIntroFragment from seven providers that are supplied
 * when this injector is built. injectMembers hands six of them to the AmpFragment helpers, then
 * gives the menu manager provider to the PageFragment helper, and last reads the web client
 * provider itself. That one provider therefore feeds two places, the AmpFragment web view client
 * and this fragment's webClient field; whether both receive the same object depends on the
 * provider.
 */
package com.zenvevia.amp.lib.tour;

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

public final class SocialTourIntroFragment_MembersInjector implements MembersInjector<SocialTourIntroFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<ImageLoader> providerForImageLoaderProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  /**
   * Used twice: it is passed to injectWebViewClient and also read directly at the end of
   * injectMembers.
   */
  private final Provider<AmpWebViewClient> webClientAndWebViewClientProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<MenuManager> menuManagerProvider;

  /**
   * The parameter order fixes which provider lands in which field, and create forwards its
   * arguments in this same order.
   */
  public SocialTourIntroFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webClientAndWebViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MenuManager> menuManagerProvider) {  
    // These asserts are checked only when JVM assertions are on; otherwise a null provider is kept
    // and only shows up when injectMembers uses it.
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert staticHeaderManagerProvider != null;
    this.staticHeaderManagerProvider = staticHeaderManagerProvider;
    assert webClientAndWebViewClientProvider != null;
    this.webClientAndWebViewClientProvider = webClientAndWebViewClientProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;
  }

  public static MembersInjector<SocialTourIntroFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webClientAndWebViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MenuManager> menuManagerProvider) {  
    return new SocialTourIntroFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webClientAndWebViewClientProvider, navManagerProvider, menuManagerProvider);
  }

  @Override
  public void injectMembers(SocialTourIntroFragment instance) {
    // Throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webClientAndWebViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // The menu manager is set through the PageFragment helper, after all the AmpFragment helpers
    // have run.
    PageFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // Calls get directly on the same provider already handed to injectWebViewClient; a provider
    // that builds a new object per call would give this field a different instance from that one.
    instance.webClient = webClientAndWebViewClientProvider.get();
  }

  /**
   * Sets only webClient, from whichever provider the caller passes, which need not be the one
   * stored here; no AmpFragment or PageFragment field is touched.
   */
  public static void injectWebClient(SocialTourIntroFragment instance,
      Provider<AmpWebViewClient> webClientProvider) {
    instance.webClient = webClientProvider.get();
  }
}
