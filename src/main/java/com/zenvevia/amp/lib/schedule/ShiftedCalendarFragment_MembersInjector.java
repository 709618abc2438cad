/*
 * Injects a ShiftedCalendarFragment from seven providers captured at construction. injectMembers
 * rejects a null target and delegates six base-class fields to AmpFragment_MembersInjector's
 * static helpers. It then writes eventSvc twice: once through a CalendarFragment view of the
 * instance and once directly. injectEventSvc repeats only the direct write.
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

public final class ShiftedCalendarFragment_MembersInjector implements MembersInjector<ShiftedCalendarFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<AmpWebViewClient> webViewClientProvider;
  private final Provider<NavigationManager> navManagerProvider;
  /**
   * Feeds both eventSvc writes in injectMembers, with a separate get() call for each.
   */
  private final Provider<EventService> eventSvcProvider;

  /**
   * Null checks are asserts, active only with JVM assertions enabled. Otherwise a null provider is
   * kept and fails later on get().
   */
  public ShiftedCalendarFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<EventService> eventSvcProvider) {  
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

  public static MembersInjector<ShiftedCalendarFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<EventService> eventSvcProvider) {  
    return new ShiftedCalendarFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webViewClientProvider, navManagerProvider, eventSvcProvider);
  }

  @Override public void injectMembers(ShiftedCalendarFragment instance) {  
    // Rejects a null target before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The six base-class helpers run first and are handed the providers, not resolved values.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    ((CalendarFragment) instance).eventSvc = eventSvcProvider.get();
    // The cast on the previous line makes that write resolve against eventSvc as declared in
    // CalendarFragment. This line resolves against ShiftedCalendarFragment. If the subclass
    // declares its own eventSvc, the two lines fill two distinct fields; otherwise this write
    // replaces the first.
    instance.eventSvc = eventSvcProvider.get();
  }

  /**
   * Writes only the field visible through ShiftedCalendarFragment, not the one reached through the
   * CalendarFragment cast. The instance is not null-checked.
   */
  public static void injectEventSvc(ShiftedCalendarFragment instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }
}
