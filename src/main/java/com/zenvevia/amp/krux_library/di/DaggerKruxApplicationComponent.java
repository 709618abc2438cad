/*
 * Wires one AmpModule into a dependency graph. Each module factory becomes a Provider, and most
 * are wrapped in DoubleCheck so the first get() builds an object that later calls reuse. From
 * those providers it builds one MembersInjector per target type. Callers get the graph through
 * Builder, which must be given a non-null AmpModule before build(). The constructor then runs
 * initialize once, which only links factories and injectors and calls no module method yet.
 * Accessors hand out objects straight from the providers, and each inject overload fills an
 * existing object from the same shared providers, so a scoped dependency it receives is the same
 * object the matching accessor returns for this component.
 */
package com.zenvevia.amp.krux_library.di;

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
 * Holds one field per provider or injector. All of them are assigned only in initialize, which
 * runs only from the constructor, so an instance is fully wired as soon as build() returns. Each
 * built component owns its own DoubleCheck caches, so two components keep separate copies of every
 * scoped object even when built over the same AmpModule.
 */
public final class DaggerKruxApplicationComponent implements KruxApplicationComponent {
  /**
   * Scoped. contentSyncer() returns the same AbstractContentSyncer that SyncCallableService
   * injection receives.
   */
  private Provider<AbstractContentSyncer> provideAbstractContentSyncerProvider;

  private Provider<NavigationManager> provideNavigationManagerProvider;

  /**
   * Scoped ImageLoader shared by imageLoader() and by the LoadingActivity, HeaderFactory,
   * StaticHeaderManager, FriendMarkers, AdapterFormatter and SponsorService injectors.
   */
  private Provider<ImageLoader> ImageLoaderProvider;

  private Provider<AmpLocationManager> provideAmpLocationManagerProvider;

  private Provider<EventService> provideEventServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so getHeaderFactory() reaches the module method on every call;
   * whether callers share one HeaderFactory depends on that method alone. The StaticHeaderManager
   * provider below is handled the same way.
   */
  private Provider<HeaderFactory> provideHeaderFactoryProvider;

  private Provider<StaticHeaderManager> provideStaticHeaderManagerProvider;

  private Provider<ServiceManager> provideServiceManagerProvider;

  private Provider<LoadingService> provideLoadingServiceProvider;

  /**
   * Scoped HostProvider, passed to thirteen injectors in initialize, more than any other provider
   * here.
   */
  private Provider<HostProvider> provideHostProvider;

  private Provider<BillingManager> provideBillingManagerProvider;

  /**
   * Not cached. The LoadingActivity, AbstractLoadingService and LoadingService injectors all take
   * this provider, so any reuse of a SyncCallableService must come from the module method itself.
   */
  private Provider<SyncCallableService> provideSyncCallableServiceProvider;

  /**
   * Not cached, and used only by the LoadingActivity injector.
   */
  private Provider<DownloadMessagesCallable> provideDownloadMessagesCallableProvider;

  private Provider<SubmitStartupValues> provideSubmitStartupValuesProvider;

  /**
   * Built from ten providers, the most of any injector in this graph.
   */
  private MembersInjector<LoadingActivity> loadingActivityMembersInjector;

  private Provider<MessageManager> provideMessageManagerProvider;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  private Provider<SponsorService> provideSponsorServiceProvider;

  private MembersInjector<FullScreenSponsorActivity> fullScreenSponsorActivityMembersInjector;

  private MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector;

  /**
   * Built around ampWebViewClientMembersInjector rather than a module method, and not wrapped in
   * DoubleCheck. The factory receives that injector so the clients it produces get the location
   * and navigation managers the injector supplies. HeaderFactory injection draws its
   * AmpWebViewClient from here.
   */
  private Provider<AmpWebViewClient> ampWebViewClientProvider;

  private MembersInjector<HeaderFactory> headerFactoryMembersInjector;

  private MembersInjector<RegisterUser> registerUserMembersInjector;

  private MembersInjector<MessageManager> messageManagerMembersInjector;

  /**
   * Scoped, and consumed only by the EventManager injector.
   */
  private Provider<Factory> provideFactoryProvider;

  /**
   * A separate cache from provideAbstractContentSyncerProvider, fed by a different module method.
   * The ContentSyncer given to EventManager is the object contentSyncer() returns only if the
   * module makes it so.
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
   * Not cached. It feeds the AmpImageDownloader, AbstractContentSyncer, ImageFinder, TileFactory
   * and ImageManager injectors.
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
   * Private so components come only from Builder.build(), which has already rejected a missing
   * module. The assert runs only when assertions are enabled. initialize finishes before the
   * object is returned, so no accessor sees an unset field.
   */
  private DaggerKruxApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder with no module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives a field's value at that moment, so a
   * provider must be assigned above every line that passes it on. For example, moving the
   * SponsorService provider below the FullScreenSponsorActivity injector would hand that injector
   * null. No module method runs here, because the factories and DoubleCheck wrappers only store
   * references until the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider makes the first get() call the module method once under a lock and
    // return that result on every later call, giving one instance per component. Lines without the
    // wrapper call the module method on each get().
    this.provideAbstractContentSyncerProvider = DoubleCheck.provider(AmpModule_ProvideAbstractContentSyncerFactory.create(builder.ampModule));
    this.provideNavigationManagerProvider = DoubleCheck.provider(AmpModule_ProvideNavigationManagerFactory.create(builder.ampModule));
    this.ImageLoaderProvider = DoubleCheck.provider(AmpModule_ImageLoaderFactory.create(builder.ampModule));
    this.provideAmpLocationManagerProvider = DoubleCheck.provider(AmpModule_ProvideAmpLocationManagerFactory.create(builder.ampModule));
    this.provideEventServiceProvider = DoubleCheck.provider(AmpModule_ProvideEventServiceFactory.create(builder.ampModule));
    // Left unwrapped, so each getHeaderFactory() or getStaticHeaderManager() call reaches the
    // module again.
    this.provideHeaderFactoryProvider = AmpModule_ProvideHeaderFactoryFactory.create(builder.ampModule);
    this.provideStaticHeaderManagerProvider = AmpModule_ProvideStaticHeaderManagerFactory.create(builder.ampModule);
    this.provideServiceManagerProvider = DoubleCheck.provider(AmpModule_ProvideServiceManagerFactory.create(builder.ampModule));
    this.provideLoadingServiceProvider = DoubleCheck.provider(AmpModule_ProvideLoadingServiceFactory.create(builder.ampModule));
    this.provideHostProvider = DoubleCheck.provider(AmpModule_ProvideHostProviderFactory.create(builder.ampModule));
    this.provideBillingManagerProvider = DoubleCheck.provider(AmpModule_ProvideBillingManagerFactory.create(builder.ampModule));
    // Also unwrapped. Both must still be assigned before the LoadingActivity injector below, which
    // takes them.
    this.provideSyncCallableServiceProvider = AmpModule_ProvideSyncCallableServiceFactory.create(builder.ampModule);
    this.provideDownloadMessagesCallableProvider = AmpModule_ProvideDownloadMessagesCallableFactory.create(builder.ampModule);
    this.provideSubmitStartupValuesProvider = DoubleCheck.provider(AmpModule_ProvideSubmitStartupValuesFactory.create(builder.ampModule));
    // Needs all ten providers from the lines above. If provideSubmitStartupValuesProvider were
    // assigned after this line, LoadingActivity injection would be given null for it.
    this.loadingActivityMembersInjector = LoadingActivity_MembersInjector.create(provideServiceManagerProvider, provideAmpLocationManagerProvider, provideNavigationManagerProvider, provideLoadingServiceProvider, provideHostProvider, provideBillingManagerProvider, provideSyncCallableServiceProvider, provideDownloadMessagesCallableProvider, ImageLoaderProvider, provideSubmitStartupValuesProvider);
    // Assigned here because the NotificationActivity injector, the first to need it, follows. The
    // DownloadMessagesCallable, MessageReceiver and PushListenerService injectors later reuse this
    // same cached provider.
    this.provideMessageManagerProvider = DoubleCheck.provider(AmpModule_ProvideMessageManagerFactory.create(builder.ampModule));
    this.notificationActivityMembersInjector = NotificationActivity_MembersInjector.create(provideMessageManagerProvider);
    // Assigned just before the FullScreenSponsorActivity injector, its first consumer; the
    // SponsorService injector later takes a different set of providers, not this one.
    this.provideSponsorServiceProvider = DoubleCheck.provider(AmpModule_ProvideSponsorServiceFactory.create(builder.ampModule));
    this.fullScreenSponsorActivityMembersInjector = FullScreenSponsorActivity_MembersInjector.create(provideNavigationManagerProvider, provideSponsorServiceProvider);
    // Three-step chain: the AmpWebViewClient injector, then the factory that wraps it, then the
    // HeaderFactory injector that takes that factory as its provider. Swapping any two steps would
    // pass null along.
    this.ampWebViewClientMembersInjector = AmpWebViewClient_MembersInjector.create(provideAmpLocationManagerProvider, provideNavigationManagerProvider);
    this.ampWebViewClientProvider = AmpWebViewClient_Factory.create(ampWebViewClientMembersInjector);
    this.headerFactoryMembersInjector = HeaderFactory_MembersInjector.create(ampWebViewClientProvider, ImageLoaderProvider, provideNavigationManagerProvider);
    this.registerUserMembersInjector = RegisterUser_MembersInjector.create(provideHostProvider);
    this.messageManagerMembersInjector = MessageManager_MembersInjector.create(provideNavigationManagerProvider);
    // Factory and ContentSyncer are assigned just before their only consumer, the EventManager
    // injector.
    this.provideFactoryProvider = DoubleCheck.provider(AmpModule_ProvideFactoryFactory.create(builder.ampModule));
    this.provideContentSyncerProvider = DoubleCheck.provider(AmpModule_ProvideContentSyncerFactory.create(builder.ampModule));
    this.eventManagerMembersInjector = EventManager_MembersInjector.create(provideHostProvider, provideFactoryProvider, provideContentSyncerProvider);
    this.downloadMessagesCallableMembersInjector = DownloadMessagesCallable_MembersInjector.create(provideHostProvider, provideMessageManagerProvider);
    this.staticHeaderManagerMembersInjector = StaticHeaderManager_MembersInjector.create(ImageLoaderProvider, provideNavigationManagerProvider);
    this.friendMarkersMembersInjector = FriendMarkers_MembersInjector.create(ImageLoaderProvider);
    // Must precede the AbstractLoadingService, LoadingService and AbstractContentSyncer injectors,
    // which all take it.
    this.provideServiceToTableMapProvider = DoubleCheck.provider(AmpModule_ProvideServiceToTableMapFactory.create(builder.ampModule));
    this.abstractLoadingServiceMembersInjector = AbstractLoadingService_MembersInjector.create(provideServiceToTableMapProvider, provideHostProvider, provideSyncCallableServiceProvider);
    // SyncCallableService injection gets the scoped AbstractContentSyncer, the same one
    // contentSyncer() returns.
    this.syncCallableServiceMembersInjector = SyncCallableService_MembersInjector.create(provideAbstractContentSyncerProvider);
    // Takes the same three providers as the AbstractLoadingService injector, in the same order,
    // plus the event service.
    this.loadingServiceMembersInjector = LoadingService_MembersInjector.create(provideServiceToTableMapProvider, provideHostProvider, provideSyncCallableServiceProvider, provideEventServiceProvider);
    this.sendLocationServiceMembersInjector = SendLocationService_MembersInjector.create(provideAmpLocationManagerProvider);
    // Unwrapped and assigned only here, ahead of the AmpImageDownloader injector, its first user.
    // Four more injectors below reuse this provider.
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
    // Receives the event service, billing and host providers but not
    // provideNavigationManagerProvider.
    this.navigationManagerImplMembersInjector = NavigationManagerImpl_MembersInjector.create(provideEventServiceProvider, provideBillingManagerProvider, provideHostProvider);
    this.sponsorServiceMembersInjector = SponsorService_MembersInjector.create(provideHostProvider, provideNavigationManagerProvider, ImageLoaderProvider);
    this.initializeBeaconsMembersInjector = InitializeBeacons_MembersInjector.create(provideNavigationManagerProvider);
    this.pushListenerServiceMembersInjector = PushListenerService_MembersInjector.create(provideMessageManagerProvider, provideNavigationManagerProvider);
    this.imageFinderMembersInjector = ImageFinder_MembersInjector.create(provideHttpAmpServiceProvider);
    this.tileFactoryMembersInjector = TileFactory_MembersInjector.create(provideHttpAmpServiceProvider);
    this.imageManagerMembersInjector = ImageManager_MembersInjector.create(provideHttpAmpServiceProvider);
  }

  /**
   * The first call on a component invokes the module method; later calls return that same object.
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

  @Override
  public HeaderFactory getHeaderFactory() {
    return provideHeaderFactoryProvider.get();
  }

  @Override
  public StaticHeaderManager getStaticHeaderManager() {
    return provideStaticHeaderManagerProvider.get();
  }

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

  @Override
  public void inject(DropPinMarkers dropPinMarkers) {
    MembersInjectors.<DropPinMarkers>noOp().injectMembers(dropPinMarkers);
  }

  @Override
  public void inject(WebViewManager webViewManager) {
    MembersInjectors.<WebViewManager>noOp().injectMembers(webViewManager);
  }

  @Override
  public void inject(AbstractLoadingService abstractLoadingService) {
    abstractLoadingServiceMembersInjector.injectMembers(abstractLoadingService);
  }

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
   * Collects the single AmpModule that every factory in initialize reads. build() may be called
   * more than once, and each call yields an independent component with its own caches over the
   * same module.
   */
  public static final class Builder {
    private AmpModule ampModule;

    private Builder() {
    }

    public KruxApplicationComponent build() {
      // Throws IllegalStateException naming the AmpModule class when ampModule(...) was never
      // called, so a component without its module cannot be built.
      if (ampModule == null) {
        throw new IllegalStateException(AmpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerKruxApplicationComponent(this);
    }

    public Builder ampModule(AmpModule ampModule) {
      // Preconditions.checkNotNull rejects null at once with a NullPointerException. A second call
      // replaces the module set earlier, and returning this lets calls chain before build().
      this.ampModule = Preconditions.checkNotNull(ampModule);
      return this;
    }
  }
}
