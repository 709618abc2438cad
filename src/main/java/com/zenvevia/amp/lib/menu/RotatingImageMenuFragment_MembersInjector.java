/*
 * Fills a RotatingImageMenuFragment's injected fields from nine providers. Fields handled by the
 * base list fragment's injector are set through AmpListFragment_MembersInjector's static helpers,
 * and the rest are assigned here directly. Most fields receive one instance from get() at
 * injection time. providerForImageLoader instead receives the provider itself, so the fragment
 * calls get() each time it needs a loader. create is a static factory that forwards its arguments
 * unchanged to the constructor.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RotatingImageMenuFragment_MembersInjector
    implements MembersInjector<RotatingImageMenuFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;

  public RotatingImageMenuFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    // These asserts check only when assertions are enabled. Otherwise a null provider surfaces
    // later as a NullPointerException when it is first used.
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
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
  }

  public static MembersInjector<RotatingImageMenuFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {  
    return new RotatingImageMenuFragment_MembersInjector(
        sponsorServiceProvider,
        billingManagerProvider,
        staticHeaderManagerProvider,
        headerFactoryProvider,
        navManagerProvider,
        factoryProvider,
        adapterProvider,
        menuManagerProvider,
        providerForImageLoaderProvider);
  }

  @Override
  public void injectMembers(RotatingImageMenuFragment instance) {
    // A null target is rejected with a message before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class helpers run first, so the direct assignments that follow are the final
    // values.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    instance.adapter = adapterProvider.get();
    instance.menuManager = menuManagerProvider.get();
    // headerFactory and staticHeaderManager are assigned again here from fresh get() calls, after
    // the helper calls above; the fragment keeps these later instances.
    instance.headerFactory = headerFactoryProvider.get();
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
    // The provider is stored, not an instance, matching the Provider type of the fragment's field.
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  /**
   * Sets only the image-loader provider field, leaving every other field untouched.
   */
  public static void injectProviderForImageLoader(
      RotatingImageMenuFragment instance, Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }
}
