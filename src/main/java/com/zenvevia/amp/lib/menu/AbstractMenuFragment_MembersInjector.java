/*
 * Fills an AbstractMenuFragment's injected fields from eight providers. injectMembers first calls
 * the AmpListFragment_MembersInjector static injectors for six base-class fields. It then sets the
 * fragment's own adapter, menuManager, headerFactory and staticHeaderManager. The four static
 * inject methods each set one of those fragment fields alone.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractMenuFragment_MembersInjector implements MembersInjector<AbstractMenuFragment> {
  /**
   * There is one provider per dependency. The first six feed the base-class injectors;
   * adapterProvider and menuManagerProvider serve only this fragment.
   */
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;

  /**
   * Parameter order matters: create passes the providers in exactly this sequence. The asserts
   * check for null only when Java assertions are enabled; otherwise a null provider fails at its
   * first get() call.
   */
  public AbstractMenuFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider) {  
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
   * Returns a new injector each time; the providers are only stored here, and no get() call
   * happens until injection.
   */
  public static MembersInjector<AbstractMenuFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider, Provider<MenuAdapter> adapterProvider, Provider<MenuManager> menuManagerProvider) {  
      return new AbstractMenuFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider);
  }

  @Override
  public void injectMembers(AbstractMenuFragment instance) {  
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, then the fragment's own. headerFactoryProvider and
    // staticHeaderManagerProvider are each called twice, once in the base-class injection and once
    // directly. Whether the two calls return the same object depends on the provider's scope.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);    instance.adapter = adapterProvider.get();    instance.menuManager = menuManagerProvider.get();    instance.headerFactory = headerFactoryProvider.get();    instance.staticHeaderManager = staticHeaderManagerProvider.get();  
  }

  /**
   * Sets only adapter and leaves every other field untouched.
   */
  public static void injectAdapter(AbstractMenuFragment instance, Provider<MenuAdapter> adapterProvider) {    
    instance.adapter = adapterProvider.get();  
  }

  public static void injectMenuManager(AbstractMenuFragment instance, Provider<MenuManager> menuManagerProvider) {    
    instance.menuManager = menuManagerProvider.get();  
  }

  /**
   * Sets the fragment's headerFactory directly and does not call the base-class header injector.
   */
  public static void injectHeaderFactory(AbstractMenuFragment instance, Provider<HeaderFactory> headerFactoryProvider) {    
    instance.headerFactory = headerFactoryProvider.get();  
  }

  public static void injectStaticHeaderManager(AbstractMenuFragment instance, Provider<StaticHeaderManager> staticHeaderManagerProvider) {    
    instance.staticHeaderManager = staticHeaderManagerProvider.get();  
  }
}
