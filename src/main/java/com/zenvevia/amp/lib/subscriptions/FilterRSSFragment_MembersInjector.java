/*
 * Fills the injectable fields of a FilterRSSFragment from ten Providers that are kept since
 * construction. injectMembers sets the fields of the list-fragment base through
 * AmpListFragment_MembersInjector, then the fields of the menu-fragment base through
 * AbstractMenuFragment_MembersInjector. After that it sets the fragment's own listAdapter and
 * providerForImageLoader. The header factory and static header manager providers are reused for
 * both bases. listAdapter receives a concrete TopicArrayAdapter from get(). providerForImageLoader
 * keeps the Provider, so creating the ImageLoader is left to the fragment.
 */
package com.zenvevia.amp.lib.subscriptions;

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
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterRSSFragment_MembersInjector implements MembersInjector<FilterRSSFragment> {
  /**
   * Nothing is fetched from these providers until injectMembers or a static inject method runs.
   */
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;
  private final Provider<FilterRSSFragment.TopicArrayAdapter> listAdapterProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;

  public FilterRSSFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<MenuAdapter> adapterProvider, 
      Provider<MenuManager> menuManagerProvider, 
      Provider<FilterRSSFragment.TopicArrayAdapter> listAdapterProvider, 
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    // Checked only under JVM assertions; with assertions off, a null argument is kept and surfaces
    // later when it is used.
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
    assert listAdapterProvider != null;
    this.listAdapterProvider = listAdapterProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
  }

  /**
   * Same effect as the constructor; the arguments must stay in the constructor's order.
   */
  public static MembersInjector<FilterRSSFragment> create(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<MenuAdapter> adapterProvider, 
      Provider<MenuManager> menuManagerProvider, 
      Provider<FilterRSSFragment.TopicArrayAdapter> listAdapterProvider, 
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    return new FilterRSSFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider, listAdapterProvider, providerForImageLoaderProvider);
  }

  @Override
  public void injectMembers(FilterRSSFragment instance) {
    // The null guard fires before any helper runs, so a failed call leaves nothing half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The list base comes first, then the menu base, and the fragment's own fields come last.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // The same header factory and static header manager providers from the list-base step are
    // passed again, now to the menu helper.
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    // One get() per injection; through listAdapterProvider this usually reaches
    // FilterRSSFragment_TopicArrayAdapter_Factory.get(), which builds and injects a new adapter.
    instance.listAdapter = listAdapterProvider.get();
    // The Provider itself is stored, so the fragment can call get() later, at any point.
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  /**
   * Sets listAdapter alone, with one get() call; a null instance fails on the field write.
   */
  public static void injectListAdapter(
      FilterRSSFragment instance, Provider<FilterRSSFragment.TopicArrayAdapter> listAdapterProvider) {
    
    instance.listAdapter = listAdapterProvider.get();
  }

  /**
   * Copies the Provider reference into the field without calling it.
   */
  public static void injectProviderForImageLoader(
      FilterRSSFragment instance, Provider<ImageLoader> providerForImageLoader) {
    
    instance.providerForImageLoader = providerForImageLoader;
  }
}
