/*
 * Fills the injectable fields of a SubscribeFragment from twelve Dagger providers. create passes
 * the providers to the constructor, which stores them. injectMembers first hands the inherited
 * fields to the AmpListFragment and AbstractMenuFragment injectors, then sets the four fields that
 * SubscribeFragment declares itself. The static inject methods set those four fields one at a time
 * for other injectors. Each field receives whatever its provider's get() returns at the moment of
 * injection.
 */
package com.zenvevia.amp.lib.subscriptions;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscribeFragment_MembersInjector implements MembersInjector<SubscribeFragment> {
  /**
   * Each field holds a provider, not a value, so get() runs only when injectMembers or a static
   * inject method is called.
   */
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<Factory> factoryProvider;

  private final Provider<MenuAdapter> adapterProvider;

  private final Provider<MenuManager> menuManagerProvider;

  private final Provider<HostProvider> hostProvider;

  private final Provider<EventService> eventSvcProvider;

  private final Provider<SyncCallableService> callableSvcProvider;

  private final Provider<DownloadMessagesCallable> downloadMessageCallableProvider;

  public SubscribeFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<HostProvider> hostProvider,
      Provider<EventService> eventSvcProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<DownloadMessagesCallable> downloadMessageCallableProvider) {
    // These assert checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored as is and fails only when injection calls get() on it.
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
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;
    assert downloadMessageCallableProvider != null;
    this.downloadMessageCallableProvider = downloadMessageCallableProvider;
  }

  /**
   * Static factory that passes the providers unchanged, in the same order, to the constructor.
   */
  public static MembersInjector<SubscribeFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider,
      Provider<MenuAdapter> adapterProvider,
      Provider<MenuManager> menuManagerProvider,
      Provider<HostProvider> hostProvider,
      Provider<EventService> eventSvcProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<DownloadMessagesCallable> downloadMessageCallableProvider) {
    return new SubscribeFragment_MembersInjector(
        sponsorServiceProvider,
        billingManagerProvider,
        staticHeaderManagerProvider,
        headerFactoryProvider,
        navManagerProvider,
        factoryProvider,
        adapterProvider,
        menuManagerProvider,
        hostProvider,
        eventSvcProvider,
        callableSvcProvider,
        downloadMessageCallableProvider);
  }

  @Override
  public void injectMembers(SubscribeFragment instance) {
    // Fails before any provider is touched, so no get() call happens for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first through the superclass injectors' static methods, and only
    // then the fields declared on SubscribeFragment.
    AmpListFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpListFragment_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    AmpListFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpListFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpListFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpListFragment_MembersInjector.injectFactory(instance, factoryProvider);
    AbstractMenuFragment_MembersInjector.injectAdapter(instance, adapterProvider);
    AbstractMenuFragment_MembersInjector.injectMenuManager(instance, menuManagerProvider);
    // headerFactoryProvider and staticHeaderManagerProvider are passed a second time here, to
    // AbstractMenuFragment's own inject methods, so get() runs twice for each of them; whether
    // both fields then hold the same object depends on the provider's scope.
    AbstractMenuFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AbstractMenuFragment_MembersInjector.injectStaticHeaderManager(
        instance, staticHeaderManagerProvider);
    // These fields are assigned directly, so they must stay non-private and visible from this
    // package.
    instance.hostProvider = hostProvider.get();
    instance.eventSvc = eventSvcProvider.get();
    instance.callableSvc = callableSvcProvider.get();
    instance.downloadMessageCallable = downloadMessageCallableProvider.get();
  }

  /**
   * Same assignment as in injectMembers, exposed as a static method so the injector of a subclass
   * of SubscribeFragment can set this one field.
   */
  public static void injectHostProvider(
      SubscribeFragment instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  public static void injectEventSvc(
      SubscribeFragment instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }

  public static void injectCallableSvc(
      SubscribeFragment instance, Provider<SyncCallableService> callableSvcProvider) {
    instance.callableSvc = callableSvcProvider.get();
  }

  public static void injectDownloadMessageCallable(
      SubscribeFragment instance, Provider<DownloadMessagesCallable> downloadMessageCallableProvider) {
    instance.downloadMessageCallable = downloadMessageCallableProvider.get();
  }
}
