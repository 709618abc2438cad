/*
 * Builds and holds one object graph from a single AmpModule and exposes it through
 * GimbalApplicationComponent, both as getters for shared services and as inject methods that fill
 * the fields of objects created elsewhere. Builder collects the module, build() checks it is
 * present, and the constructor runs initialize(), which wires every provider and members injector
 * once, in dependency order. Most module-backed providers are wrapped in DoubleCheck, so each
 * component instance caches one object per type. A few are left unwrapped and call the module
 * again on every request. Each inject method hands its argument to the matching injector, or to a
 * no-op injector where nothing is wired.
 */
package com.zenvevia.amp.gimbal_library.di;

import com.zenvevia.amp.lib.CheckRevisionTask;
import com.zenvevia.amp.lib.CheckRevisionTask_MembersInjector;
import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LibraryApplication_MembersInjector;
import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.LoadingActivity_MembersInjector;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.SyncCallableService_MembersInjector;
import com.zenvevia.amp.lib.base.AnalyticsHolder;
import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.beacon.InitializeBeacons_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.datacollection.SubmitFormTask;
import com.zenvevia.amp.lib.datacollection.SubmitFormTask_MembersInjector;
import com.zenvevia.amp.lib.di.AmpModule;
import com.zenvevia.amp.lib.di.AmpModule_ImageLoaderFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideAbstractContentSyncerFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideAmpLocationManagerFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideBillingManagerFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideContentSyncerFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideDownloadMessagesCallableFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideEventServiceFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideFactoryFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideHeaderFactoryFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideHostProviderFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideHttpAmpServiceFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideLoadingServiceFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideMessageManagerFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideNavigationManagerFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideServiceManagerFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideServiceToTableMapFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideSponsorServiceFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideStaticHeaderManagerFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideSubmitStartupValuesFactory;
import com.zenvevia.amp.lib.di.AmpModule_ProvideSyncCallableServiceFactory;
import com.zenvevia.amp.lib.ff.FriendFinderService;
import com.zenvevia.amp.lib.ff.FriendFinderService_MembersInjector;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.image.AmpImageDownloader;
import com.zenvevia.amp.lib.image.AmpImageDownloader_MembersInjector;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.image.ImageFinder_MembersInjector;
import com.zenvevia.amp.lib.image.ImageManager;
import com.zenvevia.amp.lib.image.ImageManager_MembersInjector;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager_MembersInjector;
import com.zenvevia.amp.lib.locations.SendLocationService;
import com.zenvevia.amp.lib.locations.SendLocationService_MembersInjector;
import com.zenvevia.amp.lib.map.SliderMenu;
import com.zenvevia.amp.lib.map.gps_map.CustomMapSource;
import com.zenvevia.amp.lib.map.gps_map.CustomMapSource_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinMarkers;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendMarkers;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendMarkers_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService_MembersInjector;
import com.zenvevia.amp.lib.map.tiled.TileFactory;
import com.zenvevia.amp.lib.map.tiled.TileFactory_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.AdapterFormatter_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.HeaderFactory_MembersInjector;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager_MembersInjector;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable_MembersInjector;
import com.zenvevia.amp.lib.messaging.MessageManager;
import com.zenvevia.amp.lib.messaging.MessageManager_MembersInjector;
import com.zenvevia.amp.lib.messaging.MessageReceiver;
import com.zenvevia.amp.lib.messaging.MessageReceiver_MembersInjector;
import com.zenvevia.amp.lib.messaging.NotificationActivity;
import com.zenvevia.amp.lib.messaging.NotificationActivity_MembersInjector;
import com.zenvevia.amp.lib.mobile.push.PushListenerService;
import com.zenvevia.amp.lib.mobile.push.PushListenerService_MembersInjector;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl_MembersInjector;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.schedule.EventManager_MembersInjector;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.score.RegisterUser;
import com.zenvevia.amp.lib.score.RegisterUser_MembersInjector;
import com.zenvevia.amp.lib.sponsor.FullScreenSponsorActivity;
import com.zenvevia.amp.lib.sponsor.FullScreenSponsorActivity_MembersInjector;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.sponsor.SponsorService_MembersInjector;
import com.zenvevia.amp.lib.subscriptions.HandleTags;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer_MembersInjector;
import com.zenvevia.amp.lib.sync.AbstractLoadingService;
import com.zenvevia.amp.lib.sync.AbstractLoadingService_MembersInjector;
import com.zenvevia.amp.lib.sync.ContentSyncer;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.zenvevia.amp.lib.sync.LoadingService_MembersInjector;
import com.zenvevia.amp.lib.sync.SubmitStartupValues;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.AmpWebViewClient_Factory;
import com.zenvevia.amp.lib.web.AmpWebViewClient_MembersInjector;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGimbalApplicationComponent implements GimbalApplicationComponent {
  /**
   * Provider fields are assigned only in initialize() and never reassigned, so every lookup after
   * construction goes through the same provider object; those wrapped in DoubleCheck keep the
   * first instance they produce for the life of this component.
   */
  private Provider<AbstractContentSyncer> provideAbstractContentSyncerProvider;
  private Provider<NavigationManager> provideNavigationManagerProvider;
  /**
   * The capitalised name is used as-is by initialize(), imageLoader() and several injectors, so a
   * rename must touch all of them.
   */
  private Provider<ImageLoader> ImageLoaderProvider;
  private Provider<AmpLocationManager> provideAmpLocationManagerProvider;
  private Provider<EventService> provideEventServiceProvider;
  private Provider<HeaderFactory> provideHeaderFactoryProvider;
  private Provider<StaticHeaderManager> provideStaticHeaderManagerProvider;
  private Provider<ServiceManager> provideServiceManagerProvider;
  private Provider<LoadingService> provideLoadingServiceProvider;
  private Provider<HostProvider> provideHostProvider;
  private Provider<BillingManager> provideBillingManagerProvider;
  private Provider<SyncCallableService> provideSyncCallableServiceProvider;
  private Provider<DownloadMessagesCallable> provideDownloadMessagesCallableProvider;
  private Provider<SubmitStartupValues> provideSubmitStartupValuesProvider;
  /**
   * Each MembersInjector field captures the provider references it was created with; it does not
   * reread the provider fields later.
   */
  private MembersInjector<LoadingActivity> loadingActivityMembersInjector;
  private Provider<MessageManager> provideMessageManagerProvider;
  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;
  private Provider<SponsorService> provideSponsorServiceProvider;
  private MembersInjector<FullScreenSponsorActivity> fullScreenSponsorActivityMembersInjector;
  private MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector;
  /**
   * Unscoped: every get() yields a newly built AmpWebViewClient, which HeaderFactory injection
   * relies on instead of sharing one client.
   */
  private Provider<AmpWebViewClient> ampWebViewClientProvider;
  private MembersInjector<HeaderFactory> headerFactoryMembersInjector;
  private MembersInjector<RegisterUser> registerUserMembersInjector;
  private MembersInjector<MessageManager> messageManagerMembersInjector;
  private Provider<Factory> provideFactoryProvider;
  private Provider<ContentSyncer> provideContentSyncerProvider;
  private MembersInjector<EventManager> eventManagerMembersInjector;
  private MembersInjector<DownloadMessagesCallable> downloadMessagesCallableMembersInjector;
  private MembersInjector<StaticHeaderManager> staticHeaderManagerMembersInjector;
  private MembersInjector<FriendMarkers> friendMarkersMembersInjector;
  private Provider<ServiceToTableMap> provideServiceToTableMapProvider;
  private MembersInjector<AbstractLoadingService> abstractLoadingServiceMembersInjector;
  private MembersInjector<SyncCallableService> syncCallableServiceMembersInjector;
  private MembersInjector<LoadingService> loadingServiceMembersInjector;
  private MembersInjector<SendLocationService> sendLocationServiceMembersInjector;
  private Provider<HttpAmpService> provideHttpAmpServiceProvider;
  private MembersInjector<AmpImageDownloader> ampImageDownloaderMembersInjector;
  private MembersInjector<SubmitFormTask> submitFormTaskMembersInjector;
  private MembersInjector<LibraryApplication> libraryApplicationMembersInjector;
  private MembersInjector<MessageReceiver> messageReceiverMembersInjector;
  private MembersInjector<FriendFinderService> friendFinderServiceMembersInjector;
  private MembersInjector<AmpLocationManager> ampLocationManagerMembersInjector;
  private MembersInjector<CheckRevisionTask> checkRevisionTaskMembersInjector;
  private MembersInjector<ParkingService> parkingServiceMembersInjector;
  private MembersInjector<CustomMapSource> customMapSourceMembersInjector;
  private MembersInjector<AdapterFormatter> adapterFormatterMembersInjector;
  private MembersInjector<AbstractContentSyncer> abstractContentSyncerMembersInjector;
  private MembersInjector<NavigationManagerImpl> navigationManagerImplMembersInjector;
  private MembersInjector<SponsorService> sponsorServiceMembersInjector;
  private MembersInjector<InitializeBeacons> initializeBeaconsMembersInjector;
  private MembersInjector<PushListenerService> pushListenerServiceMembersInjector;
  private MembersInjector<ImageFinder> imageFinderMembersInjector;
  private MembersInjector<TileFactory> tileFactoryMembersInjector;
  private MembersInjector<ImageManager> imageManagerMembersInjector;

  /**
   * Only build() calls this, passing the Builder itself, so the argument is never null in
   * practice; the assert runs only when JVM assertions are enabled.
   */
  private DaggerGimbalApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for constructing the component; callers must set an AmpModule on the returned
   * Builder before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each MembersInjector and AmpWebViewClient_Factory receives the current
   * value of the provider fields passed to it, so a provider must be assigned before any line that
   * passes it on. If a provider assignment were moved below its first use, that injector would
   * capture null and fail only when an object is later injected. All module factories share
   * builder.ampModule, so one module instance backs the whole graph.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider caches the first result of the wrapped factory under a lock, so calling
    // contentSyncer() twice invokes the module method once and returns the same object both times.
    this.provideAbstractContentSyncerProvider = DoubleCheck.provider(AmpModule_ProvideAbstractContentSyncerFactory.create(builder.ampModule));
    this.provideNavigationManagerProvider = DoubleCheck.provider(AmpModule_ProvideNavigationManagerFactory.create(builder.ampModule));
    this.ImageLoaderProvider = DoubleCheck.provider(AmpModule_ImageLoaderFactory.create(builder.ampModule));
    this.provideAmpLocationManagerProvider = DoubleCheck.provider(AmpModule_ProvideAmpLocationManagerFactory.create(builder.ampModule));
    this.provideEventServiceProvider = DoubleCheck.provider(AmpModule_ProvideEventServiceFactory.create(builder.ampModule));
    // Not wrapped in DoubleCheck, so the module method runs on each get(); getHeaderFactory()
    // called twice makes two module calls, and whether the results are distinct objects depends on
    // the module.
    this.provideHeaderFactoryProvider = AmpModule_ProvideHeaderFactoryFactory.create(builder.ampModule);
    this.provideStaticHeaderManagerProvider = AmpModule_ProvideStaticHeaderManagerFactory.create(builder.ampModule);
    this.provideServiceManagerProvider = DoubleCheck.provider(AmpModule_ProvideServiceManagerFactory.create(builder.ampModule));
    this.provideLoadingServiceProvider = DoubleCheck.provider(AmpModule_ProvideLoadingServiceFactory.create(builder.ampModule));
    this.provideHostProvider = DoubleCheck.provider(AmpModule_ProvideHostProviderFactory.create(builder.ampModule));
    this.provideBillingManagerProvider = DoubleCheck.provider(AmpModule_ProvideBillingManagerFactory.create(builder.ampModule));
    // Also unwrapped: LoadingActivity and AbstractLoadingService injections each trigger a fresh
    // module call for their SyncCallableService, while the DoubleCheck providers they also receive
    // are shared.
    this.provideSyncCallableServiceProvider = AmpModule_ProvideSyncCallableServiceFactory.create(builder.ampModule);
    this.provideDownloadMessagesCallableProvider = AmpModule_ProvideDownloadMessagesCallableFactory.create(builder.ampModule);
    this.provideSubmitStartupValuesProvider = DoubleCheck.provider(AmpModule_ProvideSubmitStartupValuesFactory.create(builder.ampModule));
    // Takes ten providers in a fixed positional order that must match
    // LoadingActivity_MembersInjector.create; eight are cached singletons and two (sync callable
    // service and download-messages callable) are resolved anew per injection.
    this.loadingActivityMembersInjector = LoadingActivity_MembersInjector.create(provideServiceManagerProvider, provideAmpLocationManagerProvider, provideNavigationManagerProvider, provideLoadingServiceProvider, provideHostProvider, provideBillingManagerProvider, provideSyncCallableServiceProvider, provideDownloadMessagesCallableProvider, ImageLoaderProvider, provideSubmitStartupValuesProvider);
    // Created here rather than with the earlier providers because NotificationActivity's injector
    // on the next line is the first consumer.
    this.provideMessageManagerProvider = DoubleCheck.provider(AmpModule_ProvideMessageManagerFactory.create(builder.ampModule));
    this.notificationActivityMembersInjector = NotificationActivity_MembersInjector.create(provideMessageManagerProvider);
    this.provideSponsorServiceProvider = DoubleCheck.provider(AmpModule_ProvideSponsorServiceFactory.create(builder.ampModule));
    this.fullScreenSponsorActivityMembersInjector = FullScreenSponsorActivity_MembersInjector.create(provideNavigationManagerProvider, provideSponsorServiceProvider);
    // Must precede the next line: the AmpWebViewClient factory applies this injector to each
    // client it constructs.
    this.ampWebViewClientMembersInjector = AmpWebViewClient_MembersInjector.create(provideAmpLocationManagerProvider, provideNavigationManagerProvider);
    // Every get() constructs a new AmpWebViewClient and then runs ampWebViewClientMembersInjector
    // on it, so each client receives the shared location and navigation managers.
    this.ampWebViewClientProvider = AmpWebViewClient_Factory.create(ampWebViewClientMembersInjector);
    // Depends on ampWebViewClientProvider, so it must stay after that assignment; each injected
    // HeaderFactory gets its own AmpWebViewClient but shares the ImageLoader and NavigationManager
    // singletons.
    this.headerFactoryMembersInjector = HeaderFactory_MembersInjector.create(ampWebViewClientProvider, ImageLoaderProvider, provideNavigationManagerProvider);
    this.registerUserMembersInjector = RegisterUser_MembersInjector.create(provideHostProvider);
    this.messageManagerMembersInjector = MessageManager_MembersInjector.create(provideNavigationManagerProvider);
    this.provideFactoryProvider = DoubleCheck.provider(AmpModule_ProvideFactoryFactory.create(builder.ampModule));
    // A separate cache from provideAbstractContentSyncerProvider: EventManager receives this
    // ContentSyncer, whereas contentSyncer() returns the AbstractContentSyncer instance.
    this.provideContentSyncerProvider = DoubleCheck.provider(AmpModule_ProvideContentSyncerFactory.create(builder.ampModule));
    this.eventManagerMembersInjector = EventManager_MembersInjector.create(provideHostProvider, provideFactoryProvider, provideContentSyncerProvider);
    this.downloadMessagesCallableMembersInjector = DownloadMessagesCallable_MembersInjector.create(provideHostProvider, provideMessageManagerProvider);
    this.staticHeaderManagerMembersInjector = StaticHeaderManager_MembersInjector.create(ImageLoaderProvider, provideNavigationManagerProvider);
    this.friendMarkersMembersInjector = FriendMarkers_MembersInjector.create(ImageLoaderProvider);
    // Shared by the loading-service, abstract-loading-service and abstract-content-syncer
    // injectors, so all three see the same ServiceToTableMap instance.
    this.provideServiceToTableMapProvider = DoubleCheck.provider(AmpModule_ProvideServiceToTableMapFactory.create(builder.ampModule));
    this.abstractLoadingServiceMembersInjector = AbstractLoadingService_MembersInjector.create(provideServiceToTableMapProvider, provideHostProvider, provideSyncCallableServiceProvider);
    this.syncCallableServiceMembersInjector = SyncCallableService_MembersInjector.create(provideAbstractContentSyncerProvider);
    this.loadingServiceMembersInjector = LoadingService_MembersInjector.create(provideServiceToTableMapProvider, provideHostProvider, provideSyncCallableServiceProvider, provideEventServiceProvider);
    this.sendLocationServiceMembersInjector = SendLocationService_MembersInjector.create(provideAmpLocationManagerProvider);
    // Unwrapped, so each injection of AmpImageDownloader, ImageFinder, TileFactory, ImageManager
    // or AbstractContentSyncer triggers its own module call for HttpAmpService.
    this.provideHttpAmpServiceProvider = AmpModule_ProvideHttpAmpServiceFactory.create(builder.ampModule);
    this.ampImageDownloaderMembersInjector = AmpImageDownloader_MembersInjector.create(provideHttpAmpServiceProvider);
    this.submitFormTaskMembersInjector = SubmitFormTask_MembersInjector.create(provideHostProvider);
    this.libraryApplicationMembersInjector = LibraryApplication_MembersInjector.create(provideNavigationManagerProvider);
    this.messageReceiverMembersInjector = MessageReceiver_MembersInjector.create(provideHostProvider, provideMessageManagerProvider);
    this.friendFinderServiceMembersInjector = FriendFinderService_MembersInjector.create(provideAmpLocationManagerProvider, provideHostProvider);
    this.ampLocationManagerMembersInjector = AmpLocationManager_MembersInjector.create(provideHostProvider);
    this.checkRevisionTaskMembersInjector = CheckRevisionTask_MembersInjector.create(provideLoadingServiceProvider);
    this.parkingServiceMembersInjector = ParkingService_MembersInjector.create(provideHostProvider, provideNavigationManagerProvider);
    this.customMapSourceMembersInjector = CustomMapSource_MembersInjector.create(provideAmpLocationManagerProvider);
    this.adapterFormatterMembersInjector = AdapterFormatter_MembersInjector.create(ImageLoaderProvider, provideBillingManagerProvider);
    this.abstractContentSyncerMembersInjector = AbstractContentSyncer_MembersInjector.create(provideServiceToTableMapProvider, provideHttpAmpServiceProvider);
    this.navigationManagerImplMembersInjector = NavigationManagerImpl_MembersInjector.create(provideEventServiceProvider, provideBillingManagerProvider, provideHostProvider);
    this.sponsorServiceMembersInjector = SponsorService_MembersInjector.create(provideHostProvider, provideNavigationManagerProvider, ImageLoaderProvider);
    this.initializeBeaconsMembersInjector = InitializeBeacons_MembersInjector.create(provideNavigationManagerProvider);
    this.pushListenerServiceMembersInjector = PushListenerService_MembersInjector.create(provideMessageManagerProvider, provideNavigationManagerProvider);
    this.imageFinderMembersInjector = ImageFinder_MembersInjector.create(provideHttpAmpServiceProvider);
    this.tileFactoryMembersInjector = TileFactory_MembersInjector.create(provideHttpAmpServiceProvider);
    this.imageManagerMembersInjector = ImageManager_MembersInjector.create(provideHttpAmpServiceProvider);
  }

  /**
   * Returns the DoubleCheck-cached instance; repeated calls on one component return the same
   * object.
   */
  @Override
  public AbstractContentSyncer contentSyncer() {
    return provideAbstractContentSyncerProvider.get();
  }

  @Override
  public NavigationManager navigationManager() {
    return provideNavigationManagerProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return ImageLoaderProvider.get();
  }

  @Override
  public AmpLocationManager locationManager() {
    return provideAmpLocationManagerProvider.get();
  }

  @Override
  public EventService eventService() {
    return provideEventServiceProvider.get();
  }

  /**
   * Goes through the module method directly; an object returned here is not passed through
   * headerFactoryMembersInjector by this component.
   */
  @Override
  public HeaderFactory getHeaderFactory() {
    return provideHeaderFactoryProvider.get();
  }

  /**
   * Like getHeaderFactory(), the module method runs on each call and no cache is kept here.
   */
  @Override
  public StaticHeaderManager getStaticHeaderManager() {
    return provideStaticHeaderManagerProvider.get();
  }

  /**
   * Fills the activity's injected fields from the ten providers captured in initialize(); the
   * object must already exist, as this component never constructs it.
   */
  @Override
  public void inject(LoadingActivity activity) {
    loadingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NotificationActivity activity) {
    notificationActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FullScreenSponsorActivity activity) {
    fullScreenSponsorActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Used for HeaderFactory instances created outside the graph; each call pulls a new
   * AmpWebViewClient.
   */
  @Override
  public void inject(HeaderFactory headerFactory) {
    headerFactoryMembersInjector.injectMembers(headerFactory);
  }

  @Override
  public void inject(RegisterUser registerUser) {
    registerUserMembersInjector.injectMembers(registerUser);
  }

  @Override
  public void inject(MessageManager messageManager) {
    messageManagerMembersInjector.injectMembers(messageManager);
  }

  @Override
  public void inject(EventManager eventManager) {
    eventManagerMembersInjector.injectMembers(eventManager);
  }

  @Override
  public void inject(DownloadMessagesCallable downloadMessagesCallable) {
    downloadMessagesCallableMembersInjector.injectMembers(downloadMessagesCallable);
  }

  @Override
  public void inject(StaticHeaderManager staticHeaderManager) {
    staticHeaderManagerMembersInjector.injectMembers(staticHeaderManager);
  }

  @Override
  public void inject(FriendMarkers friendMarkers) {
    friendMarkersMembersInjector.injectMembers(friendMarkers);
  }

  /**
   * DropPinMarkers has nothing wired for injection here, so the no-op injector leaves the object
   * unchanged.
   */
  @Override
  public void inject(DropPinMarkers dropPinMarkers) {
    MembersInjectors.<DropPinMarkers>noOp().injectMembers(dropPinMarkers);
  }

  /**
   * No-op: the WebViewManager argument is returned to the caller untouched.
   */
  @Override
  public void inject(WebViewManager webViewManager) {
    MembersInjectors.<WebViewManager>noOp().injectMembers(webViewManager);
  }

  /**
   * Injects only the fields declared for AbstractLoadingService (table map, host, sync callable
   * service); inject(LoadingService) uses a different injector that also supplies EventService.
   */
  @Override
  public void inject(AbstractLoadingService abstractLoadingService) {
    abstractLoadingServiceMembersInjector.injectMembers(abstractLoadingService);
  }

  @Override
  public void inject(SyncCallableService syncCallableService) {
    syncCallableServiceMembersInjector.injectMembers(syncCallableService);
  }

  /**
   * Overload resolution picks this method when the static type is LoadingService, supplying
   * EventService in addition to the three fields the AbstractLoadingService overload sets.
   */
  @Override
  public void inject(LoadingService loadingService) {
    loadingServiceMembersInjector.injectMembers(loadingService);
  }

  @Override
  public void inject(SendLocationService sendLocationService) {
    sendLocationServiceMembersInjector.injectMembers(sendLocationService);
  }

  @Override
  public void inject(AmpImageDownloader ampImageDownloader) {
    ampImageDownloaderMembersInjector.injectMembers(ampImageDownloader);
  }

  @Override
  public void inject(SubmitFormTask submitFormTask) {
    submitFormTaskMembersInjector.injectMembers(submitFormTask);
  }

  @Override
  public void inject(LibraryApplication libraryApplication) {
    libraryApplicationMembersInjector.injectMembers(libraryApplication);
  }

  @Override
  public void inject(MessageReceiver messageReceiver) {
    messageReceiverMembersInjector.injectMembers(messageReceiver);
  }

  /**
   * No-op, even though provideFactoryProvider supplies a Factory to EventManager; fields of a
   * Factory passed here are not set.
   */
  @Override
  public void inject(Factory factory) {
    MembersInjectors.<Factory>noOp().injectMembers(factory);
  }

  @Override
  public void inject(FriendFinderService friendFinderService) {
    friendFinderServiceMembersInjector.injectMembers(friendFinderService);
  }

  @Override
  public void inject(AmpLocationManager ampLocationManager) {
    ampLocationManagerMembersInjector.injectMembers(ampLocationManager);
  }

  @Override
  public void inject(CheckRevisionTask checkRevisionTask) {
    checkRevisionTaskMembersInjector.injectMembers(checkRevisionTask);
  }

  @Override
  public void inject(ParkingService parkingService) {
    parkingServiceMembersInjector.injectMembers(parkingService);
  }

  @Override
  public void inject(CustomMapSource customMapSource) {
    customMapSourceMembersInjector.injectMembers(customMapSource);
  }

  @Override
  public void inject(AdapterFormatter adapterFormatter) {
    adapterFormatterMembersInjector.injectMembers(adapterFormatter);
  }

  /**
   * Sets the table map and a freshly requested HttpAmpService on the given syncer; it does not
   * affect the cached instance returned by contentSyncer() unless that same object is passed in.
   */
  @Override
  public void inject(AbstractContentSyncer abstractContentSyncer) {
    abstractContentSyncerMembersInjector.injectMembers(abstractContentSyncer);
  }

  @Override
  public void inject(NavigationManagerImpl navigationManagerImpl) {
    navigationManagerImplMembersInjector.injectMembers(navigationManagerImpl);
  }

  @Override
  public void inject(SponsorService sponsorService) {
    sponsorServiceMembersInjector.injectMembers(sponsorService);
  }

  @Override
  public void inject(InitializeBeacons initializeBeacons) {
    initializeBeaconsMembersInjector.injectMembers(initializeBeacons);
  }

  /**
   * No-op for HandleTags, AnalyticsHolder and SliderMenu in the methods below as well.
   */
  @Override
  public void inject(HandleTags handleTags) {
    MembersInjectors.<HandleTags>noOp().injectMembers(handleTags);
  }

  @Override
  public void inject(AnalyticsHolder analyticsHolder) {
    MembersInjectors.<AnalyticsHolder>noOp().injectMembers(analyticsHolder);
  }

  @Override
  public void inject(SliderMenu sliderMenu) {
    MembersInjectors.<SliderMenu>noOp().injectMembers(sliderMenu);
  }

  @Override
  public void inject(PushListenerService pushListenerService) {
    pushListenerServiceMembersInjector.injectMembers(pushListenerService);
  }

  /**
   * No-op: HttpAmpService objects obtained from the module are not injected by this component.
   */
  @Override
  public void inject(HttpAmpService httpAmpService) {
    MembersInjectors.<HttpAmpService>noOp().injectMembers(httpAmpService);
  }

  @Override
  public void inject(ImageFinder imageFinder) {
    imageFinderMembersInjector.injectMembers(imageFinder);
  }

  @Override
  public void inject(TileFactory tileFactory) {
    tileFactoryMembersInjector.injectMembers(tileFactory);
  }

  @Override
  public void inject(ImageManager imageManager) {
    imageManagerMembersInjector.injectMembers(imageManager);
  }

  /**
   * Holds the single AmpModule the component requires; a builder can call build() more than once,
   * and each result has its own initialize() run and its own singleton caches.
   */
  public static final class Builder {
    private AmpModule ampModule;

    private Builder() {
    }

    /**
     * Fails fast with IllegalStateException naming the AmpModule class when ampModule(...) was
     * never called, instead of failing later inside a module factory.
     */
    public GimbalApplicationComponent build() {
      if (ampModule == null) {
        throw new IllegalStateException(AmpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGimbalApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module, so build()'s null
     * check only catches an unset module; calling this twice keeps the last module passed.
     */
    public Builder ampModule(AmpModule ampModule) {
      this.ampModule = Preconditions.checkNotNull(ampModule);
      return this;
    }
  }
}
