/*
 * Fills the dependency fields of a FriendFinderFragment from a fixed set of nine providers. create
 * or the constructor stores the providers, asserting each is non-null when Java assertions are
 * enabled. injectMembers then sets the six fields of the list-fragment base through
 * AmpListFragment_MembersInjector and writes four friend-finder fields straight onto the instance.
 * Each static inject method sets one field by calling its provider's get once, so a caller can
 * fill a single dependency without a full injection.
 */
package com.zenvevia.amp.lib.ff;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendFinderFragment_MembersInjector implements MembersInjector<FriendFinderFragment> {
  /**
   * Providers are kept rather than their values, so each injection calls get again and the
   * provider decides whether that returns a shared object.
   */
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<Factory> factoryProvider;

  private final Provider<AmpLocationManager> mLocationManagerProvider;

  private final Provider<FriendFinderManager> ffManagerProvider;

  private final Provider<HostProvider> hostProvider;

  /**
   * The asserts only run with assertions on, so in a normal run a null provider is accepted here
   * and fails later with a NullPointerException on its first get.
   */
  public FriendFinderFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<AmpLocationManager> mLocationManagerProvider,
      Provider<FriendFinderManager> ffManagerProvider,
      Provider<HostProvider> hostProvider) {  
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
    assert mLocationManagerProvider != null;
    this.mLocationManagerProvider = mLocationManagerProvider;
    assert ffManagerProvider != null;
    this.ffManagerProvider = ffManagerProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, with the arguments in the
   * same order.
   */
  public static MembersInjector<FriendFinderFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<AmpLocationManager> mLocationManagerProvider,
      Provider<FriendFinderManager> ffManagerProvider,
      Provider<HostProvider> hostProvider) {  
    return new FriendFinderFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, mLocationManagerProvider, ffManagerProvider, hostProvider);
  }

  @Override
  public void injectMembers(FriendFinderFragment instance) {
    // A null fragment is rejected up front with a NullPointerException carrying a message, before
    // any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The six base-class fields are set through the base injector's static helpers, each calling
    // its provider's get once.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // These fields are assigned directly, so they must be visible from this package.
    instance.mLocationManager = mLocationManagerProvider.get();
    instance.ffManager = ffManagerProvider.get();
    instance.hostProvider = hostProvider.get();
    // navManager is written a second time here after injectNavManager above, so
    // navManagerProvider's get runs twice and the field keeps the second result.
    instance.navManager = navManagerProvider.get();
  }

  public static void injectMLocationManager(FriendFinderFragment instance,
      Provider<AmpLocationManager> mLocationManagerProvider) {
    instance.mLocationManager = mLocationManagerProvider.get();
  }

  public static void injectFfManager(FriendFinderFragment instance,
      Provider<FriendFinderManager> ffManagerProvider) {
    instance.ffManager = ffManagerProvider.get();
  }

  public static void injectHostProvider(FriendFinderFragment instance,
      Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  public static void injectNavManager(FriendFinderFragment instance,
      Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
