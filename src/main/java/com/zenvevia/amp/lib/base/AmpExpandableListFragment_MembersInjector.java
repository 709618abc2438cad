/*
 * Fills the three injected fields of AmpExpandableListFragment from Dagger providers. The
 * fragment's onCreate calls its component's inject, which uses this injector; each field receives
 * a fresh get() from its provider at that moment.
 */
package com.zenvevia.amp.lib.base;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmpExpandableListFragment_MembersInjector implements MembersInjector<AmpExpandableListFragment> {
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<NavigationManager> navManagerProvider;

  public AmpExpandableListFragment_MembersInjector(Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<NavigationManager> navManagerProvider) {  
    // Providers are checked only by assert, so a null passes when assertions are disabled.
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert staticHeaderManagerProvider != null;
    this.staticHeaderManagerProvider = staticHeaderManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  /**
   * Factory method equivalent to the constructor.
   */
  public static MembersInjector<AmpExpandableListFragment> create(Provider<BillingManager> billingManagerProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<NavigationManager> navManagerProvider) {  
      return new AmpExpandableListFragment_MembersInjector(billingManagerProvider, staticHeaderManagerProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(AmpExpandableListFragment instance) {
    // Fails fast with a clear message instead of a later field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matches the field declarations; none depends on another.
    instance.billingManager = billingManagerProvider.get();
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Static helpers set a single field, e.g. for a subclass injector that handles fields
   * individually.
   */
  public static void injectBillingManager(AmpExpandableListFragment instance, Provider<BillingManager> billingManagerProvider) {
    instance.billingManager = billingManagerProvider.get();
  }

  public static void injectStaticHeaderManager(AmpExpandableListFragment instance, Provider<StaticHeaderManager> staticHeaderManagerProvider) {
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
  }

  public static void injectNavManager(AmpExpandableListFragment instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
