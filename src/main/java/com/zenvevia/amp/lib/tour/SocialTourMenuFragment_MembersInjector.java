/*
 * Fills the injectable fields of a SocialTourMenuFragment from eleven providers that are stored
 * when this injector is built. injectMembers runs the AmpListFragment helpers first and the
 * AbstractMenuFragment helpers next. It then sets the adapter as TourFragment declares it, then
 * the SocialTourMenuFragment adapter, and last the location manager. The static injectAdapter and
 * injectLocationManager each set one of the two SocialTourMenuFragment-level fields from a
 * provider the caller passes.
 */
package com.zenvevia.amp.lib.tour;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only providers, so it can be reused for many fragments, and each injectMembers call asks
 * every provider again.
 */
public final class SocialTourMenuFragment_MembersInjector implements MembersInjector<SocialTourMenuFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<Factory> factoryProvider;

  private final Provider<MenuAdapter> menuAdapterProvider;

  private final Provider<MenuManager> menuManagerProvider;

  private final Provider<TourFragment.TourAdapter> tourAdapterProvider;

  /**
   * Kept separate from the TourAdapter provider because the fragment receives both adapters, one
   * per declaring class.
   */
  private final Provider<SocialTourMenuFragment.SocialTourAdapter> socialTourAdapterProvider;

  /**
   * The only provider here with no counterpart in CustomTourFragment's injector; it feeds the
   * locationManager field, which is set last.
   */
  private final Provider<AmpLocationManager> locationManagerProvider;

  public SocialTourMenuFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> menuAdapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<TourFragment.TourAdapter> tourAdapterProvider,
      Provider<SocialTourMenuFragment.SocialTourAdapter> socialTourAdapterProvider,
      Provider<AmpLocationManager> locationManagerProvider) {  
    // These asserts are checked only with JVM assertions on; without them a null provider is
    // stored and fails only when injectMembers uses it.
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
    assert socialTourAdapterProvider != null;
    this.socialTourAdapterProvider = socialTourAdapterProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * Does the same as the constructor with the same eleven providers in the same order; nothing
   * else is validated.
   */
  public static MembersInjector<SocialTourMenuFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> menuAdapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<TourFragment.TourAdapter> tourAdapterProvider,
      Provider<SocialTourMenuFragment.SocialTourAdapter> socialTourAdapterProvider,
      Provider<AmpLocationManager> locationManagerProvider) {  
    return new SocialTourMenuFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, menuAdapterProvider, menuManagerProvider, tourAdapterProvider, socialTourAdapterProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(SocialTourMenuFragment instance) {
    // Rejects null before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, and these helpers receive providers rather than values.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // The header factory and static header manager providers are handed to these helpers as well
    // as to the AmpListFragment ones, so both draw from one provider.
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, menuAdapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    ((TourFragment) instance).adapter = tourAdapterProvider.get();
    // Java resolves field names by static type, so the cast above targets TourFragment's adapter
    // with a TourAdapter, while this assignment targets adapter as seen from
    // SocialTourMenuFragment and gets a SocialTourAdapter.
    instance.adapter = socialTourAdapterProvider.get();
    // Does not depend on either adapter, so it can come after them in any order without effect on
    // the adapters.
    instance.locationManager = locationManagerProvider.get();
  }

  /**
   * Sets only the SocialTourMenuFragment-level adapter with a single get call; the TourFragment
   * adapter and the location manager are left unchanged.
   */
  public static void injectAdapter(SocialTourMenuFragment instance,
      Provider<SocialTourMenuFragment.SocialTourAdapter> socialTourAdapterProvider) {
    instance.adapter = socialTourAdapterProvider.get();
  }

  /**
   * Sets only locationManager, from the provider the caller passes, with no other field touched.
   */
  public static void injectLocationManager(SocialTourMenuFragment instance,
      Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
