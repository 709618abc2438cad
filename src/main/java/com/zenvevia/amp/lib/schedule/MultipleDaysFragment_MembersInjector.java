/*
 * Fills MultipleDaysFragment's injected fields from eight providers passed in at construction.
 * injectMembers first runs the base-class injections from AmpListFragment_MembersInjector for the
 * sponsor, billing, static header, header factory, navigation and factory dependencies. It then
 * sets the fragment's own eventSvc, adapter, staticHEaderManager and headerFactory. The
 * StaticHeaderManager provider and the HeaderFactory provider are each passed to both a base-class
 * injection and the fragment's own field. The static inject methods each set one fragment field on
 * its own.
 */
package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipleDaysFragment_MembersInjector implements MembersInjector<MultipleDaysFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  /**
   * One provider serves two fields: the fragment's staticHEaderManager and the base class's static
   * header manager.
   */
  private final Provider<StaticHeaderManager> staticHEaderManagerAndStaticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<EventService> eventSvcProvider;
  private final Provider<MultipleDaysFragment.MultipleDaysAdapter> adapterProvider;

  public MultipleDaysFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHEaderManagerAndStaticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<EventService> eventSvcProvider, 
      Provider<MultipleDaysFragment.MultipleDaysAdapter> adapterProvider) {
    // Java assertions run only when the VM enables them. Otherwise a null provider goes unnoticed
    // here and fails later, when get is called on it.
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert staticHEaderManagerAndStaticHeaderManagerProvider != null;
    this.staticHEaderManagerAndStaticHeaderManagerProvider = staticHEaderManagerAndStaticHeaderManagerProvider;
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<MultipleDaysFragment> create(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHEaderManagerAndStaticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<EventService> eventSvcProvider, 
      Provider<MultipleDaysFragment.MultipleDaysAdapter> adapterProvider) {
    return new MultipleDaysFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHEaderManagerAndStaticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, eventSvcProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MultipleDaysFragment instance) {
    // Null is rejected before any field is touched, so injection is never left half applied.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first and the fragment's own fields follow. headerFactory
    // and the static header manager are set at both levels, from the same providers.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHEaderManagerAndStaticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    instance.eventSvc = eventSvcProvider.get();
    instance.adapter = adapterProvider.get();
    instance.staticHEaderManager = staticHEaderManagerAndStaticHeaderManagerProvider.get();
    instance.headerFactory = headerFactoryProvider.get();
  }

  /**
   * Each static setter repeats one line of injectMembers for a single field.
   */
  public static void injectEventSvc(MultipleDaysFragment instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }

  public static void injectAdapter(MultipleDaysFragment instance, Provider<MultipleDaysFragment.MultipleDaysAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectStaticHEaderManager(MultipleDaysFragment instance, Provider<StaticHeaderManager> staticHEaderManagerProvider) {
    instance.staticHEaderManager = staticHEaderManagerProvider.get();
  }

  public static void injectHeaderFactory(MultipleDaysFragment instance, Provider<HeaderFactory> headerFactoryProvider) {
    instance.headerFactory = headerFactoryProvider.get();
  }
}
