/*
 * Fills the injectable fields of an existing BaseActivityHelper from eight providers that are kept
 * from construction onward. injectMembers rejects a null target and then assigns each field in
 * turn. Seven fields get whatever their provider returns at that moment, while the image loader
 * field receives the provider itself. Each static inject method sets one field by the same rule,
 * for callers that supply their own provider. Fields are written directly, so they must be visible
 * from this package.
 */
package com.zenvevia.amp.lib.base;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.messaging.MessageManager;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.weather.WeatherHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityHelper_MembersInjector implements MembersInjector<BaseActivityHelper> {
  private final Provider<WeatherHelper> weatherHelperProvider;
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<MapController> mapControllerProvider;
  /**
   * This provider is handed over as is and not resolved here; see injectMembers.
   */
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<MessageManager> messageManagerProvider;
  private final Provider<EventService> eventSvcProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;

  public BaseActivityHelper_MembersInjector(
      Provider<WeatherHelper> weatherHelperProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<MapController> mapControllerProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<EventService> eventSvcProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider) {
    // Each assert only checks when assertions are enabled. With them off, a null provider is kept,
    // and calling get() on it later throws a NullPointerException.
    assert weatherHelperProvider != null;
    this.weatherHelperProvider = weatherHelperProvider;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert mapControllerProvider != null;
    this.mapControllerProvider = mapControllerProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Does the same as calling the constructor, with the arguments in the same order.
   */
  public static MembersInjector<BaseActivityHelper> create(
      Provider<WeatherHelper> weatherHelperProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<MapController> mapControllerProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<EventService> eventSvcProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<Factory> factoryProvider) {
    return new BaseActivityHelper_MembersInjector(
        weatherHelperProvider,
        serviceManagerProvider,
        mapControllerProvider,
        providerForImageLoaderProvider,
        messageManagerProvider,
        eventSvcProvider,
        navManagerProvider,
        factoryProvider);
  }

  @Override
  public void injectMembers(BaseActivityHelper instance) {
    // Fails before any provider is called, so nothing is created for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs at this point and in this order, so any objects the providers create are
    // made during injection, one after another.
    instance.weatherHelper = weatherHelperProvider.get();
    instance.serviceManager = serviceManagerProvider.get();
    instance.mapController = mapControllerProvider.get();
    // This is the only field that receives the provider rather than a resolved value. No
    // ImageLoader is obtained during injection, and the helper can call get() whenever it needs
    // one.
    instance.providerForImageLoader = providerForImageLoaderProvider;
    instance.messageManager = messageManagerProvider.get();
    instance.eventSvc = eventSvcProvider.get();
    instance.navManager = navManagerProvider.get();
    instance.factory = factoryProvider.get();
  }

  /**
   * The static setters use the same rule as injectMembers but skip its null check, so a null
   * instance ends in a NullPointerException on the assignment.
   */
  public static void injectWeatherHelper(BaseActivityHelper instance,
      Provider<WeatherHelper> weatherHelperProvider) {
    instance.weatherHelper = weatherHelperProvider.get();
  }

  public static void injectServiceManager(BaseActivityHelper instance,
      Provider<ServiceManager> serviceManagerProvider) {
    instance.serviceManager = serviceManagerProvider.get();
  }

  public static void injectMapController(BaseActivityHelper instance,
      Provider<MapController> mapControllerProvider) {
    instance.mapController = mapControllerProvider.get();
  }

  /**
   * Stores the provider unresolved, matching injectMembers.
   */
  public static void injectProviderForImageLoader(BaseActivityHelper instance,
      Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }

  public static void injectMessageManager(BaseActivityHelper instance,
      Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectEventSvc(BaseActivityHelper instance,
      Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }

  public static void injectNavManager(BaseActivityHelper instance,
      Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }

  public static void injectFactory(BaseActivityHelper instance, Provider<Factory> factoryProvider) {
    instance.factory = factoryProvider.get();
  }
}
