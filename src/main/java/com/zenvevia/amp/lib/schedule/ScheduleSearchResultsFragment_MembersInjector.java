/*
 * Fills the dependency fields of a ScheduleSearchResultsFragment from ten Dagger providers. The
 * providers are captured once at construction. Each injectMembers call then pulls fresh values
 * from them in a fixed order: first the six base-class fields handled by
 * AmpListFragment_MembersInjector's static helpers, then the fragment's own fields. The static
 * injectLocMan sets a single field without touching the rest.
 */
package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleSearchResultsFragment_MembersInjector implements MembersInjector<ScheduleSearchResultsFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<EventService> eventSvcProvider;
  private final Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider;
  private final Provider<MenuAdapter> bookmarkAdapterProvider;
  /**
   * One provider backs two fields, mLocationManager and locMan. Each field gets its own get()
   * call, so whether both hold the same manager depends on how that binding is scoped.
   */
  private final Provider<AmpLocationManager> locManAndMLocationManagerProvider;

  /**
   * The asserts run only when JVM assertions are enabled. Without them a null provider is stored
   * anyway and only surfaces as a NullPointerException on the first injectMembers call.
   */
  public ScheduleSearchResultsFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<EventService> eventSvcProvider, Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider, Provider<MenuAdapter> bookmarkAdapterProvider, Provider<AmpLocationManager> locManAndMLocationManagerProvider) {  
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert staticHeaderManagerProvider != null;
    this.staticHeaderManagerProvider = staticHeaderManagerProvider;
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
    assert scheduleAdapterProvider != null;
    this.scheduleAdapterProvider = scheduleAdapterProvider;
    assert bookmarkAdapterProvider != null;
    this.bookmarkAdapterProvider = bookmarkAdapterProvider;
    assert locManAndMLocationManagerProvider != null;
    this.locManAndMLocationManagerProvider = locManAndMLocationManagerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor. It returns the result typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<ScheduleSearchResultsFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<EventService> eventSvcProvider, Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider, Provider<MenuAdapter> bookmarkAdapterProvider, Provider<AmpLocationManager> locManAndMLocationManagerProvider) {  
    return new ScheduleSearchResultsFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, eventSvcProvider, scheduleAdapterProvider, bookmarkAdapterProvider, locManAndMLocationManagerProvider);
  }

  @Override public void injectMembers(ScheduleSearchResultsFragment instance) {  
    // A null fragment fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the fragment's own fields. The helpers receive the
    // providers themselves, not resolved values, and call get() on them.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    instance.eventSvc = eventSvcProvider.get();
    instance.scheduleAdapter = scheduleAdapterProvider.get();
    instance.bookmarkAdapter = bookmarkAdapterProvider.get();
    // staticHeaderManagerProvider is asked again here, after the base-class helper above already
    // used it. This assignment therefore receives a second get() result.
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
    // This line and the next call get() separately on the same provider, once per field.
    instance.mLocationManager = locManAndMLocationManagerProvider.get();
    instance.locMan = locManAndMLocationManagerProvider.get();
  }

  /**
   * Sets only locMan. mLocationManager and every other field keep their current values, and there
   * is no null check on the instance.
   */
  public static void injectLocMan(ScheduleSearchResultsFragment instance, Provider<AmpLocationManager> locManProvider) {
    instance.locMan = locManProvider.get();
  }
}
