/*
 * Fills the injectable fields of a FilterEventsFragment from ten Providers that are stored when
 * this object is built. injectMembers first hands the fragment to the static helpers of
 * AmpListFragment_MembersInjector and then to those of AbstractMenuFragment_MembersInjector. It
 * finishes by setting the fragment's own listAdapter and providerForImageLoader fields. The header
 * factory and static header manager providers go to both helper classes. listAdapter gets the
 * single object that get() returns during injection. providerForImageLoader keeps the Provider
 * itself, so the fragment can ask for an ImageLoader whenever it needs one.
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

public final class FilterEventsFragment_MembersInjector implements MembersInjector<FilterEventsFragment> {
  /**
   * The constructor calls get() on none of these providers; each one is read again on every
   * injectMembers call.
   */
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;
  private final Provider<FilterEventsFragment.TopicArrayAdapter> listAdapterProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;

  public FilterEventsFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<MenuAdapter> adapterProvider, 
      Provider<MenuManager> menuManagerProvider, 
      Provider<FilterEventsFragment.TopicArrayAdapter> listAdapterProvider, 
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored as given.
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
   * Static entry point that does the same as the constructor; the argument order must match the
   * constructor's parameter order exactly.
   */
  public static MembersInjector<FilterEventsFragment> create(
      Provider<SponsorService> sponsorServiceProvider, 
      Provider<BillingManager> billingManagerProvider, 
      Provider<StaticHeaderManager> staticHeaderManagerProvider, 
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<NavigationManager> navManagerProvider, 
      Provider<Factory> factoryProvider, 
      Provider<MenuAdapter> adapterProvider, 
      Provider<MenuManager> menuManagerProvider, 
      Provider<FilterEventsFragment.TopicArrayAdapter> listAdapterProvider, 
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    return new FilterEventsFragment_MembersInjector(sponsorServiceProvider, billingManagerProvider, staticHeaderManagerProvider, headerFactoryProvider, navManagerProvider, factoryProvider, adapterProvider, menuManagerProvider, listAdapterProvider, providerForImageLoaderProvider);
  }

  @Override
  public void injectMembers(FilterEventsFragment instance) {
    // Rejecting null here means no field is touched before the failure.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the list-fragment base are set first, then those of the menu-fragment base; the
    // fragment's own fields come last.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // The header factory and static header manager providers used above are passed a second time,
    // to the menu helper.
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    // get() runs at injection time, so the adapter exists before the fragment uses listAdapter; a
    // second injection replaces it with whatever the provider returns then.
    instance.listAdapter = listAdapterProvider.get();
    // The Provider is stored, not an ImageLoader, so the fragment decides when to obtain one.
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  /**
   * Sets only listAdapter by calling get() once; there is no null check, so a null instance throws
   * NullPointerException on the field write.
   */
  public static void injectListAdapter(
      FilterEventsFragment instance, Provider<FilterEventsFragment.TopicArrayAdapter> listAdapterProvider) {
    
    instance.listAdapter = listAdapterProvider.get();
  }

  /**
   * Stores the Provider unchanged, with no call to get(), for use outside injectMembers.
   */
  public static void injectProviderForImageLoader(
      FilterEventsFragment instance, Provider<ImageLoader> providerForImageLoader) {
    
    instance.providerForImageLoader = providerForImageLoader;
  }
}
