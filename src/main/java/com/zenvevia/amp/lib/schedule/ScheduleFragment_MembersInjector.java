/*
 * Fills the injectable members of a ScheduleFragment from ten providers captured at construction.
 * Each injectMembers call rejects a null target and first hands six providers to the
 * AmpListFragment_MembersInjector helpers for the list-fragment base members. Only then does it
 * assign the fragment's own schedule members directly from provider get() calls. Because the
 * direct assignments come last, a provider that throws leaves every later member unset.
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

public final class ScheduleFragment_MembersInjector implements MembersInjector<ScheduleFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  /**
   * Factory here is the app's own com.zenvevia.amp.lib.Factory type, not the dagger.internal
   * factory interface.
   */
  private final Provider<Factory> factoryProvider;
  private final Provider<EventService> eventSvcProvider;
  /**
   * The adapter supplied here is the nested AbstractScheduleFragment.ScheduleAdapter type, not the
   * top-level ScheduleAdapter class of this package.
   */
  private final Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider;
  private final Provider<MenuAdapter> bookmarkAdapterProvider;
  private final Provider<AmpLocationManager> mLocationManagerProvider;

  public ScheduleFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<EventService> eventSvcProvider, Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider, Provider<MenuAdapter> bookmarkAdapterProvider, Provider<AmpLocationManager> mLocationManagerProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and used as it is.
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

  public static MembersInjector<ScheduleFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<EventService> eventSvcProvider, Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider, Provider<MenuAdapter> bookmarkAdapterProvider, Provider<AmpLocationManager> mLocationManagerProvider) {  
      return new ScheduleFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, eventSvcProvider, scheduleAdapterProvider, bookmarkAdapterProvider, mLocationManagerProvider);
  }

  @Override
  public void injectMembers(ScheduleFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first in a fixed order, and each helper receives the provider itself
    // rather than a fetched value.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // Each direct assignment calls get() once per injection, so whether a fragment gets a fresh or
    // a shared instance depends on the provider's binding.
    instance.eventSvc = eventSvcProvider.get();
    instance.scheduleAdapter = scheduleAdapterProvider.get();
    instance.bookmarkAdapter = bookmarkAdapterProvider.get();
    // The static header manager provider feeds both the base helper above and this field on the
    // fragment itself; this field gets its own get() call, separate from whatever the base helper
    // fetched.
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
    instance.mLocationManager = mLocationManagerProvider.get();
  }

  
}
