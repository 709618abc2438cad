/*
 * Injects eight collaborators into an AbstractTopicsFragment by handing the stored providers to
 * the static injection helpers of its two ancestor levels. The constructor and the static create
 * factory only store the providers, and injectMembers does the work each time it is called on a
 * fragment. The AmpListFragment-level members are injected first, then the
 * AbstractMenuFragment-level ones. The header factory and static header manager providers are
 * handed to both levels.
 */
package com.zenvevia.amp.lib.subscriptions;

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

public final class AbstractTopicsFragment_MembersInjector implements MembersInjector<AbstractTopicsFragment> {
  /**
   * Held for the life of this injector and passed, unchanged, to the helpers on every
   * injectMembers call, so one injector can serve many fragment instances.
   */
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;

  public AbstractTopicsFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<MenuAdapter> adapterProvider, 
      Provider<MenuManager> menuManagerProvider) {  
    // These checks only run when assertions are enabled in the JVM; otherwise a null provider is
    // stored and any failure shows up later, inside the injection helpers.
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

  /**
   * Static factory equivalent to the constructor; it takes the same eight providers in the same
   * order.
   */
  public static MembersInjector<AbstractTopicsFragment> create(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<MenuAdapter> adapterProvider, 
      Provider<MenuManager> menuManagerProvider) {  
    return new AbstractTopicsFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider);
  }

  @Override
  public void injectMembers(AbstractTopicsFragment instance) {
    // A null fragment is rejected up front, before any helper is called, so no partial injection
    // takes place.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Ancestor order matters here: members declared at the AmpListFragment level are filled before
    // those declared at the AbstractMenuFragment level.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // The header factory and static header manager providers were already passed to the
    // AmpListFragment helpers above; passing them again fills the same-named members declared at
    // the menu-fragment level from the same providers.
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
  }
}
