/*
 * Injects a CarouselMenuFragment in two stages. First it passes six providers to the
 * AmpListFragment injector's static helpers, which set the fields that injector handles. Then it
 * assigns the menu adapter and menu manager, and assigns the header factory, static header manager
 * and navigation manager again, using values taken from the same providers. Where a helper and a
 * direct assignment write the same field, the direct one runs later, so its value is the one kept.
 * The static helper sets only the navigation manager.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarouselMenuFragment_MembersInjector implements MembersInjector<CarouselMenuFragment> {
  /**
   * Kept for the life of this injector and read on each injectMembers call; the constructor only
   * stores them.
   */
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;

  /**
   * The asserts apply only when assertions are enabled; otherwise a null provider is stored, and
   * the first get() on it in injectMembers throws NullPointerException.
   */
  public CarouselMenuFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider) {  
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
  }

  public static MembersInjector<CarouselMenuFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider) {  
    return new CarouselMenuFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider);
  }

  @Override
  public void injectMembers(CarouselMenuFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are set first. These helpers receive providers rather than values, so
    // the helpers decide when each provider is called.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // Each get() here takes a value during injection; an unscoped provider may return a new object
    // on every call.
    instance.adapter = adapterProvider.get();
    instance.menuManager = menuManagerProvider.get();
    // These three providers were already passed to the helpers above, so here they are asked for
    // values a second time, and the results are written to the fields that these names resolve to
    // from CarouselMenuFragment.
    instance.headerFactory = headerFactoryProvider.get();
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Sets only the navigation manager by calling the provider once; the other fields that
   * injectMembers fills are left unchanged.
   */
  public static void injectNavManager(CarouselMenuFragment instance, Provider<NavigationManager> navManager) {
    instance.navManager = navManager.get();
  }
}
