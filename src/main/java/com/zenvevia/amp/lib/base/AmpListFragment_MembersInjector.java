/*
 * Fills an AmpListFragment's injected fields as a Dagger MembersInjector. The constructor stores
 * one Provider per field, and injectMembers asks each Provider for an instance and assigns all six
 * fields in one pass. The static inject methods each set a single field from a Provider passed in,
 * without going through an injector instance.
 */
package com.zenvevia.amp.lib.base;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmpListFragment_MembersInjector implements MembersInjector<AmpListFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;

  public AmpListFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider) {  
    // These assertions run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, when get() is called during injection.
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
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<AmpListFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider) {  
    return new AmpListFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(AmpListFragment instance) {
    // A null target fails fast with an explicit message instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }     
    // get() is called on every injection, so whether fragments share an instance depends on how
    // each Provider is scoped.
    instance.sponsorService = sponsorServiceProvider.get();    
    instance.billingManager = billingManagerProvider.get();    
    instance.staticHeaderManager = staticHeaderManagerProvider.get();    
    instance.headerFactory = headerFactoryProvider.get();    
    instance.navManager = navManagerProvider.get();    
    instance.factory = factoryProvider.get();  }

  /**
   * Sets this one field only, leaving the other injected fields as they are.
   */
  public static void injectSponsorService(AmpListFragment instance, Provider<SponsorService> sponsorServiceProvider) {
    instance.sponsorService = sponsorServiceProvider.get();
  }

  public static void injectBillingManager(AmpListFragment instance, Provider<BillingManager> billingManagerProvider) {
    instance.billingManager = billingManagerProvider.get();
  }

  public static void injectStaticHeaderManager(AmpListFragment instance, Provider<StaticHeaderManager> staticHeaderManagerProvider) {
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
  }

  public static void injectHeaderFactory(AmpListFragment instance, Provider<HeaderFactory> headerFactoryProvider) {
    instance.headerFactory = headerFactoryProvider.get();
  }

  public static void injectNavManager(AmpListFragment instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }

  public static void injectFactory(AmpListFragment instance, Provider<Factory> factoryProvider) {
    instance.factory = factoryProvider.get();
  }
}
