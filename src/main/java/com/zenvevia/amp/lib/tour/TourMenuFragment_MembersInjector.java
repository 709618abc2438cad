/*
 * Fills the dependency fields of a TourMenuFragment through Dagger's MembersInjector contract. The
 * constructor, or the static create method, stores one Provider per dependency. injectMembers then
 * hands each provider to the static helpers of AmpListFragment_MembersInjector and
 * AbstractMenuFragment_MembersInjector. Last, it sets the fragment's own adapter field from the
 * tour adapter provider. The static injectAdapter performs that last assignment on its own, for
 * callers that inject only that field.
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

public final class TourMenuFragment_MembersInjector implements MembersInjector<TourMenuFragment> {
  /**
   * One provider per injected dependency. Each is held for the injector's lifetime and queried
   * again on every injectMembers call, so one injector can serve many fragments.
   */
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<Factory> factoryProvider;

  private final Provider<MenuAdapter> adapterProvider;

  private final Provider<MenuManager> menuManagerProvider;

  private final Provider<TourMenuFragment.TourMenuAdapter> tourMenuAdapterProvider;

  public TourMenuFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<TourMenuFragment.TourMenuAdapter> tourMenuAdapterProvider) {
    // These asserts run only when Java assertions are enabled; without them a null provider is
    // stored as given.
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
    assert tourMenuAdapterProvider != null;
    this.tourMenuAdapterProvider = tourMenuAdapterProvider;
  }

  /**
   * Static entry point that calls the constructor with the same nine providers, in the same order.
   */
  public static MembersInjector<TourMenuFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<TourMenuFragment.TourMenuAdapter> tourMenuAdapterProvider) {
    return new TourMenuFragment_MembersInjector(
        sponsorServiceProvider,
        billingManagerProvider,
        staticHeaderManagerProvider,
        headerFactoryProvider,
        navManagerProvider,
        factoryProvider,
        adapterProvider,
        menuManagerProvider,
        tourMenuAdapterProvider);
  }

  @Override
  public void injectMembers(TourMenuFragment instance) {
    // A null fragment is rejected up front, before any provider is queried, so no dependency is
    // resolved for a call that cannot complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The header factory and static header manager providers are passed to both helper sets: once
    // to AmpListFragment_MembersInjector and again to AbstractMenuFragment_MembersInjector.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance,
        staticHeaderManagerProvider);
    // Assigned last, after the menu-level helpers have run. get() is called here, so the adapter
    // is resolved at injection time rather than kept as a provider.
    instance.adapter = tourMenuAdapterProvider.get();
  }

  /**
   * Does the same single assignment as the last step of injectMembers, using the given provider
   * instead of the stored one.
   */
  public static void injectAdapter(TourMenuFragment instance,
      Provider<TourMenuFragment.TourMenuAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }
}
