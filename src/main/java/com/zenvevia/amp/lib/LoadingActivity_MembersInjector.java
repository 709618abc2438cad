/*
 * Fills the dependency fields of a LoadingActivity from ten providers held since construction.
 * injectMembers checks the instance for null, then calls get() on each provider in a fixed order
 * and assigns the results to the activity's non-private fields. The image-loader provider is
 * stored on the activity as well as resolved once, which gives it both a ready instance and the
 * provider to call again. Three static helpers each set a single field from a caller-supplied
 * provider.
 */
package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.zenvevia.amp.lib.sync.SubmitStartupValues;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<AmpLocationManager> mLocationManagerProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<LoadingService> loadingServiceProvider;
  private final Provider<HostProvider> hostProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<SyncCallableService> callableSvcProvider;
  private final Provider<DownloadMessagesCallable> downloadMessageCallableProvider;
  private final Provider<ImageLoader> imageLoaderAndProviderForImageLoaderProvider;
  private final Provider<SubmitStartupValues> submitValuesProvider;

  public LoadingActivity_MembersInjector(Provider<ServiceManager> serviceManagerProvider, Provider<AmpLocationManager> mLocationManagerProvider, Provider<NavigationManager> navManagerProvider, Provider<LoadingService> loadingServiceProvider, Provider<HostProvider> hostProvider, Provider<BillingManager> billingManagerProvider, Provider<SyncCallableService> callableSvcProvider, Provider<DownloadMessagesCallable> downloadMessageCallableProvider, Provider<ImageLoader> imageLoaderAndProviderForImageLoaderProvider, Provider<SubmitStartupValues> submitValuesProvider) {  
    // These asserts are checked only when Java assertions are enabled. With them off, a null
    // provider is stored and fails only when injectMembers calls get() on it.
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert mLocationManagerProvider != null;
    this.mLocationManagerProvider = mLocationManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert loadingServiceProvider != null;
    this.loadingServiceProvider = loadingServiceProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;
    assert downloadMessageCallableProvider != null;
    this.downloadMessageCallableProvider = downloadMessageCallableProvider;
    assert imageLoaderAndProviderForImageLoaderProvider != null;
    this.imageLoaderAndProviderForImageLoaderProvider = imageLoaderAndProviderForImageLoaderProvider;
    assert submitValuesProvider != null;
    this.submitValuesProvider = submitValuesProvider;
  }

  /**
   * Equivalent to calling the constructor; the argument order must match the constructor's.
   */
  public static MembersInjector<LoadingActivity> create(Provider<ServiceManager> serviceManagerProvider, Provider<AmpLocationManager> mLocationManagerProvider, Provider<NavigationManager> navManagerProvider, Provider<LoadingService> loadingServiceProvider, Provider<HostProvider> hostProvider, Provider<BillingManager> billingManagerProvider, Provider<SyncCallableService> callableSvcProvider, Provider<DownloadMessagesCallable> downloadMessageCallableProvider, Provider<ImageLoader> imageLoaderAndProviderForImageLoaderProvider, Provider<SubmitStartupValues> submitValuesProvider) {  
      return new LoadingActivity_MembersInjector(serviceManagerProvider, mLocationManagerProvider, navManagerProvider, loadingServiceProvider, hostProvider, billingManagerProvider, callableSvcProvider, downloadMessageCallableProvider, imageLoaderAndProviderForImageLoaderProvider, submitValuesProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {  
    // A null activity is rejected before any provider is touched, so no provider is called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may return a new or a shared object, depending on that provider's scope; the
    // activity sees only the result.
    instance.serviceManager = serviceManagerProvider.get();
    instance.mLocationManager = mLocationManagerProvider.get();
    instance.navManager = navManagerProvider.get();
    instance.loadingService = loadingServiceProvider.get();
    instance.hostProvider = hostProvider.get();
    instance.billingManager = billingManagerProvider.get();
    instance.callableSvc = callableSvcProvider.get();
    instance.downloadMessageCallable = downloadMessageCallableProvider.get();
    // The provider itself is stored, not a resolved value, so the activity can call get() on it
    // later.
    instance.providerForImageLoader = imageLoaderAndProviderForImageLoaderProvider;
    // The same provider also supplies one resolved loader for immediate use.
    instance.imageLoader = imageLoaderAndProviderForImageLoaderProvider.get();
    instance.submitValues = submitValuesProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check on the instance, and each fills only its
   * own field.
   */
  public static void injectServiceManager(LoadingActivity instance, Provider<ServiceManager> serviceManagerProvider) {  
    instance.serviceManager = serviceManagerProvider.get();
  }

  public static void injectNavManager(LoadingActivity instance, Provider<NavigationManager> navManagerProvider) {  
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Only imageLoader is set here; providerForImageLoader is left as it was.
   */
  public static void injectImageLoader(LoadingActivity instance, Provider<ImageLoader> imageLoaderProvider) {  
    instance.imageLoader = imageLoaderProvider.get();
  }
}
