/*
 * Fills the injected fields of an AccordionMenuFragment for Dagger, using seven providers passed
 * in at construction. injectMembers first sets the billing, static header and navigation fields
 * through the base fragment's injector, then this fragment's own fields. The static inject methods
 * let another caller set a single field on its own. Every field except providerForImageLoader gets
 * the result of provider.get() at injection time, while that one gets the provider itself.
 */
package com.zenvevia.amp.lib.menu.accordion;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpExpandableListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccordionMenuFragment_MembersInjector implements MembersInjector<AccordionMenuFragment> {
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<MenuManager> menuManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AdapterFormatter> formatterProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;

  public AccordionMenuFragment_MembersInjector(Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when get() is first called on it.
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;  
    assert staticHeaderManagerProvider != null;
    this.staticHeaderManagerProvider = staticHeaderManagerProvider;  
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;  
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;  
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;  
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;  
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
  }

  /**
   * Static factory that returns the same injector the constructor builds, typed as the Dagger
   * interface.
   */
  public static MembersInjector<AccordionMenuFragment> create(Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AdapterFormatter> formatterProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {  
      return new AccordionMenuFragment_MembersInjector(billingManagerProvider, staticHeaderManagerProvider, navManagerProvider, menuManagerProvider, headerFactoryProvider, formatterProvider, providerForImageLoaderProvider);
  }

  @Override
  public void injectMembers(AccordionMenuFragment instance) {
    // Rejects a null fragment before any assignment, so no field is left half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets the base-class fields first, through the base injector's static helpers.
    AmpExpandableListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);  
    AmpExpandableListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);  
    AmpExpandableListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);  
    instance.menuManager = menuManagerProvider.get();  
    instance.headerFactory = headerFactoryProvider.get();  
    // Asks staticHeaderManagerProvider again, for this class's own field, so get() runs twice per
    // injection; whether both fields hold the same object depends on the provider.
    instance.staticHeaderManager = staticHeaderManagerProvider.get();  
    instance.formatter = formatterProvider.get();  
    // Stores the provider instead of an ImageLoader, so the fragment can call get() itself
    // whenever it needs one.
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  /**
   * Each static helper sets one field from one provider and leaves the rest of the fragment
   * untouched; a null instance fails at the assignment.
   */
  public static void injectMenuManager(AccordionMenuFragment instance, Provider<MenuManager> menuManagerProvider) {
    instance.menuManager = menuManagerProvider.get();
  }

  public static void injectHeaderFactory(AccordionMenuFragment instance, Provider<HeaderFactory> headerFactoryProvider) {
    instance.headerFactory = headerFactoryProvider.get();
  }

  public static void injectStaticHeaderManager(AccordionMenuFragment instance, Provider<StaticHeaderManager> staticHeaderManagerProvider) {
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
  }

  public static void injectFormatter(AccordionMenuFragment instance, Provider<AdapterFormatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }

  public static void injectProviderForImageLoader(AccordionMenuFragment instance, Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }
}
