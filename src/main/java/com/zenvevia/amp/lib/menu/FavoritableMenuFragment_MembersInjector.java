/*
 * Injects a FavoritableMenuFragment in three layers, from the base class down. It first passes six
 * providers to the AmpListFragment injector's helpers. Next it assigns values to fields reached
 * through casts to AbstractMenuFragment and MenuFragment. Last it sets the adapter and navigation
 * manager declared on FavoritableMenuFragment itself. Because those two names are shadowed, each
 * cast chooses which declaration an assignment writes, so one fragment ends up holding both a
 * MenuAdapter and a FavoritableMenuAdapter, and two navigation manager references.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritableMenuFragment_MembersInjector implements MembersInjector<FavoritableMenuFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;
  /**
   * Feeds the subclass's own adapter field, while adapterProvider feeds the superclass field of
   * the same name.
   */
  private final Provider<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableAdapterProvider;

  public FavoritableMenuFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableAdapterProvider) {  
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
    assert favoritableAdapterProvider != null;
    this.favoritableAdapterProvider = favoritableAdapterProvider;
  }

  public static MembersInjector<FavoritableMenuFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableAdapterProvider) {  
    return new FavoritableMenuFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider, favoritableAdapterProvider);
  }

  @Override
  public void injectMembers(FavoritableMenuFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields come first, and the direct writes below run after them, so wherever the
    // same field is written twice, the later value is the one kept.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // The superclass fields are hidden by same-named fields in FavoritableMenuFragment
    ((AbstractMenuFragment) instance).adapter = adapterProvider.get();
    // These assignments have no cast, so each name resolves to its nearest declaration visible
    // from FavoritableMenuFragment.
    instance.menuManager = menuManagerProvider.get();
    instance.headerFactory = headerFactoryProvider.get();
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
    ((MenuFragment) instance).navManager = navManagerProvider.get();
    // Plain adapter here means the field declared in FavoritableMenuFragment, so this does not
    // replace the MenuAdapter written through the AbstractMenuFragment cast above.
    instance.adapter = favoritableAdapterProvider.get();
    // Calls get() on the navigation manager provider a second time and stores the result in the
    // subclass's own field; an unscoped provider may return a different object from the one held
    // in MenuFragment.
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Sets only the subclass adapter field; the AbstractMenuFragment adapter keeps whatever value it
   * had.
   */
  public static void injectAdapter(FavoritableMenuFragment instance, Provider<FavoritableMenuFragment.FavoritableMenuAdapter> adapter) {
    instance.adapter = adapter.get();
  }

  /**
   * Writes only the navigation manager declared on FavoritableMenuFragment, not the one reached
   * through MenuFragment.
   */
  public static void injectNavManager(FavoritableMenuFragment instance, Provider<NavigationManager> navManager) {
    instance.navManager = navManager.get();
  }
}
