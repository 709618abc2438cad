/*
 * Fills the dependency fields of an AmpFragmentActivity from thirteen javax.inject Providers. The
 * providers are passed in once, through the constructor or the static create factory, and kept in
 * final fields. injectMembers then resolves them and writes the results onto the activity's
 * fields, routing two of the steps through HomeActivity_MembersInjector helpers. The public static
 * inject methods each set a single field from a provider the caller supplies, with no injector
 * instance needed.
 */
package com.zenvevia.amp.lib.base;

import com.zenvevia.amp.lib.CheckRevisionTask;
import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.PostLaunchTask;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.sync.LoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state beyond the providers, so one instance can inject any number of activities, and
 * each injectMembers call consults the providers afresh.
 */
public final class AmpFragmentActivity_MembersInjector implements MembersInjector<AmpFragmentActivity> {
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

  public AmpFragmentActivity_MembersInjector(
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
    // Java assert statements run only when assertions are enabled for the runtime; otherwise a
    // null provider is stored without complaint and the failure shows up later, when get() is
    // called on it.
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
   * Forwards the providers to the constructor in the same order and returns the result typed as
   * the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<AmpFragmentActivity> create(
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
    return new AmpFragmentActivity_MembersInjector(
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

  @Override
  public void injectMembers(AmpFragmentActivity instance) {
    // Rejects a null target before any provider is touched, so no provider is resolved for an
    // injection that cannot complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Passes the provider itself, not a resolved value, together with this activity to
    // HomeActivity_MembersInjector; what that helper writes is decided there.
    com.zenvevia.amp.lib.HomeActivity_MembersInjector.injectServiceManager(instance, serviceManagerProvider);
    // Each get() returns whatever the provider's binding yields, a shared or a fresh instance.
    // Fields are written top to bottom, so if a provider throws, the fields below it stay unset.
    instance.loadingService = loadingServiceProvider.get();  
    com.zenvevia.amp.lib.HomeActivity_MembersInjector.injectNavManager(instance, navManagerProvider);
    // This runs after the helper call above, so the value stored here is what serviceManager holds
    // when injectMembers returns. serviceManagerProvider is asked for a value here independently
    // of whatever the helper did with it.
    instance.serviceManager = serviceManagerProvider.get();  
    instance.sponsorService = sponsorServiceProvider.get();  
    instance.helper = helperProvider.get();  
    instance.checkRevisionTask = checkRevisionTaskProvider.get();  
    instance.postTask = postTaskProvider.get();  
    instance.callableSvc = callableSvcProvider.get();  
    instance.downloadMessageCallable = downloadMessageCallableProvider.get();  
    instance.hostProvider = hostProvider.get();  
    instance.billingManager = billingManagerProvider.get();  
    instance.mLocationManager = mLocationManagerProvider.get();  
    instance.factory = factoryProvider.get();  
  }

  /**
   * Resolves the provider at once and writes the single field. There is no null check on instance,
   * so a null instance throws NullPointerException at the field write.
   */
  public static void injectServiceManager(
      AmpFragmentActivity instance, Provider<ServiceManager> serviceManagerProvider) {
    instance.serviceManager = serviceManagerProvider.get();
  }

  public static void injectSponsorService(
      AmpFragmentActivity instance, Provider<SponsorService> sponsorServiceProvider) {
    instance.sponsorService = sponsorServiceProvider.get();
  }

  public static void injectHelper(
      AmpFragmentActivity instance, Provider<BaseActivityHelper> helperProvider) {
    instance.helper = helperProvider.get();
  }

  public static void injectCheckRevisionTask(
      AmpFragmentActivity instance, Provider<CheckRevisionTask> checkRevisionTaskProvider) {
    instance.checkRevisionTask = checkRevisionTaskProvider.get();
  }

  public static void injectPostTask(
      AmpFragmentActivity instance, Provider<PostLaunchTask> postTaskProvider) {
    instance.postTask = postTaskProvider.get();
  }

  public static void injectCallableSvc(
      AmpFragmentActivity instance, Provider<SyncCallableService> callableSvcProvider) {
    instance.callableSvc = callableSvcProvider.get();
  }

  public static void injectDownloadMessageCallable(
      AmpFragmentActivity instance, Provider<DownloadMessagesCallable> downloadMessageCallableProvider) {
    instance.downloadMessageCallable = downloadMessageCallableProvider.get();
  }

  public static void injectHostProvider(
      AmpFragmentActivity instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  public static void injectBillingManager(
      AmpFragmentActivity instance, Provider<BillingManager> billingManagerProvider) {
    instance.billingManager = billingManagerProvider.get();
  }

  /**
   * Calling any of these setters after injectMembers resolves the provider again and replaces the
   * value injectMembers stored in that field.
   */
  public static void injectFactory(
      AmpFragmentActivity instance, Provider<Factory> factoryProvider) {
    instance.factory = factoryProvider.get();
  }
}
