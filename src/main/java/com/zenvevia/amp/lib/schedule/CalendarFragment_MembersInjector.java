/*
 * Fills the injectable fields of a CalendarFragment from seven Dagger providers. The constructor,
 * or the static create, stores one provider per dependency, and injectMembers later asks each
 * provider for a value and writes it into the fragment. The six inherited fields are set through
 * the static helpers of AmpFragment_MembersInjector, and the fragment's own eventSvc field is
 * assigned last. Values are fetched when injection runs, not when the injector is built.
 */
package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<AmpWebViewClient> webViewClientProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<EventService> eventSvcProvider;

  public CalendarFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<EventService> eventSvcProvider) {  
    // Each assert only checks when Java assertions are enabled; with them off a null provider is
    // stored silently and fails only once injectMembers uses it.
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
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
  }

  /**
   * Static entry point equal to calling the constructor; it caches nothing, so each call returns a
   * separate injector holding the given providers.
   */
  public static MembersInjector<CalendarFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<EventService> eventSvcProvider) {  
      return new CalendarFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webViewClientProvider, navManagerProvider, eventSvcProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    // A null fragment is rejected before any helper runs or any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // The fragment's own field is written after all base-class fields, with one get() call on each
    // injection.
    instance.eventSvc = eventSvcProvider.get();
  }
  
  /**
   * Sets only eventSvc, the same assignment that ends injectMembers; a null instance here fails on
   * the field write instead of the explicit check above.
   */
  public static void injectEventSvc(CalendarFragment instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }
}
