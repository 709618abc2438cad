/*
 * Builds the object graph for ARApplicationComponent from one AmpModule. initialize() turns each
 * module method into a Provider and wraps most of them in DoubleCheck, so the first get() creates
 * the object and every later get() on this component returns that same one. It then builds
 * MembersInjector objects that pull from those providers. The accessor methods return provider
 * results directly, while each inject method hands an object the caller already has to its
 * injector, which sets that object's injected fields. A component can only be made through
 * builder(), and build() refuses to run without an AmpModule.
 */
package com.zenvevia.amp.ar_library.di;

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

/**
 * Implements every accessor and inject method of ARApplicationComponent. The fields are written
 * only in initialize(), which runs once from the constructor, and are only read after that.
 */
public final class DaggerARApplicationComponent implements ARApplicationComponent {
  /**
   * Backs contentSyncer() and is also passed to the SyncCallableService injector, so both see the
   * one cached AbstractContentSyncer of this component.
   */
  private Provider<AbstractContentSyncer> provideAbstractContentSyncerProvider;

  private MembersInjector<LoadingActivity> loadingActivityMembersInjector;

  private Provider<NavigationManager> provideNavigationManagerProvider;

  /**
   * Cached through DoubleCheck; the same ImageLoader goes to imageLoader() and to the
   * LoadingActivity, HeaderFactory, StaticHeaderManager, FriendMarkers, AdapterFormatter and
   * SponsorService injectors.
   */
  private Provider<ImageLoader> ImageLoaderProvider;

  private Provider<AmpLocationManager> provideAmpLocationManagerProvider;

  private Provider<EventService> provideEventServiceProvider;

  private MembersInjector<HeaderFactory> headerFactoryMembersInjector;

  /**
   * Not wrapped in DoubleCheck: every getHeaderFactory() call runs the module method again, so
   * whether callers share one HeaderFactory is decided by AmpModule.
   */
  private Provider<HeaderFactory> provideHeaderFactoryProvider;

  /**
   * Also unwrapped, so each getStaticHeaderManager() call reaches AmpModule again.
   */
  private Provider<StaticHeaderManager> provideStaticHeaderManagerProvider;

  private Provider<LoadingService> provideLoadingServiceProvider;

  /**
   * Fills the fields of a LoadingService passed to inject(LoadingService); it is separate from
   * provideLoadingServiceProvider, which returns whatever AmpModule builds.
   */
  private MembersInjector<LoadingService> loadingServiceMembersInjector;

  private Provider<Factory> provideFactoryProvider;

  private Provider<SubmitStartupValues> provideSubmitStartupValuesProvider;

  private MembersInjector<EventManager> eventManagerMembersInjector;

  private MembersInjector<RegisterUser> registerUserMembersInjector;

  /**
   * Cached separately from provideAbstractContentSyncerProvider and read only by the EventManager
   * injector, so EventManager gets a ContentSyncer from its own module method rather than from the
   * provider behind contentSyncer().
   */
  private Provider<ContentSyncer> provideContentSyncerProvider;

  private MembersInjector<SponsorService> sponsorServiceMembersInjector;

  private Provider<SponsorService> provideSponsorServiceProvider;

  private MembersInjector<FullScreenSponsorActivity> fullScreenSponsorActivityMembersInjector;

  private Provider<MessageManager> provideMessageManagerProvider;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  private MembersInjector<InitializeBeacons> initializeBeaconsMembersInjector;

  /**
   * Cached HostProvider, passed to thirteen injectors, more than any other provider in this class.
   */
  private Provider<HostProvider> provideHostProvider;

  private Provider<BillingManager> provideBillingManagerProvider;

  private Provider<ServiceManager> provideServiceManagerProvider;

  /**
   * Not cached: each get() calls the module method again; it feeds the LoadingActivity,
   * AbstractLoadingService and LoadingService injectors.
   */
  private Provider<SyncCallableService> provideSyncCallableServiceProvider;

  /**
   * Not cached either; only the LoadingActivity injector takes it.
   */
  private Provider<DownloadMessagesCallable> provideDownloadMessagesCallableProvider;

  private MembersInjector<LibraryApplication> libraryApplicationMembersInjector;

  /**
   * Unwrapped provider read by the AmpImageDownloader, AbstractContentSyncer, ImageFinder,
   * TileFactory and ImageManager injectors; each of their get() calls goes back to AmpModule.
   */
  private Provider<HttpAmpService> provideHttpAmpServiceProvider;

  private MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector;

  /**
   * Not cached, so each get() goes back to AmpWebViewClient_Factory. That factory holds
   * ampWebViewClientMembersInjector and uses it to fill each client's fields from the location
   * manager and navigation manager providers.
   */
  private Provider<AmpWebViewClient> ampWebViewClientProvider;

  private MembersInjector<MessageReceiver> messageReceiverMembersInjector;

  private MembersInjector<AmpImageDownloader> ampImageDownloaderMembersInjector;

  private MembersInjector<MessageManager> messageManagerMembersInjector;

  private MembersInjector<DownloadMessagesCallable> downloadMessagesCallableMembersInjector;

  private MembersInjector<FriendFinderService> friendFinderServiceMembersInjector;

  private MembersInjector<StaticHeaderManager> staticHeaderManagerMembersInjector;

  private MembersInjector<AmpLocationManager> ampLocationManagerMembersInjector;

  private MembersInjector<SyncCallableService> syncCallableServiceMembersInjector;

  /**
   * Cached map shared by the AbstractLoadingService, LoadingService and AbstractContentSyncer
   * injectors.
   */
  private Provider<ServiceToTableMap> provideServiceToTableMapProvider;

  private MembersInjector<AbstractLoadingService> abstractLoadingServiceMembersInjector;

  private MembersInjector<CheckRevisionTask> checkRevisionTaskMembersInjector;

  private MembersInjector<ParkingService> parkingServiceMembersInjector;

  private MembersInjector<FriendMarkers> friendMarkersMembersInjector;

  private MembersInjector<CustomMapSource> customMapSourceMembersInjector;

  private MembersInjector<AdapterFormatter> adapterFormatterMembersInjector;

  private MembersInjector<AbstractContentSyncer> abstractContentSyncerMembersInjector;

  private MembersInjector<NavigationManagerImpl> navigationManagerImplMembersInjector;

  private MembersInjector<SendLocationService> sendLocationServiceMembersInjector;

  private MembersInjector<SubmitFormTask> submitFormTaskMembersInjector;

  private MembersInjector<PushListenerService> pushListenerServiceMembersInjector;

  private MembersInjector<ImageFinder> imageFinderMembersInjector;

  private MembersInjector<TileFactory> tileFactoryMembersInjector;

  private MembersInjector<ImageManager> imageManagerMembersInjector;

  /**
   * Private, so only Builder.build() can call it, and build() always passes itself. The assert is
   * checked only when assertions are enabled, and it cannot fail on that path.
   */
  private DaggerARApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set ampModule on the returned Builder, then call build().
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here. Each create call receives the provider object held in a field at that
   * moment, so every provider must be assigned above any injector or factory that takes it. Moving
   * a line above the provider it uses would pass null instead. All module factories are created
   * from the same builder.ampModule, which build() has already checked is set.
   */
  private void initialize(final Builder builder) {  
    // DoubleCheck.provider makes the wrapped factory run at most once per component. The first
    // get() calls the module method and stores the result, and every later get() returns that
    // stored object, even when called from different threads.
    this.provideAbstractContentSyncerProvider = DoubleCheck.provider(AmpModule_ProvideAbstractContentSyncerFactory.create(builder.ampModule));
    this.provideNavigationManagerProvider = DoubleCheck.provider(AmpModule_ProvideNavigationManagerFactory.create(builder.ampModule));
    this.ImageLoaderProvider = DoubleCheck.provider(AmpModule_ImageLoaderFactory.create(builder.ampModule));
    this.provideAmpLocationManagerProvider = DoubleCheck.provider(AmpModule_ProvideAmpLocationManagerFactory.create(builder.ampModule));
    this.provideEventServiceProvider = DoubleCheck.provider(AmpModule_ProvideEventServiceFactory.create(builder.ampModule));
    // These two lines are left unwrapped, unlike the lines around them, so these providers call
    // AmpModule on every get().
    this.provideHeaderFactoryProvider = AmpModule_ProvideHeaderFactoryFactory.create(builder.ampModule);
    this.provideStaticHeaderManagerProvider = AmpModule_ProvideStaticHeaderManagerFactory.create(builder.ampModule);
    this.provideServiceManagerProvider = DoubleCheck.provider(AmpModule_ProvideServiceManagerFactory.create(builder.ampModule));
    this.provideLoadingServiceProvider = DoubleCheck.provider(AmpModule_ProvideLoadingServiceFactory.create(builder.ampModule));
    this.provideHostProvider = DoubleCheck.provider(AmpModule_ProvideHostProviderFactory.create(builder.ampModule));
    this.provideBillingManagerProvider = DoubleCheck.provider(AmpModule_ProvideBillingManagerFactory.create(builder.ampModule));
    // Also unwrapped; see the SyncCallableService and DownloadMessagesCallable fields.
    this.provideSyncCallableServiceProvider = AmpModule_ProvideSyncCallableServiceFactory.create(builder.ampModule);
    this.provideDownloadMessagesCallableProvider = AmpModule_ProvideDownloadMessagesCallableFactory.create(builder.ampModule);
    this.provideSubmitStartupValuesProvider = DoubleCheck.provider(AmpModule_ProvideSubmitStartupValuesFactory.create(builder.ampModule));
    // LoadingActivity takes ten dependencies. Providers are passed rather than values, and
    // DoubleCheck creates nothing until get(), so no module method runs during initialize().
    this.loadingActivityMembersInjector = LoadingActivity_MembersInjector.create(provideServiceManagerProvider, provideAmpLocationManagerProvider, provideNavigationManagerProvider, provideLoadingServiceProvider, provideHostProvider, provideBillingManagerProvider, provideSyncCallableServiceProvider, provideDownloadMessagesCallableProvider, ImageLoaderProvider, provideSubmitStartupValuesProvider);
    this.provideMessageManagerProvider = DoubleCheck.provider(AmpModule_ProvideMessageManagerFactory.create(builder.ampModule));
    this.notificationActivityMembersInjector = NotificationActivity_MembersInjector.create(provideMessageManagerProvider);
    this.provideSponsorServiceProvider = DoubleCheck.provider(AmpModule_ProvideSponsorServiceFactory.create(builder.ampModule));
    this.fullScreenSponsorActivityMembersInjector = FullScreenSponsorActivity_MembersInjector.create(provideNavigationManagerProvider, provideSponsorServiceProvider);
    this.ampWebViewClientMembersInjector = AmpWebViewClient_MembersInjector.create(provideAmpLocationManagerProvider, provideNavigationManagerProvider);
    // Needs the injector assigned on the line above; the factory keeps that injector for every
    // client it builds.
    this.ampWebViewClientProvider = AmpWebViewClient_Factory.create(ampWebViewClientMembersInjector);
    // Must stay after ampWebViewClientProvider; each HeaderFactory injection can obtain its own
    // AmpWebViewClient from that unwrapped provider.
    this.headerFactoryMembersInjector = HeaderFactory_MembersInjector.create(ampWebViewClientProvider, ImageLoaderProvider, provideNavigationManagerProvider);
    this.registerUserMembersInjector = RegisterUser_MembersInjector.create(provideHostProvider);
    this.messageManagerMembersInjector = MessageManager_MembersInjector.create(provideNavigationManagerProvider);
    // The Factory and ContentSyncer providers are created just before the EventManager injector,
    // which is their only user.
    this.provideFactoryProvider = DoubleCheck.provider(AmpModule_ProvideFactoryFactory.create(builder.ampModule));
    this.provideContentSyncerProvider = DoubleCheck.provider(AmpModule_ProvideContentSyncerFactory.create(builder.ampModule));
    this.eventManagerMembersInjector = EventManager_MembersInjector.create(provideHostProvider, provideFactoryProvider, provideContentSyncerProvider);
    this.downloadMessagesCallableMembersInjector = DownloadMessagesCallable_MembersInjector.create(provideHostProvider, provideMessageManagerProvider);
    this.staticHeaderManagerMembersInjector = StaticHeaderManager_MembersInjector.create(ImageLoaderProvider, provideNavigationManagerProvider);
    this.friendMarkersMembersInjector = FriendMarkers_MembersInjector.create(ImageLoaderProvider);
    // Cached here, before the three injectors below that share it.
    this.provideServiceToTableMapProvider = DoubleCheck.provider(AmpModule_ProvideServiceToTableMapFactory.create(builder.ampModule));
    this.abstractLoadingServiceMembersInjector = AbstractLoadingService_MembersInjector.create(provideServiceToTableMapProvider, provideHostProvider, provideSyncCallableServiceProvider);
    // SyncCallableService receives the same cached AbstractContentSyncer that contentSyncer()
    // returns.
    this.syncCallableServiceMembersInjector = SyncCallableService_MembersInjector.create(provideAbstractContentSyncerProvider);
    this.loadingServiceMembersInjector = LoadingService_MembersInjector.create(provideServiceToTableMapProvider, provideHostProvider, provideSyncCallableServiceProvider, provideEventServiceProvider);
    this.sendLocationServiceMembersInjector = SendLocationService_MembersInjector.create(provideAmpLocationManagerProvider);
    // Assigned before the five injectors below that take it.
    this.provideHttpAmpServiceProvider = AmpModule_ProvideHttpAmpServiceFactory.create(builder.ampModule);
    this.ampImageDownloaderMembersInjector = AmpImageDownloader_MembersInjector.create(provideHttpAmpServiceProvider);
    this.submitFormTaskMembersInjector = SubmitFormTask_MembersInjector.create(provideHostProvider);
    this.libraryApplicationMembersInjector = LibraryApplication_MembersInjector.create(provideNavigationManagerProvider);
    this.messageReceiverMembersInjector = MessageReceiver_MembersInjector.create(provideHostProvider, provideMessageManagerProvider);
    this.friendFinderServiceMembersInjector = FriendFinderService_MembersInjector.create(provideAmpLocationManagerProvider, provideHostProvider);
    this.ampLocationManagerMembersInjector = AmpLocationManager_MembersInjector.create(provideHostProvider);
    // CheckRevisionTask gets the cached LoadingService from the module, not an object that went
    // through inject(LoadingService).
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
   * Returns the cached AbstractContentSyncer, not the ContentSyncer given to EventManager.
   * Whichever comes first, this call or a SyncCallableService injection, triggers its creation.
   */
  @Override
  public AbstractContentSyncer contentSyncer() {  
    return provideAbstractContentSyncerProvider.get();
  }

  /**
   * Like contentSyncer(), imageLoader(), locationManager() and eventService(), this returns the
   * single instance cached by DoubleCheck, created on the first request.
   */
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
   * Returns whatever the unwrapped module method gives on each call. This class does not run
   * headerFactoryMembersInjector on the result, so its fields are set here only if something calls
   * inject(HeaderFactory) on it.
   */
  @Override
  public HeaderFactory getHeaderFactory() {  
    return provideHeaderFactoryProvider.get();
  }

  /**
   * Same pattern: a module result on every call, with no injector applied by this class.
   */
  @Override
  public StaticHeaderManager getStaticHeaderManager() {  
    return provideStaticHeaderManagerProvider.get();
  }

  /**
   * Sets the injected fields of an activity the caller already created. The cached services are
   * shared with every other injection, while the SyncCallableService and DownloadMessagesCallable
   * come from unwrapped providers.
   */
  @Override
  public void inject(LoadingActivity loadingActivity) {  
    loadingActivityMembersInjector.injectMembers(loadingActivity);
  }

  @Override
  public void inject(NotificationActivity notificationActivity) {  
    notificationActivityMembersInjector.injectMembers(notificationActivity);
  }

  @Override
  public void inject(FullScreenSponsorActivity fullScreenSponsorActivity) {  
    fullScreenSponsorActivityMembersInjector.injectMembers(fullScreenSponsorActivity);
  }

  /**
   * Besides the ImageLoader and NavigationManager, this pulls an AmpWebViewClient from
   * ampWebViewClientProvider, and that provider injects the client before handing it over.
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

  /**
   * Receives the cached HostProvider and MessageManager, so the message manager here is the same
   * one NotificationActivity and MessageReceiver get.
   */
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
   * MembersInjectors.noOp() does nothing, so this call leaves dropPinMarkers exactly as given; it
   * only lets callers use inject on this type like the others.
   */
  @Override
  public void inject(DropPinMarkers dropPinMarkers) {  
    MembersInjectors.<DropPinMarkers>noOp().injectMembers(dropPinMarkers);
  }

  /**
   * No-op as well: webViewManager is left unchanged.
   */
  @Override
  public void inject(WebViewManager webViewManager) {  
    MembersInjectors.<WebViewManager>noOp().injectMembers(webViewManager);
  }

  /**
   * Sets only the fields declared for AbstractLoadingService; inject(LoadingService) uses a
   * separate injector that also sets the event service.
   */
  @Override
  public void inject(AbstractLoadingService abstractLoadingService) {  
    abstractLoadingServiceMembersInjector.injectMembers(abstractLoadingService);
  }

  /**
   * Gets the cached AbstractContentSyncer, the same object contentSyncer() returns.
   */
  @Override
  public void inject(SyncCallableService syncCallableService) {  
    syncCallableServiceMembersInjector.injectMembers(syncCallableService);
  }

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

  /**
   * Needs only the HostProvider.
   */
  @Override
  public void inject(SubmitFormTask submitFormTask) {  
    submitFormTaskMembersInjector.injectMembers(submitFormTask);
  }

  /**
   * Sets only the cached NavigationManager, the same one most screens and services here receive.
   */
  @Override
  public void inject(LibraryApplication libraryApplication) {  
    libraryApplicationMembersInjector.injectMembers(libraryApplication);
  }

  @Override
  public void inject(MessageReceiver messageReceiver) {  
    messageReceiverMembersInjector.injectMembers(messageReceiver);
  }

  /**
   * No-op: the Factory object is not changed, even though provideFactoryProvider caches a Factory
   * for EventManager.
   */
  @Override
  public void inject(Factory factory) {  
    MembersInjectors.<Factory>noOp().injectMembers(factory);
  }

  /**
   * Takes the cached location manager and HostProvider.
   */
  @Override
  public void inject(FriendFinderService friendFinderService) {  
    friendFinderServiceMembersInjector.injectMembers(friendFinderService);
  }

  @Override
  public void inject(AmpLocationManager ampLocationManager) {  
    ampLocationManagerMembersInjector.injectMembers(ampLocationManager);
  }

  /**
   * Fills the task with the module's cached LoadingService.
   */
  @Override
  public void inject(CheckRevisionTask checkRevisionTask) {  
    checkRevisionTaskMembersInjector.injectMembers(checkRevisionTask);
  }

  /**
   * Takes the cached HostProvider and NavigationManager.
   */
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
   * Fills the service-to-table map and an HttpAmpService. The object contentSyncer() returns is
   * built by AmpModule and is not passed through this injector by this class.
   */
  @Override
  public void inject(AbstractContentSyncer abstractContentSyncer) {  
    abstractContentSyncerMembersInjector.injectMembers(abstractContentSyncer);
  }

  /**
   * Receives the cached EventService, BillingManager and HostProvider.
   */
  @Override
  public void inject(NavigationManagerImpl navigationManagerImpl) {  
    navigationManagerImplMembersInjector.injectMembers(navigationManagerImpl);
  }

  /**
   * Receives the HostProvider, NavigationManager and ImageLoader, all cached.
   */
  @Override
  public void inject(SponsorService sponsorService) {  
    sponsorServiceMembersInjector.injectMembers(sponsorService);
  }

  @Override
  public void inject(InitializeBeacons initializeBeacons) {  
    initializeBeaconsMembersInjector.injectMembers(initializeBeacons);
  }

  /**
   * HandleTags, AnalyticsHolder and SliderMenu all go through no-op injectors, so these calls
   * change nothing.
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

  /**
   * Takes the cached MessageManager and NavigationManager.
   */
  @Override
  public void inject(PushListenerService pushListenerService) {  
    pushListenerServiceMembersInjector.injectMembers(pushListenerService);
  }

  /**
   * No-op: httpAmpService is returned untouched, unlike the objects that receive one.
   */
  @Override
  public void inject(HttpAmpService httpAmpService) {  
    MembersInjectors.<HttpAmpService>noOp().injectMembers(httpAmpService);
  }

  /**
   * ImageFinder, TileFactory and ImageManager each draw an HttpAmpService from the unwrapped
   * provider.
   */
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
   * Collects the single module the component needs; it holds no other state.
   */
  public static final class Builder {
    /**
     * Stays null until ampModule(...) is called; build() checks it.
     */
    private AmpModule ampModule;
    
    private Builder() {  
    }
    
    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails here
     * rather than in build(). Calling this again replaces the earlier module.
     */
    public Builder ampModule(AmpModule ampModule) {  
      this.ampModule = Preconditions.checkNotNull(ampModule);
      return this;
    }
    
    /**
     * Each call makes a new component with its own DoubleCheck caches, so two builds on one
     * Builder share the AmpModule but not the cached instances.
     */
    public ARApplicationComponent build() {  
      // Without a module, build() throws IllegalStateException whose message is AmpModule's
      // canonical class name followed by " must be set".
      if (ampModule == null) {
        throw new IllegalStateException(AmpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerARApplicationComponent(this);
    }
  }
}
