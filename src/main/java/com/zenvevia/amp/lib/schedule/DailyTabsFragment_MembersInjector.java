/*
 * Fills the injectable fields of a DailyTabsFragment from ten providers. injectMembers runs the
 * AmpListFragment_MembersInjector helpers, then the AbstractMenuFragment_MembersInjector helpers,
 * then writes the fragment's own eventSvc and scheduleAdapter in that order. The header-factory
 * and static-header-manager providers go to both helper sets. The two static inject methods each
 * set one of the fragment's own fields without running the rest of the injection.
 */
package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyTabsFragment_MembersInjector implements MembersInjector<DailyTabsFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;
  private final Provider<EventService> eventSvcProvider;
  /**
   * Supplies the fragment's ScheduleAdapter; if it is a DailyTabsFragment_ScheduleAdapter_Factory,
   * each get() builds and injects a new adapter.
   */
  private final Provider<DailyTabsFragment.ScheduleAdapter> scheduleAdapterProvider;

  /**
   * Every provider is asserted non-null, which is checked only with Java assertions enabled;
   * otherwise a null is stored and fails at injection.
   */
  public DailyTabsFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<EventService> eventSvcProvider, Provider<DailyTabsFragment.ScheduleAdapter> scheduleAdapterProvider) {  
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
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
    assert scheduleAdapterProvider != null;
    this.scheduleAdapterProvider = scheduleAdapterProvider;
  }

  /**
   * Static equivalent of the constructor, returning a new injector on every call.
   */
  public static MembersInjector<DailyTabsFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<EventService> eventSvcProvider, Provider<DailyTabsFragment.ScheduleAdapter> scheduleAdapterProvider) {  
      return new DailyTabsFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider, eventSvcProvider, scheduleAdapterProvider);
  }

  @Override
  public void injectMembers(DailyTabsFragment instance) {
    // A null fragment is rejected up front, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // Menu-level helpers start only after all list-level fields are set; headerFactoryProvider and
    // staticHeaderManagerProvider are passed here again.
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    // The two fragment-level fields are written after every inherited field.
    instance.eventSvc = eventSvcProvider.get();
    // Obtaining the adapter may itself run a full field injection of that adapter, including its
    // own eventSvc, when the provider is the ScheduleAdapter factory.
    instance.scheduleAdapter = scheduleAdapterProvider.get();
  }
  
  /**
   * Sets only eventSvc; a null instance throws NullPointerException at the field write.
   */
  public static void injectEventSvc(DailyTabsFragment instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }
  
  /**
   * Sets only scheduleAdapter with a single get() call; a null instance throws
   * NullPointerException at the field write.
   */
  public static void injectScheduleAdapter(DailyTabsFragment instance, Provider<DailyTabsFragment.ScheduleAdapter> scheduleAdapterProvider) {
    instance.scheduleAdapter = scheduleAdapterProvider.get();
  }
}
