/*
 * Fills the injectable fields of a CustomTourFragment from ten providers that are stored when this
 * injector is built through create or the constructor. injectMembers works from the base classes
 * inward: first the AmpListFragment fields, then the AbstractMenuFragment fields, then the adapter
 * as TourFragment declares it, and last the CustomTourFragment adapter. The static injectAdapter
 * sets only that last field and uses none of the stored providers.
 */
package com.zenvevia.amp.lib.tour;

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

/**
 * Holds nothing but providers, so one instance can fill any number of fragments; each
 * injectMembers call asks the providers again, and whether that gives fresh or shared objects is
 * up to each provider.
 */
public final class CustomTourFragment_MembersInjector implements MembersInjector<CustomTourFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<Factory> factoryProvider;

  private final Provider<MenuAdapter> menuAdapterProvider;

  private final Provider<MenuManager> menuManagerProvider;

  private final Provider<TourFragment.TourAdapter> tourAdapterProvider;

  private final Provider<CustomTourFragment.CustomTourAdapter> customTourAdapterProvider;

  public CustomTourFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> menuAdapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<TourFragment.TourAdapter> tourAdapterProvider,
      Provider<CustomTourFragment.CustomTourAdapter> customTourAdapterProvider) {  
    // These asserts run only when the JVM has assertions enabled; without them a null provider is
    // stored and only surfaces when injectMembers uses it.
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
    assert menuAdapterProvider != null;
    this.menuAdapterProvider = menuAdapterProvider;
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;
    assert tourAdapterProvider != null;
    this.tourAdapterProvider = tourAdapterProvider;
    assert customTourAdapterProvider != null;
    this.customTourAdapterProvider = customTourAdapterProvider;
  }

  /**
   * Does the same as calling the constructor, and takes the same ten providers in the same order;
   * no check is made beyond the constructor's asserts.
   */
  public static MembersInjector<CustomTourFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> menuAdapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<TourFragment.TourAdapter> tourAdapterProvider,
      Provider<CustomTourFragment.CustomTourAdapter> customTourAdapterProvider) {  
    return new CustomTourFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, menuAdapterProvider, menuManagerProvider, tourAdapterProvider, customTourAdapterProvider);
  }

  @Override
  public void injectMembers(CustomTourFragment instance) {
    // Fails before any provider is consulted, so a null fragment never causes provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, and these helpers are handed the providers themselves rather
    // than values.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // The header factory and static header manager providers were already given to the
    // AmpListFragment helpers and are passed again here, so both helper sets draw from the same
    // provider.
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, menuAdapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    ((TourFragment) instance).adapter = tourAdapterProvider.get();
    // Java resolves field names by static type, so the cast on the line above targets adapter as
    // TourFragment declares it and gets a TourAdapter; this plain assignment targets the name as
    // seen from CustomTourFragment, runs last, and gets a CustomTourAdapter.
    instance.adapter = customTourAdapterProvider.get();
  }

  /**
   * Calls get once on the given provider and sets only the CustomTourFragment-level adapter; the
   * TourFragment adapter and every base-class field are left as they were.
   */
  public static void injectAdapter(CustomTourFragment instance,
      Provider<CustomTourFragment.CustomTourAdapter> customTourAdapterProvider) {
    instance.adapter = customTourAdapterProvider.get();
  }
}
