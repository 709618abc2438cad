/*
 * Populates every injected field of a NearestLocationMenuFragment. injectMembers goes down the
 * class chain: six AmpListFragment fields, then four AbstractMenuFragment fields, then the
 * fragment's own adapter and navManager. The nine providers arrive through the constructor and are
 * reused on every call. headerFactory, staticHeaderManager and navManager each serve two
 * assignments, so one injection calls get() on each of them twice.
 */
package com.zenvevia.amp.lib.locations;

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

public final class NearestLocationMenuFragment_MembersInjector implements MembersInjector<NearestLocationMenuFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;
  /**
   * Supplies the menu-specific adapter type, which is kept separate from the general MenuAdapter
   * provider used for the AbstractMenuFragment field.
   */
  private final Provider<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterProvider;

  public NearestLocationMenuFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterProvider) {  
    // These checks run only with assertions enabled; otherwise a null provider is stored and
    // throws at its first get().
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
    assert nearestLocationMenuAdapterProvider != null;
    this.nearestLocationMenuAdapterProvider = nearestLocationMenuAdapterProvider;
  }

  public static MembersInjector<NearestLocationMenuFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterProvider) {  
    return new NearestLocationMenuFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider, nearestLocationMenuAdapterProvider);
  }

  @Override
  public void injectMembers(NearestLocationMenuFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before the fragment's own fields. Each helper is handed the
    // provider and performs its own get().
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // A MenuAdapter goes to the AbstractMenuFragment level here, and the
    // NearestLocationMenuAdapter is assigned to the fragment's adapter below. Where both writes
    // land on the same field, the later menu-specific adapter is what stays.
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // headerFactoryProvider and staticHeaderManagerProvider are queried again for the
    // AbstractMenuFragment fields. The two levels share instances only if the provider returns the
    // same object on each call.
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    instance.adapter = nearestLocationMenuAdapterProvider.get();
    // This is the second navManagerProvider.get() in one injection, after the AmpListFragment
    // helper. A provider that builds per call leaves the two navManager fields holding different
    // objects.
    instance.navManager = navManagerProvider.get();
  }

  /**
   * The static helpers write one field each from a single get() and skip the null check that
   * injectMembers performs.
   */
  public static void injectAdapter(NearestLocationMenuFragment instance, Provider<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterProvider) {
    instance.adapter = nearestLocationMenuAdapterProvider.get();
  }

  public static void injectNavManager(NearestLocationMenuFragment instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
