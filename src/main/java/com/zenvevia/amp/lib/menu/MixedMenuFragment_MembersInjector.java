/*
 * Fills a MixedMenuFragment's injected fields from nine providers: the eight the menu fragment's
 * injector uses plus an event service provider. injectMembers passes six providers to the base
 * list fragment's injector helpers, then assigns the adapter, menu manager, header factory, static
 * header manager, navigation manager and event service directly from their providers. The static
 * injectNavManager and injectEventService each set one field from a given provider, and create
 * wraps the constructor.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MixedMenuFragment_MembersInjector implements MembersInjector<MixedMenuFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;
  private final Provider<MenuAdapter> adapterProvider;
  private final Provider<MenuManager> menuManagerProvider;
  private final Provider<EventService> eventServiceProvider;

  public MixedMenuFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<EventService> eventServiceProvider) {
    // Asserts are checked only when assertions are enabled; with them off, a null provider is kept
    // and throws NullPointerException at its first get().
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
    assert eventServiceProvider != null;
    this.eventServiceProvider = eventServiceProvider;
  }

  public static MembersInjector<MixedMenuFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<EventService> eventServiceProvider) {
    return new MixedMenuFragment_MembersInjector(
        sponsorServiceProvider,
        billingManagerProvider,
        staticHeaderManagerProvider,
        headerFactoryProvider,
        navManagerProvider,
        factoryProvider,
        adapterProvider,
        menuManagerProvider,
        eventServiceProvider);
  }

  @Override
  public void injectMembers(MixedMenuFragment instance) {
    // Thrown before any provider is touched, so a null fragment takes no instances from them.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs before the subclass fields below; the helpers take the providers
    // themselves, not instances.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(
        instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    instance.adapter = adapterProvider.get();
    instance.menuManager = menuManagerProvider.get();
    // These three providers also went to the base helpers above, so get() is called on each again
    // here; an unscoped provider can hand out a new instance each time.
    instance.headerFactory = headerFactoryProvider.get();
    instance.staticHeaderManager = staticHeaderManagerProvider.get();
    instance.navManager = navManagerProvider.get();
    // The event service is the one field this injector adds over the menu fragment's, and it is
    // set last.
    instance.eventService = eventServiceProvider.get();
  }

  /**
   * Sets only navManager with one get() call; there is no null check, so a null instance fails at
   * the assignment.
   */
  public static void injectNavManager(
      MixedMenuFragment instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Same pattern for eventService: one get() call and no null check on instance.
   */
  public static void injectEventService(
      MixedMenuFragment instance, Provider<EventService> eventServiceProvider) {
    instance.eventService = eventServiceProvider.get();
  }
}
