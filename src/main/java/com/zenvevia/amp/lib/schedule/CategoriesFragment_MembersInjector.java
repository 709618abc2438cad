/*
 * Fills the injectable fields of a CategoriesFragment from nine providers held by this injector.
 * injectMembers first runs the AmpListFragment_MembersInjector helpers for the list-fragment
 * fields, then the AbstractMenuFragment_MembersInjector helpers for the menu fields, and finally
 * assigns the fragment's own eventSvc. The header-factory and static-header-manager providers are
 * each handed to both helper sets. Providers are stored at construction and used only when
 * injectMembers runs.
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

public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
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
   * The asserts reject null providers only when assertions are enabled; otherwise a null is kept
   * and surfaces as a failure during injection.
   */
  public CategoriesFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<EventService> eventSvcProvider) {  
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
  }

  /**
   * Static shortcut for the constructor; every call builds a new injector around the same provider
   * arguments.
   */
  public static MembersInjector<CategoriesFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<EventService> eventSvcProvider) {  
      return new CategoriesFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider, eventSvcProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    // A null fragment is refused before any helper is called, so no provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // The AbstractMenuFragment helpers run only after every list-level helper has finished.
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // headerFactoryProvider and staticHeaderManagerProvider were already given to the list-level
    // helpers above and are passed here a second time.
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    // The fragment's own field comes last, after all inherited fields, with one get() call per
    // injection.
    instance.eventSvc = eventSvcProvider.get();
  }
  
  /**
   * Writes only eventSvc, matching the last step of injectMembers; a null instance throws
   * NullPointerException from the field access.
   */
  public static void injectEventSvc(CategoriesFragment instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }
}
