/*
 * Fills the injected fields of an EventFragment from eight providers stored at construction.
 * injectMembers sets the six base fields through the static helpers of
 * AmpFragment_MembersInjector, then the menu manager through PageFragment_MembersInjector, and
 * last eventSvc, the one field EventFragment itself declares. Providers are queried only when
 * injectMembers runs, once per field per call. Injecting the same fragment twice can therefore
 * replace its collaborators with new instances if the providers are unscoped.
 * EventFragment.onCreate requests injection from its activity component before anything reads
 * eventSvc.
 */
package com.zenvevia.amp.lib.schedule;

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

public final class EventFragment_MembersInjector implements MembersInjector<EventFragment> {
  /**
   * Parameter order matches create; each provider is stored here, and none is called yet.
   */
  public EventFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<MenuManager> menuManagerProvider, Provider<EventService> eventSvcProvider) {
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
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
  }

  /**
   * Static helper for other injectors that need to set eventSvc. Because EventFragment declares
   * that field package-private, this helper must stay in the same package.
   */
  public static  void injectEventSvc(EventFragment instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }

  /**
   * Injects members into the given {@code EventFragment} reference.
   */
  @Override
  public final  void injectMembers(EventFragment instance) {
    // Rejects null explicitly, so the failure message names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class helpers run first, then the page helper, then this class's own field.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    PageFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // Same assignment as injectEventSvc, done inline.
    instance.eventSvc = eventSvcProvider.get();
  }

  /**
   * Static factory with the same parameters as the constructor.
   */
  public static  MembersInjector<EventFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<MenuManager> menuManagerProvider, Provider<EventService> eventSvcProvider) {
    return new EventFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webViewClientProvider, navManagerProvider, menuManagerProvider, eventSvcProvider);
  }

  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<ImageLoader> providerForImageLoaderProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<AmpWebViewClient> webViewClientProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<MenuManager> menuManagerProvider;

  private final Provider<EventService> eventSvcProvider;
}
