/*
 * Fills an ARFragment's injected fields from one Provider per dependency. injectMembers hands the
 * fragment to the static helpers of its two base-class injectors, first the list-fragment fields
 * and then the schedule fields, and sets mLocationManager directly. ARFragment.onCreate requests
 * this injection through its activity's component, before the fragment reads navManager or
 * mLocationManager. create is a static factory that takes the same arguments in the same order as
 * the constructor.
 */
package com.zenvevia.amp.ar_library.ar;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment_MembersInjector;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ARFragment_MembersInjector implements MembersInjector<ARFragment> {
  /**
   * One field per constructor parameter, in the same order.
   */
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
   * The only provider that is read here directly instead of through a base-class helper.
   */
  private final Provider<AmpLocationManager> mLocationManagerProvider;

  public ARFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<EventService> eventSvcProvider,
      Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider,
      Provider<MenuAdapter> bookmarkAdapterProvider,
      Provider<AmpLocationManager> mLocationManagerProvider) {
    // Java assert statements run only when assertions are enabled; otherwise a null provider is
    // stored and fails only when injectMembers uses it.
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
   * Takes the same ten providers in constructor order and returns a new injector.
   */
  public static MembersInjector<ARFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<EventService> eventSvcProvider,
      Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider,
      Provider<MenuAdapter> bookmarkAdapterProvider,
      Provider<AmpLocationManager> mLocationManagerProvider) {
    return new ARFragment_MembersInjector(
        sponsorServiceProvider,
        billingManagerProvider,
        staticHeaderManagerProvider,
        headerFactoryProvider,
        navManagerProvider,
        factoryProvider,
        eventSvcProvider,
        scheduleAdapterProvider,
        bookmarkAdapterProvider,
        mLocationManagerProvider);
  }

  @Override
  public void injectMembers(ARFragment instance) {
    // A null fragment is rejected before any helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class helpers set the list-fragment fields first, then the schedule-fragment fields.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    AbstractScheduleFragment_MembersInjector.injectEventSvc(instance, eventSvcProvider);
    AbstractScheduleFragment_MembersInjector.injectScheduleAdapter(instance, scheduleAdapterProvider);
    AbstractScheduleFragment_MembersInjector.injectBookmarkAdapter(instance, bookmarkAdapterProvider);
    // The same staticHeaderManagerProvider is passed to both base-class helpers.
    AbstractScheduleFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    // get() is called once per injection; the result is the manager that ARFragment uses to start
    // and stop location updates.
    instance.mLocationManager = mLocationManagerProvider.get();
  }
}
