/*
 * Fills a MenuFragment's injected fields from eight providers held since construction.
 * injectMembers first hands the sponsor, billing, static header, header factory, navigation and
 * factory providers to the base list fragment's injector helpers. It then assigns the adapter,
 * menu manager, header factory, static header manager and navigation manager straight from their
 * providers. create is a static shortcut for the constructor, and injectNavManager sets the
 * navigation manager alone.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;

  public MenuFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<MenuManager> menuManagerProvider) {
    // Each assert is checked only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and throws NullPointerException at its first get().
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

  public static MembersInjector<MenuFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<MenuManager> menuManagerProvider) {
    return new MenuFragment_MembersInjector(
        sponsorServiceProvider,
        billingManagerProvider,
        staticHeaderManagerProvider,
        headerFactoryProvider,
        navManagerProvider,
        factoryProvider,
        adapterProvider,
        menuManagerProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // A null fragment is rejected before any provider is called, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then the fields declared for the menu fragment; these
    // helpers receive the providers themselves rather than instances.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(
        instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    instance.adapter = adapterProvider.get();
    instance.menuManager = menuManagerProvider.get();
    // These three providers were already passed to the base helpers above, so get() is called on
    // them again here; an unscoped provider can return a new instance each time.
    instance.headerFactory = headerFactoryProvider.get();
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Sets only navManager, with one get() call, and has no null check, so a null fragment throws at
   * the field assignment.
   */
  public static void injectNavManager(
      MenuFragment instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
