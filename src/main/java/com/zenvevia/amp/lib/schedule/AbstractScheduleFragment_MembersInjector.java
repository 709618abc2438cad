/*
 * Injects an AbstractScheduleFragment after it has been created, using ten providers captured by
 * create or the constructor. The six dependencies shared with list fragments go through static
 * helpers on AmpListFragment_MembersInjector. The schedule-specific values (event service,
 * schedule adapter, bookmark adapter, static header manager and location manager) are then written
 * straight into the fragment's fields. Four static methods repeat single steps of that sequence
 * for callers that want one field only.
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
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment.ScheduleAdapter;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractScheduleFragment_MembersInjector implements MembersInjector<AbstractScheduleFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<EventService> eventSvcProvider;
  private final Provider<ScheduleAdapter> scheduleAdapterProvider;
  /**
   * Feeds the bookmarkAdapter field, which is typed as a general MenuAdapter rather than as the
   * nested ScheduleAdapter.
   */
  private final Provider<MenuAdapter> bookmarkAdapterProvider;
  private final Provider<AmpLocationManager> mLocationManagerProvider;

  public AbstractScheduleFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<EventService> eventSvcProvider, 
      Provider<ScheduleAdapter> scheduleAdapterProvider, 
      Provider<MenuAdapter> bookmarkAdapterProvider, 
      Provider<AmpLocationManager> mLocationManagerProvider) {
    // These asserts guard against null only when assertions are enabled. Otherwise a null provider
    // is stored and fails on its first use inside injectMembers.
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
   * Returns a fresh injector per call. The arguments are passed on in the same order the
   * constructor declares them.
   */
  public static MembersInjector<AbstractScheduleFragment> create(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<EventService> eventSvcProvider, 
      Provider<ScheduleAdapter> scheduleAdapterProvider, 
      Provider<MenuAdapter> bookmarkAdapterProvider, 
      Provider<AmpLocationManager> mLocationManagerProvider) {
    return new AbstractScheduleFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, eventSvcProvider, scheduleAdapterProvider, bookmarkAdapterProvider, mLocationManagerProvider);
  }

  @Override
  public void injectMembers(AbstractScheduleFragment instance) {
    // Refusing null up front means none of the ten providers is consulted for a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Shared list-fragment dependencies are filled first. If any step throws, the earlier fields
    // stay written and the later ones stay unset, because nothing is rolled back.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // The five direct writes below need non-private fields reachable from this package. Each of
    // their providers is asked once per call.
    instance.eventSvc = eventSvcProvider.get();
    instance.scheduleAdapter = scheduleAdapterProvider.get();
    instance.bookmarkAdapter = bookmarkAdapterProvider.get();
    // staticHeaderManagerProvider was already handed to the list-fragment helper above. This write
    // comes later, so the value fetched here is the last one stored in
    // instance.staticHeaderManager.
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
    // This is the final step. mLocationManager is filled only through injectMembers in this class.
    instance.mLocationManager = mLocationManagerProvider.get();
  }

  /**
   * Sets eventSvc alone from one provider call. There is no explicit null check, so a null
   * fragment throws a plain NullPointerException.
   */
  public static void injectEventSvc(AbstractScheduleFragment instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }

  /**
   * Stores one ScheduleAdapter taken from the provider. Whether repeated calls share an adapter
   * depends on how that provider is bound.
   */
  public static void injectScheduleAdapter(AbstractScheduleFragment instance, Provider<ScheduleAdapter> scheduleAdapterProvider) {
    instance.scheduleAdapter = scheduleAdapterProvider.get();
  }

  /**
   * Fills bookmarkAdapter by itself, leaving every other field as it was.
   */
  public static void injectBookmarkAdapter(AbstractScheduleFragment instance, Provider<MenuAdapter> bookmarkAdapterProvider) {
    instance.bookmarkAdapter = bookmarkAdapterProvider.get();
  }

  /**
   * Shares its name with a helper on AmpListFragment_MembersInjector, but this one takes an
   * AbstractScheduleFragment and writes instance.staticHeaderManager directly.
   */
  public static void injectStaticHeaderManager(AbstractScheduleFragment instance, Provider<StaticHeaderManager> staticHeaderManagerProvider) {
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
  }
}
