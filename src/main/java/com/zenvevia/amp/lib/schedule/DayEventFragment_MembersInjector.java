/*
 * Fills the injected fields of a DayEventFragment from ten javax.inject providers that are stored
 * when the injector is built. injectMembers first passes the six base list-fragment fields to the
 * static helpers of AmpListFragment_MembersInjector. It then assigns the schedule fields directly,
 * so a later write to a field replaces an earlier one. Each provider's get() is called only when
 * injection runs, not at construction, so the instance that arrives depends on how that provider
 * is scoped. create and the constructor build the same object.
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

public final class DayEventFragment_MembersInjector implements MembersInjector<DayEventFragment> {
  /**
   * Each assert checks for null only when Java assertions are enabled. Without them a null
   * provider is stored and fails with a NullPointerException at its first get() inside
   * injectMembers.
   */
  public DayEventFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<EventService> eventSvcProvider, Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider, Provider<MenuAdapter> bookmarkAdapterProvider, Provider<AmpLocationManager> mLocationManagerProvider) {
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
    assert mLocationManagerProvider != null;
    this.mLocationManagerProvider = mLocationManagerProvider;
  }

  /**
   * Static hook that lets other injectors set eventSvc without holding this injector; it calls
   * get() once per invocation.
   */
  public static  void injectEventSvc(DayEventFragment instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }

  /**
   * Injects members into the given {@code DayEventFragment} reference.
   */
  @Override
  public final  void injectMembers(DayEventFragment instance) {
    // Rejects null up front, so the failure names the problem instead of surfacing inside one of
    // the helpers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class helpers run first; each writes a separate field, so their order among
    // themselves does not matter.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    ((AbstractScheduleFragment) instance).eventSvc = eventSvcProvider.get();
    instance.scheduleAdapter = scheduleAdapterProvider.get();
    instance.bookmarkAdapter = bookmarkAdapterProvider.get();
    // staticHeaderManager was already set by the base helper above; this second get() overwrites
    // that value.
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
    instance.mLocationManager = mLocationManagerProvider.get();
    instance.eventSvc = eventSvcProvider.get();
  }

  /**
   * Static factory that takes the same parameters, in the same order, as the constructor.
   */
  public static  MembersInjector<DayEventFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<EventService> eventSvcProvider, Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider, Provider<MenuAdapter> bookmarkAdapterProvider, Provider<AmpLocationManager> mLocationManagerProvider) {
    return new DayEventFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, eventSvcProvider, scheduleAdapterProvider, bookmarkAdapterProvider, mLocationManagerProvider);
  }

  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<Factory> factoryProvider;

  private final Provider<EventService> eventSvcProvider;

  private final Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider;

  private final Provider<MenuAdapter> bookmarkAdapterProvider;

  private final Provider<AmpLocationManager> mLocationManagerProvider;
}
