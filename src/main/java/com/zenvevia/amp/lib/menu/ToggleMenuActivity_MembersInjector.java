package com.zenvevia.amp.lib.menu;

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

/**
 * Dagger members injector that fills the activity's injected fields, including the ones declared
 * on its base classes.
 */
public final class ToggleMenuActivity_MembersInjector implements MembersInjector<ToggleMenuActivity> {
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
   * Each provider must be non-null; this is checked only when assertions are enabled.
   */
  public ToggleMenuActivity_MembersInjector(Provider<ServiceManager> serviceManagerProvider, Provider<LoadingService> loadingServiceProvider, Provider<NavigationManager> navManagerProvider, Provider<SponsorService> sponsorServiceProvider, Provider<BaseActivityHelper> helperProvider, Provider<CheckRevisionTask> checkRevisionTaskProvider, Provider<PostLaunchTask> postTaskProvider, Provider<SyncCallableService> callableSvcProvider, Provider<DownloadMessagesCallable> downloadMessageCallableProvider, Provider<HostProvider> hostProvider, Provider<BillingManager> billingManagerProvider, Provider<AmpLocationManager> mLocationManagerProvider, Provider<Factory> factoryProvider) {  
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
   * Static factory that forwards all fourteen providers unchanged to the constructor.
   */
  public static MembersInjector<ToggleMenuActivity> create(Provider<ServiceManager> serviceManagerProvider, Provider<LoadingService> loadingServiceProvider, Provider<NavigationManager> navManagerProvider, Provider<SponsorService> sponsorServiceProvider, Provider<BaseActivityHelper> helperProvider, Provider<CheckRevisionTask> checkRevisionTaskProvider, Provider<PostLaunchTask> postTaskProvider, Provider<SyncCallableService> callableSvcProvider, Provider<DownloadMessagesCallable> downloadMessageCallableProvider, Provider<HostProvider> hostProvider, Provider<BillingManager> billingManagerProvider, Provider<AmpLocationManager> mLocationManagerProvider, Provider<Factory> factoryProvider) {  
      return new ToggleMenuActivity_MembersInjector(serviceManagerProvider, loadingServiceProvider, navManagerProvider, sponsorServiceProvider, helperProvider, checkRevisionTaskProvider, postTaskProvider, callableSvcProvider, downloadMessageCallableProvider, hostProvider, billingManagerProvider, mLocationManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(ToggleMenuActivity instance) {  
    // Fails at once with a clear message, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The shared serviceManager provider is applied through both base injectors.
    HomeActivity_MembersInjector.injectServiceManager(instance, serviceManagerProvider);
    // These fields are assigned directly, not through a helper.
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
    instance.mLocationManager = mLocationManagerProvider.get();
    AmpFragmentActivity_MembersInjector.injectFactory(instance, factoryProvider);
  }

}
