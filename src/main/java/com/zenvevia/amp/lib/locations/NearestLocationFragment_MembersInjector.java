/*
 * Populates every injected field of a NearestLocationFragment. injectMembers works down the class
 * chain: six AmpListFragment fields through that class's static helpers, then four
 * AbstractMenuFragment fields, then the fragment's own adapter, locationManager and navManager.
 * The ten providers are captured at construction and reused on every call. Some providers serve
 * more than one field, so a single injection can call get() on the same provider more than once.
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

public final class NearestLocationFragment_MembersInjector implements MembersInjector<NearestLocationFragment> {
  /**
   * There is one provider per distinct dependency. headerFactory, staticHeaderManager and
   * navManager each feed two assignments in injectMembers.
   */
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;
  private final Provider<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterProvider;
  private final Provider<AmpLocationManager> locationManagerProvider;

  public NearestLocationFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterProvider, Provider<AmpLocationManager> locationManagerProvider) {  
    // These assertions apply only when enabled; otherwise a null provider is kept until its first
    // get() throws.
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
    assert nearestLocationAdapterProvider != null;
    this.nearestLocationAdapterProvider = nearestLocationAdapterProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<NearestLocationFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider, Provider<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterProvider, Provider<AmpLocationManager> locationManagerProvider) {  
    return new NearestLocationFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider, nearestLocationAdapterProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(NearestLocationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each parent-level helper is handed the provider and makes its own get() call, so the order
    // of these lines is the order in which the providers are queried.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    // AbstractMenuFragment is given a MenuAdapter here, and the fragment's own adapter is set
    // below from the separate NearestLocationAdapter provider. If both assignments reach the same
    // field, the NearestLocationAdapter written last is what remains.
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // headerFactoryProvider and staticHeaderManagerProvider are read a second time here, for the
    // AbstractMenuFragment fields. Those fields match the AmpListFragment ones only if the
    // provider returns the same instance on each call.
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    instance.adapter = nearestLocationAdapterProvider.get();
    instance.locationManager = locationManagerProvider.get();
    // navManagerProvider.get() runs again here after the AmpListFragment helper already called it.
    // With a provider that builds a new object per call, the two navManager assignments hold
    // different instances.
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Each static helper sets a single field from one get() call and does not check the instance for
   * null, unlike injectMembers, which rejects null up front.
   */
  public static void injectAdapter(NearestLocationFragment instance, Provider<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterProvider) {
    instance.adapter = nearestLocationAdapterProvider.get();
  }

  public static void injectLocationManager(NearestLocationFragment instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectNavManager(NearestLocationFragment instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
