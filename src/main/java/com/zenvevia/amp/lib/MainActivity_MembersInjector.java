/*
 * Fills the dependency fields of a MainActivity from thirteen javax.inject Providers held by one
 * MainActivity_MembersInjector. The static create method builds an injector from those providers,
 * and injectMembers then takes a value from each provider and writes it directly into the
 * activity's fields, so those fields must be reachable from this package. The static inject
 * methods each set one field from a provider passed in on that call, without needing an injector.
 * The only state kept between calls is the set of providers, which is fixed at construction.
 */
package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Each provider field is final and set once in the constructor, and injectMembers reads them on
  // every call, so one injector can serve many activity instances.
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<LoadingService> loadingServiceProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<CheckRevisionTask> checkRevisionTaskProvider;

  private final Provider<PostLaunchTask> postLaunchTaskProvider;

  private final Provider<BaseActivityHelper> helperProvider;

  private final Provider<SyncCallableService> callableSvcProvider;

  private final Provider<DownloadMessagesCallable> downloadMessageCallableProvider;

  private final Provider<HostProvider> hostProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<ImageLoader> providerForImageLoaderProvider;

  private final Provider<Factory> factoryProvider;

  // Only stores each provider without calling it, so no dependency is built until injectMembers
  // runs.
  public MainActivity_MembersInjector(Provider<ServiceManager> serviceManagerProvider,
      Provider<LoadingService> loadingServiceProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<CheckRevisionTask> checkRevisionTaskProvider,
      Provider<PostLaunchTask> postLaunchTaskProvider,
      Provider<BaseActivityHelper> helperProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<DownloadMessagesCallable> downloadMessageCallableProvider,
      Provider<HostProvider> hostProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<Factory> factoryProvider) {  
    // These null checks are Java assert statements, so they run only when assertions are enabled,
    // for example with -ea; otherwise a null provider is stored and fails later with a
    // NullPointerException at its first get() in injectMembers.
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;  
    assert loadingServiceProvider != null;
    this.loadingServiceProvider = loadingServiceProvider;  
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;  
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;  
    assert checkRevisionTaskProvider != null;
    this.checkRevisionTaskProvider = checkRevisionTaskProvider;  
    assert postLaunchTaskProvider != null;
    this.postLaunchTaskProvider = postLaunchTaskProvider;  
    assert helperProvider != null;
    this.helperProvider = helperProvider;  
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;  
    assert downloadMessageCallableProvider != null;
    this.downloadMessageCallableProvider = downloadMessageCallableProvider;  
    assert hostProvider != null;
    this.hostProvider = hostProvider;  
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;  
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;  
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  // Forwards all thirteen providers, in the same order, to the constructor and returns the result
  // as the MembersInjector interface type rather than this class.
  public static MembersInjector<MainActivity> create(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<LoadingService> loadingServiceProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<CheckRevisionTask> checkRevisionTaskProvider,
      Provider<PostLaunchTask> postLaunchTaskProvider,
      Provider<BaseActivityHelper> helperProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<DownloadMessagesCallable> downloadMessageCallableProvider,
      Provider<HostProvider> hostProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<Factory> factoryProvider) {
    return new MainActivity_MembersInjector(
        serviceManagerProvider, 
        loadingServiceProvider, 
        navManagerProvider, 
        sponsorServiceProvider, 
        checkRevisionTaskProvider, 
        postLaunchTaskProvider, 
        helperProvider, 
        callableSvcProvider, 
        downloadMessageCallableProvider, 
        hostProvider, 
        billingManagerProvider, 
        providerForImageLoaderProvider, 
        factoryProvider);
  }

  // Assigns the fields in a fixed order, calling get() on each provider at the moment of
  // assignment, so whether a field receives a shared or a new object depends on that provider's
  // own scope. If one get() throws, the fields assigned before it stay set and the later ones are
  // left unchanged.
  @Override
  public void injectMembers(MainActivity instance) {
    // Rejects a null target up front with a clear message, rather than failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.serviceManager = serviceManagerProvider.get();
    instance.loadingService = loadingServiceProvider.get();
    ((HomeActivity) instance).navManager = navManagerProvider.get();
    instance.sponsorService = sponsorServiceProvider.get();
    instance.checkRevisionTask = checkRevisionTaskProvider.get();
    instance.postLaunchTask = postLaunchTaskProvider.get();
    instance.helper = helperProvider.get();
    instance.callableSvc = callableSvcProvider.get();
    instance.downloadMessageCallable = downloadMessageCallableProvider.get();
    instance.hostProvider = hostProvider.get();
    instance.billingManager = billingManagerProvider.get();
    // Unlike the other fields, providerForImageLoader receives the Provider object itself rather
    // than a value from get(), so no ImageLoader is obtained during injection.
    instance.providerForImageLoader = providerForImageLoaderProvider;
    instance.navManager = navManagerProvider.get();
    instance.factory = factoryProvider.get();
  }

  // Each static inject method sets one field from a provider the caller supplies, independent of
  // any injector instance. None of them checks instance for null, so a null activity throws a
  // NullPointerException at the assignment.
  public static void injectSponsorService(
      MainActivity instance, Provider<SponsorService> sponsorServiceProvider) {
    
    instance.sponsorService = sponsorServiceProvider.get();
  }

  public static void injectCheckRevisionTask(
      MainActivity instance, Provider<CheckRevisionTask> checkRevisionTaskProvider) {
    
    instance.checkRevisionTask = checkRevisionTaskProvider.get();
  }

  public static void injectPostLaunchTask(
      MainActivity instance, Provider<PostLaunchTask> postLaunchTaskProvider) {
    
    instance.postLaunchTask = postLaunchTaskProvider.get();
  }

  public static void injectHelper(
      MainActivity instance, Provider<BaseActivityHelper> helperProvider) {
    
    instance.helper = helperProvider.get();
  }

  public static void injectCallableSvc(
      MainActivity instance, Provider<SyncCallableService> callableSvcProvider) {
    
    instance.callableSvc = callableSvcProvider.get();
  }

  public static void injectDownloadMessageCallable(
      MainActivity instance, Provider<DownloadMessagesCallable> downloadMessageCallableProvider) {
    
    instance.downloadMessageCallable = downloadMessageCallableProvider.get();
  }

  public static void injectHostProvider(
      MainActivity instance, Provider<HostProvider> hostProvider) {
    
    instance.hostProvider = hostProvider.get();
  }

  public static void injectBillingManager(
      MainActivity instance, Provider<BillingManager> billingManagerProvider) {
    
    instance.billingManager = billingManagerProvider.get();
  }

  // Matches injectMembers by storing the provider itself rather than its value.
  public static void injectProviderForImageLoader(
      MainActivity instance, Provider<ImageLoader> providerForImageLoader) {
    
    instance.providerForImageLoader = providerForImageLoader;
  }

  public static void injectNavManager(
      MainActivity instance, Provider<NavigationManager> navManagerProvider) {
    
    instance.navManager = navManagerProvider.get();
  }

  // Calls get() once per invocation, so calling this twice with an unscoped provider may replace
  // the field with a second Factory.
  public static void injectFactory(
      MainActivity instance, Provider<Factory> factoryProvider) {
    
    instance.factory = factoryProvider.get();
  }
}
