/*
 * Fills the dependency fields of a LocalRssMenuFragment that already exists, for Dagger to run
 * after the fragment is built. The nine providers are handed in once, through create or the
 * constructor, and kept. Each injectMembers call then pulls values from them and writes those
 * values into the given fragment. Inherited dependencies go through static helpers on
 * AmpListFragment_MembersInjector and AbstractMenuFragment_MembersInjector, and only hostProvider
 * is written here directly.
 */
package com.zenvevia.amp.lib.rss;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalRssMenuFragment_MembersInjector implements MembersInjector<LocalRssMenuFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;
  /**
   * The field is named like the field it fills, but it holds a Provider that hands out
   * HostProvider values, not a HostProvider itself.
   */
  private final Provider<HostProvider> hostProvider;

  public LocalRssMenuFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<MenuAdapter> adapterProvider, 
      Provider<MenuManager> menuManagerProvider, 
      Provider<HostProvider> hostProvider) {
    // Java assert statements run only when assertions are enabled for the runtime. Otherwise a
    // null provider is stored without complaint, and the failure appears later as a
    // NullPointerException during injection.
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
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  /**
   * Forwards straight to the constructor and caches nothing, so each call returns a new injector
   * around the same providers.
   */
  public static MembersInjector<LocalRssMenuFragment> create(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<MenuAdapter> adapterProvider, 
      Provider<MenuManager> menuManagerProvider, 
      Provider<HostProvider> hostProvider) {
    return new LocalRssMenuFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider, hostProvider);
  }

  @Override
  public void injectMembers(LocalRssMenuFragment instance) {
    // Null is rejected before any helper runs, so no provider is consulted and no field is touched
    // for a missing fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If any provider or helper throws partway through, the fields written before it stay set and
    // the later ones stay unset, because nothing here undoes earlier writes. Each helper receives
    // the provider itself rather than a ready value.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // headerFactoryProvider and staticHeaderManagerProvider were already passed to the
    // AmpListFragment helpers above. The same two providers feed these AbstractMenuFragment
    // helpers as well.
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    // The direct write needs hostProvider to be a non-private field reachable from this package.
    // Its provider is asked for one value per injectMembers call.
    instance.hostProvider = hostProvider.get();
  }

  /**
   * Fills only hostProvider, for callers that want that single field without the full sequence. A
   * null instance here fails with a plain NullPointerException instead of the descriptive message
   * in injectMembers.
   */
  public static void injectHostProvider(LocalRssMenuFragment instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }
}
