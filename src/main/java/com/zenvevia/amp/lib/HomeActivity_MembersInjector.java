/*
 * Sets HomeActivity's three injected fields from Dagger providers. The constructor keeps one
 * provider for each field, and injectMembers fetches a value from each provider and assigns it.
 * The static helpers set a single field from a provider they are given.
 */
package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.sync.LoadingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<LoadingService> loadingServiceProvider;
  private final Provider<NavigationManager> navManagerProvider;

  public HomeActivity_MembersInjector(
      Provider<ServiceManager> serviceManagerProvider, Provider<LoadingService> loadingServiceProvider, Provider<NavigationManager> navManagerProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, with a NullPointerException on get.
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert loadingServiceProvider != null;
    this.loadingServiceProvider = loadingServiceProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<ServiceManager> serviceManagerProvider, Provider<LoadingService> loadingServiceProvider, Provider<NavigationManager> navManagerProvider) {  
      return new HomeActivity_MembersInjector(serviceManagerProvider, loadingServiceProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // A null instance fails at once with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get returns a new object or a shared one depends on the scope of its binding.
    instance.serviceManager = serviceManagerProvider.get();  
    instance.loadingService = loadingServiceProvider.get();  
    instance.navManager = navManagerProvider.get();  
  }

  public static void injectServiceManager(HomeActivity instance, Provider<ServiceManager> serviceManagerProvider) {
    instance.serviceManager = serviceManagerProvider.get();
  }

  public static void injectNavManager(HomeActivity instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
