/*
 * Fills an ARActivity's injected fields for Dagger from thirteen stored providers. The constructor
 * keeps one Provider per dependency, and create is a static factory that forwards to it.
 * injectMembers resolves each provider, mostly through static helpers of the HomeActivity and
 * AmpFragmentActivity injectors, and assigns loadingService and mLocationManager directly. Apart
 * from these final providers the injector holds no state, so one instance can inject any number of
 * activities.
 */
package com.zenvevia.amp.ar_library.ar;

import com.zenvevia.amp.lib.CheckRevisionTask;
import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.HomeActivity_MembersInjector;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.PostLaunchTask;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.base.AmpFragmentActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.sync.LoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ARActivity_MembersInjector implements MembersInjector<ARActivity> {
  /**
   * Providers are stored unresolved; get() is only called inside injectMembers, so each injection
   * asks the providers again.
   */
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<LoadingService> loadingServiceProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<BaseActivityHelper> helperProvider;
  private final Provider<CheckRevisionTask> checkRevisionTaskProvider;
  private final Provider<PostLaunchTask> postTaskProvider;
  private final Provider<SyncCallableService> callableSvcProvider;
  private final Provider<DownloadMessagesCallable> downloadMessageCallableProvider;
  private final Provider<HostProvider> hostProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<AmpLocationManager> mLocationManagerProvider;
  private final Provider<Factory> factoryProvider;

  /**
   * Each non-null check is a Java assert, so it runs only when assertions are enabled; otherwise a
   * null provider is stored as is.
   */
  public ARActivity_MembersInjector(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<LoadingService> loadingServiceProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BaseActivityHelper> helperProvider,
      Provider<CheckRevisionTask> checkRevisionTaskProvider,
      Provider<PostLaunchTask> postTaskProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<DownloadMessagesCallable> downloadMessageCallableProvider,
      Provider<HostProvider> hostProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AmpLocationManager> mLocationManagerProvider,
      Provider<Factory> factoryProvider) {
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert loadingServiceProvider != null;
    this.loadingServiceProvider = loadingServiceProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert checkRevisionTaskProvider != null;
    this.checkRevisionTaskProvider = checkRevisionTaskProvider;
    assert postTaskProvider != null;
    this.postTaskProvider = postTaskProvider;
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;
    assert downloadMessageCallableProvider != null;
    this.downloadMessageCallableProvider = downloadMessageCallableProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert mLocationManagerProvider != null;
    this.mLocationManagerProvider = mLocationManagerProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Returns a new injector, passing the arguments through by position in the constructor's
   * parameter order.
   */
  public static MembersInjector<ARActivity> create(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<LoadingService> loadingServiceProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<BaseActivityHelper> helperProvider,
      Provider<CheckRevisionTask> checkRevisionTaskProvider,
      Provider<PostLaunchTask> postTaskProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<DownloadMessagesCallable> downloadMessageCallableProvider,
      Provider<HostProvider> hostProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<AmpLocationManager> mLocationManagerProvider,
      Provider<Factory> factoryProvider) {
    return new ARActivity_MembersInjector(
        serviceManagerProvider,
        loadingServiceProvider,
        navManagerProvider,
        sponsorServiceProvider,
        helperProvider,
        checkRevisionTaskProvider,
        postTaskProvider,
        callableSvcProvider,
        downloadMessageCallableProvider,
        hostProvider,
        billingManagerProvider,
        mLocationManagerProvider,
        factoryProvider);
  }

  /**
   * Injections run in a fixed sequence: the HomeActivity-level fields come first, then the
   * AmpFragmentActivity-level fields, with the two direct assignments placed among them.
   */
  @Override
  public void injectMembers(ARActivity instance) {
    // A null target is rejected with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same serviceManagerProvider is passed to both the HomeActivity and the
    // AmpFragmentActivity helpers, so it is consulted twice per injection.
    HomeActivity_MembersInjector.injectServiceManager(instance, serviceManagerProvider);
    // Direct assignment means loadingService must be visible from this package; its value comes
    // from a single get() call.
    instance.loadingService = loadingServiceProvider.get();
    HomeActivity_MembersInjector.injectNavManager(instance, navManagerProvider);
    AmpFragmentActivity_MembersInjector.injectServiceManager(instance, serviceManagerProvider);
    AmpFragmentActivity_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragmentActivity_MembersInjector.injectHelper(instance, helperProvider);
    AmpFragmentActivity_MembersInjector.injectCheckRevisionTask(instance, checkRevisionTaskProvider);
    AmpFragmentActivity_MembersInjector.injectPostTask(instance, postTaskProvider);
    AmpFragmentActivity_MembersInjector.injectCallableSvc(instance, callableSvcProvider);
    AmpFragmentActivity_MembersInjector.injectDownloadMessageCallable(instance, downloadMessageCallableProvider);
    AmpFragmentActivity_MembersInjector.injectHostProvider(instance, hostProvider);
    AmpFragmentActivity_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    // mLocationManager is also assigned directly from one get() call rather than through a helper,
    // so it likewise must be visible from this package.
    instance.mLocationManager = mLocationManagerProvider.get();
    AmpFragmentActivity_MembersInjector.injectFactory(instance, factoryProvider);
  }
}
