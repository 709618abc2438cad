/*
 * Sets the dependencies of a SurveyFragment from eight providers it keeps since construction.
 * injectMembers rejects a null fragment and fills the six list-fragment fields through
 * AmpListFragment_MembersInjector's static helpers. It then assigns the fragment's own adapter and
 * hostProvider. Each provider's get() is called once per injection. The static injectAdapter and
 * injectHostProvider set one field each, without an injector instance, in the same way this class
 * uses the AmpListFragment helpers.
 */
package com.zenvevia.amp.lib.survey;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurveyFragment_MembersInjector implements MembersInjector<SurveyFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<HostProvider> hostProvider;

  public SurveyFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<HostProvider> hostProvider) {  
    // These asserts stop a null provider only when the JVM runs with assertions enabled. Otherwise
    // the null is stored and fails later, at its get() call in injectMembers.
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
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  /**
   * Does the same as the constructor and caches nothing, so each call returns a separate injector
   * over the given providers.
   */
  public static MembersInjector<SurveyFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<HostProvider> hostProvider) {  
    return new SurveyFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, hostProvider);
  }

  /**
   * The null check comes first because every assignment below dereferences instance. If a
   * provider's get() throws, the fields after it stay unassigned.
   */
  @Override
  public void injectMembers(SurveyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    instance.adapter = adapterProvider.get();
    instance.hostProvider = hostProvider.get();
  }

  /**
   * Reads from the provider passed in rather than from a stored one. A null fragment fails here
   * with a plain NullPointerException at the assignment.
   */
  public static void injectAdapter(SurveyFragment instance, Provider<MenuAdapter> adapterProvider) {
    instance.adapter = adapterProvider.get();
  }

  public static void injectHostProvider(SurveyFragment instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }
}
