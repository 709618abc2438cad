/*
 * Builds and holds the application's object graph from a single AmpModule. A Builder takes the
 * module, and the constructor wires every provider and members injector from it in one pass. Most
 * providers are wrapped in DoubleCheck, so each yields one shared instance per component; the
 * getters hand these out, and the injectors write them into fields of objects created elsewhere.
 * The other providers call back into the module on every get(). Callers must go through
 * builder().ampModule(...).build() before calling any getter or inject method.
 */
package com.zenvevia.amp.lib.di;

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
 * Every field is assigned exactly once, in initialize, and never reassigned, so the wiring is
 * fixed for the life of an instance. Two components built from the same Builder share its
 * AmpModule but keep separate DoubleCheck caches, so they hand out different scoped instances.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Scoped; it backs contentSyncer() and is also given to the SyncCallableService injector, so
   * both see the same AbstractContentSyncer object.
   */
  private Provider<AbstractContentSyncer> provideAbstractContentSyncerProvider;

  private Provider<NavigationManager> provideNavigationManagerProvider;

  /**
   * Scoped loader shared by imageLoader() and by the LoadingActivity, HeaderFactory,
   * StaticHeaderManager, FriendMarkers, AdapterFormatter and SponsorService injectors; all six
   * receive one instance.
   */
  private Provider<ImageLoader> ImageLoaderProvider;

  private Provider<AmpLocationManager> provideAmpLocationManagerProvider;

  private Provider<EventService> provideEventServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes back to the module's factory instead of
   * returning a cached object.
   */
  private Provider<HeaderFactory> provideHeaderFactoryProvider;

  /**
   * Unscoped like the HeaderFactory provider; repeated get() calls reach the module each time.
   */
  private Provider<StaticHeaderManager> provideStaticHeaderManagerProvider;

  private Provider<ServiceManager> provideServiceManagerProvider;

  private Provider<LoadingService> provideLoadingServiceProvider;

  /**
   * Scoped and the most widely shared dependency: thirteen injectors receive it, but no getter
   * exposes it.
   */
  private Provider<HostProvider> provideHostProvider;

  private Provider<BillingManager> provideBillingManagerProvider;

  /**
   * Unscoped; the LoadingActivity, AbstractLoadingService and LoadingService injectors each pull
   * from the module rather than from a shared cache.
   */
  private Provider<SyncCallableService> provideSyncCallableServiceProvider;

  /**
   * Unscoped; it is consumed only by the LoadingActivity injector.
   */
  private Provider<DownloadMessagesCallable> provideDownloadMessagesCallableProvider;

  private Provider<SubmitStartupValues> provideSubmitStartupValuesProvider;

  private MembersInjector<LoadingActivity> loadingActivityMembersInjector;

  private Provider<MessageManager> provideMessageManagerProvider;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  private Provider<SponsorService> provideSponsorServiceProvider;

  private MembersInjector<FullScreenSponsorActivity> fullScreenSponsorActivityMembersInjector;

  private MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector;

  /**
   * Built from ampWebViewClientMembersInjector, so a client obtained here arrives with its
   * location and navigation managers already set.
   */
  private Provider<AmpWebViewClient> ampWebViewClientProvider;

  private MembersInjector<HeaderFactory> headerFactoryMembersInjector;

  private MembersInjector<RegisterUser> registerUserMembersInjector;

  private MembersInjector<MessageManager> messageManagerMembersInjector;

  /**
   * Scoped; only the EventManager injector uses it, and inject(Factory) does not touch it.
   */
  private Provider<Factory> provideFactoryProvider;

  /**
   * Separate from provideAbstractContentSyncerProvider; it is used only for EventManager
   * injection, and contentSyncer() does not return it.
   */
  private Provider<ContentSyncer> provideContentSyncerProvider;

  private MembersInjector<EventManager> eventManagerMembersInjector;

  private MembersInjector<DownloadMessagesCallable> downloadMessagesCallableMembersInjector;

  private MembersInjector<StaticHeaderManager> staticHeaderManagerMembersInjector;

  private MembersInjector<FriendMarkers> friendMarkersMembersInjector;

  /**
   * Scoped map shared by the AbstractLoadingService, LoadingService and AbstractContentSyncer
   * injectors.
   */
  private Provider<ServiceToTableMap> provideServiceToTableMapProvider;

  private MembersInjector<AbstractLoadingService> abstractLoadingServiceMembersInjector;

  private MembersInjector<SyncCallableService> syncCallableServiceMembersInjector;

  private MembersInjector<LoadingService> loadingServiceMembersInjector;

  private MembersInjector<SendLocationService> sendLocationServiceMembersInjector;

  /**
   * Unscoped; the AmpImageDownloader, AbstractContentSyncer, ImageFinder, TileFactory and
   * ImageManager injectors each obtain their HttpAmpService through the module on every injection.
   */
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
   * Private, so the only way in is Builder.build(), which has already rejected a missing module.
   * The assert runs only when the JVM has assertions enabled.
   */
  private DaggerApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts the only construction path; the returned Builder has no module until ampModule(...) is
   * called.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters: each create(...) call receives the current value of the
   * provider fields it names. Any provider used by a later injector must therefore be assigned
   * above that injector, or the injector would capture a null field. Only factories and wrappers
   * are built here; module objects are produced later, on the first get().
   */
  private void initialize(final Builder builder) {  
    // DoubleCheck.provider caches the first result of the wrapped factory, and every later get()
    // returns that object. Concurrent first calls still yield a single instance. Fifteen of the
    // twenty-one Provider fields are wrapped this way.
    this.provideAbstractContentSyncerProvider = DoubleCheck.provider(AmpModule_ProvideAbstractContentSyncerFactory.create(builder.ampModule));
    this.provideNavigationManagerProvider = DoubleCheck.provider(AmpModule_ProvideNavigationManagerFactory.create(builder.ampModule));
    this.ImageLoaderProvider = DoubleCheck.provider(AmpModule_ImageLoaderFactory.create(builder.ampModule));
    this.provideAmpLocationManagerProvider = DoubleCheck.provider(AmpModule_ProvideAmpLocationManagerFactory.create(builder.ampModule));
    this.provideEventServiceProvider = DoubleCheck.provider(AmpModule_ProvideEventServiceFactory.create(builder.ampModule));
    // Left unwrapped, like the StaticHeaderManager, SyncCallableService, DownloadMessagesCallable
    // and HttpAmpService providers and ampWebViewClientProvider, so these six never cache.
    this.provideHeaderFactoryProvider = AmpModule_ProvideHeaderFactoryFactory.create(builder.ampModule);
    this.provideStaticHeaderManagerProvider = AmpModule_ProvideStaticHeaderManagerFactory.create(builder.ampModule);
    this.provideServiceManagerProvider = DoubleCheck.provider(AmpModule_ProvideServiceManagerFactory.create(builder.ampModule));
    this.provideLoadingServiceProvider = DoubleCheck.provider(AmpModule_ProvideLoadingServiceFactory.create(builder.ampModule));
    this.provideHostProvider = DoubleCheck.provider(AmpModule_ProvideHostProviderFactory.create(builder.ampModule));
    this.provideBillingManagerProvider = DoubleCheck.provider(AmpModule_ProvideBillingManagerFactory.create(builder.ampModule));
    this.provideSyncCallableServiceProvider = AmpModule_ProvideSyncCallableServiceFactory.create(builder.ampModule);
    this.provideDownloadMessagesCallableProvider = AmpModule_ProvideDownloadMessagesCallableFactory.create(builder.ampModule);
    this.provideSubmitStartupValuesProvider = DoubleCheck.provider(AmpModule_ProvideSubmitStartupValuesFactory.create(builder.ampModule));
    // Takes ten providers positionally, all assigned above: eight scoped and two unscoped
    // (SyncCallableService and DownloadMessagesCallable). As a result, each injected
    // LoadingActivity gets fresh instances of those two but shares the other eight.
    this.loadingActivityMembersInjector = LoadingActivity_MembersInjector.create(provideServiceManagerProvider, provideAmpLocationManagerProvider, provideNavigationManagerProvider, provideLoadingServiceProvider, provideHostProvider, provideBillingManagerProvider, provideSyncCallableServiceProvider, provideDownloadMessagesCallableProvider, ImageLoaderProvider, provideSubmitStartupValuesProvider);
    // Assigned here rather than earlier because nothing before this line needs it. It must still
    // come before the NotificationActivity, DownloadMessagesCallable, MessageReceiver and
    // PushListenerService injectors.
    this.provideMessageManagerProvider = DoubleCheck.provider(AmpModule_ProvideMessageManagerFactory.create(builder.ampModule));
    this.notificationActivityMembersInjector = NotificationActivity_MembersInjector.create(provideMessageManagerProvider);
    this.provideSponsorServiceProvider = DoubleCheck.provider(AmpModule_ProvideSponsorServiceFactory.create(builder.ampModule));
    this.fullScreenSponsorActivityMembersInjector = FullScreenSponsorActivity_MembersInjector.create(provideNavigationManagerProvider, provideSponsorServiceProvider);
    // The client injector has to exist before the factory below, which wraps it, and that factory
    // has to exist before the HeaderFactory injector.
    this.ampWebViewClientMembersInjector = AmpWebViewClient_MembersInjector.create(provideAmpLocationManagerProvider, provideNavigationManagerProvider);
    // The factory constructs a new AmpWebViewClient on each get() and runs the injector above on
    // it. It is not scoped, so HeaderFactory injection receives a provider of new clients.
    this.ampWebViewClientProvider = AmpWebViewClient_Factory.create(ampWebViewClientMembersInjector);
    this.headerFactoryMembersInjector = HeaderFactory_MembersInjector.create(ampWebViewClientProvider, ImageLoaderProvider, provideNavigationManagerProvider);
    this.registerUserMembersInjector = RegisterUser_MembersInjector.create(provideHostProvider);
    this.messageManagerMembersInjector = MessageManager_MembersInjector.create(provideNavigationManagerProvider);
    // Both the Factory and ContentSyncer providers must be assigned before the EventManager
    // injector on the line after next.
    this.provideFactoryProvider = DoubleCheck.provider(AmpModule_ProvideFactoryFactory.create(builder.ampModule));
    this.provideContentSyncerProvider = DoubleCheck.provider(AmpModule_ProvideContentSyncerFactory.create(builder.ampModule));
    this.eventManagerMembersInjector = EventManager_MembersInjector.create(provideHostProvider, provideFactoryProvider, provideContentSyncerProvider);
    this.downloadMessagesCallableMembersInjector = DownloadMessagesCallable_MembersInjector.create(provideHostProvider, provideMessageManagerProvider);
    this.staticHeaderManagerMembersInjector = StaticHeaderManager_MembersInjector.create(ImageLoaderProvider, provideNavigationManagerProvider);
    this.friendMarkersMembersInjector = FriendMarkers_MembersInjector.create(ImageLoaderProvider);
    // Must precede the three injectors that take the table map: AbstractLoadingService,
    // LoadingService and AbstractContentSyncer.
    this.provideServiceToTableMapProvider = DoubleCheck.provider(AmpModule_ProvideServiceToTableMapFactory.create(builder.ampModule));
    this.abstractLoadingServiceMembersInjector = AbstractLoadingService_MembersInjector.create(provideServiceToTableMapProvider, provideHostProvider, provideSyncCallableServiceProvider);
    this.syncCallableServiceMembersInjector = SyncCallableService_MembersInjector.create(provideAbstractContentSyncerProvider);
    // Receives the same three providers as the AbstractLoadingService injector, plus the
    // EventService provider.
    this.loadingServiceMembersInjector = LoadingService_MembersInjector.create(provideServiceToTableMapProvider, provideHostProvider, provideSyncCallableServiceProvider, provideEventServiceProvider);
    this.sendLocationServiceMembersInjector = SendLocationService_MembersInjector.create(provideAmpLocationManagerProvider);
    // Unscoped and assigned just before its first consumer, the AmpImageDownloader injector.
    this.provideHttpAmpServiceProvider = AmpModule_ProvideHttpAmpServiceFactory.create(builder.ampModule);
    this.ampImageDownloaderMembersInjector = AmpImageDownloader_MembersInjector.create(provideHttpAmpServiceProvider);
    this.submitFormTaskMembersInjector = SubmitFormTask_MembersInjector.create(provideHostProvider);
    this.libraryApplicationMembersInjector = LibraryApplication_MembersInjector.create(provideNavigationManagerProvider);
    this.messageReceiverMembersInjector = MessageReceiver_MembersInjector.create(provideHostProvider, provideMessageManagerProvider);
    this.friendFinderServiceMembersInjector = FriendFinderService_MembersInjector.create(provideAmpLocationManagerProvider, provideHostProvider);
    this.ampLocationManagerMembersInjector = AmpLocationManager_MembersInjector.create(provideHostProvider);
    // Gets the scoped LoadingService provider, so a CheckRevisionTask sees the same LoadingService
    // object as the LoadingActivity.
    this.checkRevisionTaskMembersInjector = CheckRevisionTask_MembersInjector.create(provideLoadingServiceProvider);
    this.parkingServiceMembersInjector = ParkingService_MembersInjector.create(provideHostProvider, provideNavigationManagerProvider);
    this.customMapSourceMembersInjector = CustomMapSource_MembersInjector.create(provideAmpLocationManagerProvider);
    this.adapterFormatterMembersInjector = AdapterFormatter_MembersInjector.create(ImageLoaderProvider, provideBillingManagerProvider);
    this.abstractContentSyncerMembersInjector = AbstractContentSyncer_MembersInjector.create(provideServiceToTableMapProvider, provideHttpAmpServiceProvider);
    // Fills a NavigationManagerImpl from the EventService, BillingManager and host providers. It
    // is separate from provideNavigationManagerProvider, which obtains its NavigationManager from
    // the module.
    this.navigationManagerImplMembersInjector = NavigationManagerImpl_MembersInjector.create(provideEventServiceProvider, provideBillingManagerProvider, provideHostProvider);
    this.sponsorServiceMembersInjector = SponsorService_MembersInjector.create(provideHostProvider, provideNavigationManagerProvider, ImageLoaderProvider);
    this.initializeBeaconsMembersInjector = InitializeBeacons_MembersInjector.create(provideNavigationManagerProvider);
    this.pushListenerServiceMembersInjector = PushListenerService_MembersInjector.create(provideMessageManagerProvider, provideNavigationManagerProvider);
    this.imageFinderMembersInjector = ImageFinder_MembersInjector.create(provideHttpAmpServiceProvider);
    this.tileFactoryMembersInjector = TileFactory_MembersInjector.create(provideHttpAmpServiceProvider);
    this.imageManagerMembersInjector = ImageManager_MembersInjector.create(provideHttpAmpServiceProvider);
  }

  @Override
  public AbstractContentSyncer contentSyncer() {
    // Returns the scoped AbstractContentSyncer: two calls on one component return the identical
    // object.
    return provideAbstractContentSyncerProvider.get();
  }

  @Override
  public NavigationManager navigationManager() {
    // Scoped, so this returns the same NavigationManager that many injectors (LoadingActivity,
    // MessageManager, SponsorService and others) write into their targets.
    return provideNavigationManagerProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    // Same loader instance that the image-related injectors supply.
    return ImageLoaderProvider.get();
  }

  @Override
  public AmpLocationManager locationManager() {
    // Same AmpLocationManager that the LoadingActivity, AmpWebViewClient, SendLocationService,
    // FriendFinderService and CustomMapSource injectors receive.
    return provideAmpLocationManagerProvider.get();
  }

  @Override
  public EventService eventService() {
    return provideEventServiceProvider.get();
  }

  @Override
  public HeaderFactory getHeaderFactory() {
    // Unscoped: calling this twice invokes the module's factory twice. This method does not itself
    // run headerFactoryMembersInjector; that happens only through inject(HeaderFactory).
    return provideHeaderFactoryProvider.get();
  }

  @Override
  public StaticHeaderManager getStaticHeaderManager() {
    // Unscoped, like getHeaderFactory(), and this method likewise does not call
    // staticHeaderManagerMembersInjector.
    return provideStaticHeaderManagerProvider.get();
  }

  @Override
  public void inject(LoadingActivity activity) {
    // Writes the ten LoadingActivity dependencies into an existing activity. Scoped values match
    // what the getters return, while the SyncCallableService and DownloadMessagesCallable values
    // come fresh from the module.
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

  @Override
  public void inject(HeaderFactory factory) {
    // Supplies the AmpWebViewClient provider, the shared image loader and the navigation manager
    // to a HeaderFactory created elsewhere.
    headerFactoryMembersInjector.injectMembers(factory);
  }

  @Override
  public void inject(RegisterUser user) {
    registerUserMembersInjector.injectMembers(user);
  }

  @Override
  public void inject(MessageManager messageManager) {
    messageManagerMembersInjector.injectMembers(messageManager);
  }

  @Override
  public void inject(EventManager manager) {
    eventManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public void inject(DownloadMessagesCallable callable) {
    downloadMessagesCallableMembersInjector.injectMembers(callable);
  }

  @Override
  public void inject(StaticHeaderManager manager) {
    staticHeaderManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public void inject(FriendMarkers markers) {
    friendMarkersMembersInjector.injectMembers(markers);
  }

  @Override
  public void inject(DropPinMarkers markers) {
    // Nothing is injected: the no-op injector leaves the markers as they are. The FriendMarkers
    // overload, by contrast, receives the image loader.
    MembersInjectors.<DropPinMarkers>noOp().injectMembers(markers);
  }

  @Override
  public void inject(WebViewManager webViewManager) {
    MembersInjectors.<WebViewManager>noOp().injectMembers(webViewManager);
  }

  @Override
  public void inject(AbstractLoadingService loadingService) {
    // Java picks among these overloads by the argument's compile-time type. An object reaching
    // this method through an AbstractLoadingService reference receives only the three dependencies
    // wired here, not the EventService that inject(LoadingService) adds.
    abstractLoadingServiceMembersInjector.injectMembers(loadingService);
  }

  @Override
  public void inject(SyncCallableService syncCallableService) {
    // Gives the service the scoped AbstractContentSyncer, the same one that contentSyncer()
    // returns.
    syncCallableServiceMembersInjector.injectMembers(syncCallableService);
  }

  @Override
  public void inject(LoadingService loadingService) {
    // Same three dependencies as the AbstractLoadingService overload, plus the scoped
    // EventService.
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
  public void inject(LibraryApplication app) {
    libraryApplicationMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(MessageReceiver messageReceiver) {
    messageReceiverMembersInjector.injectMembers(messageReceiver);
  }

  @Override
  public void inject(Factory factory) {
    // No-op: a Factory passed here is left unchanged, even though the component also provides a
    // scoped Factory to EventManager.
    MembersInjectors.<Factory>noOp().injectMembers(factory);
  }

  @Override
  public void inject(FriendFinderService service) {
    friendFinderServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(AmpLocationManager manager) {
    // Injects only the host provider's value. This applies to whatever instance is passed in,
    // which need not be the one locationManager() returns.
    ampLocationManagerMembersInjector.injectMembers(manager);
  }

  @Override
  public void inject(CheckRevisionTask task) {
    checkRevisionTaskMembersInjector.injectMembers(task);
  }

  @Override
  public void inject(ParkingService service) {
    parkingServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(CustomMapSource source) {
    customMapSourceMembersInjector.injectMembers(source);
  }

  @Override
  public void inject(AdapterFormatter formatter) {
    adapterFormatterMembersInjector.injectMembers(formatter);
  }

  @Override
  public void inject(AbstractContentSyncer syncer) {
    // Supplies the table map and an HttpAmpService from the module. Because the overload is chosen
    // by compile-time type, the caller's declared type decides which injector runs.
    abstractContentSyncerMembersInjector.injectMembers(syncer);
  }

  @Override
  public void inject(NavigationManagerImpl nav) {
    // Fills the EventService, BillingManager and host dependencies of the given
    // NavigationManagerImpl.
    navigationManagerImplMembersInjector.injectMembers(nav);
  }

  @Override
  public void inject(SponsorService sponsorService) {
    sponsorServiceMembersInjector.injectMembers(sponsorService);
  }

  @Override
  public void inject(InitializeBeacons initializeBeacons) {
    initializeBeaconsMembersInjector.injectMembers(initializeBeacons);
  }

  @Override
  public void inject(HandleTags handleTags) {
    // No-op; HandleTags instances pass through untouched.
    MembersInjectors.<HandleTags>noOp().injectMembers(handleTags);
  }

  @Override
  public void inject(AnalyticsHolder analyticsHolder) {
    MembersInjectors.<AnalyticsHolder>noOp().injectMembers(analyticsHolder);
  }

  @Override
  public void inject(SliderMenu menu) {
    MembersInjectors.<SliderMenu>noOp().injectMembers(menu);
  }

  @Override
  public void inject(PushListenerService pushListenerService) {
    pushListenerServiceMembersInjector.injectMembers(pushListenerService);
  }

  @Override
  public void inject(HttpAmpService httpAmpService) {
    // No-op for the service object itself, although other injectors obtain HttpAmpService
    // instances from the module.
    MembersInjectors.<HttpAmpService>noOp().injectMembers(httpAmpService);
  }

  @Override
  public void inject(ImageFinder imageFinder) {
    imageFinderMembersInjector.injectMembers(imageFinder);
  }

  @Override
  public void inject(TileFactory tileFactory) {
    // Each call injects an HttpAmpService produced on demand, so two tiles factories injected in
    // turn receive separate service objects.
    tileFactoryMembersInjector.injectMembers(tileFactory);
  }

  @Override
  public void inject(ImageManager imageManager) {
    imageManagerMembersInjector.injectMembers(imageManager);
  }

  /**
   * Collects the single required module. build() checks that it is present before the component's
   * constructor reads it.
   */
  public static final class Builder {
    private AmpModule ampModule;
    
    private Builder() {  
    }
    
    /**
     * Throws IllegalStateException, naming AmpModule's canonical class name, when ampModule(...)
     * was never called. Otherwise it returns a new component each time it is invoked.
     */
    public ApplicationComponent build() {  
      if (ampModule == null) {
        throw new IllegalStateException(AmpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
    
    public Builder ampModule(AmpModule ampModule) {  
      // Dagger's Preconditions.checkNotNull throws NullPointerException on null, so a null module
      // fails here rather than later in build(). A second call replaces the first module, and
      // returning this allows chained calls.
      this.ampModule = Preconditions.checkNotNull(ampModule);
      return this;
    }
  }
}
