/*
 * Builds and holds the application's object graph. A Builder takes the one required AmpModule, and
 * the private constructor passes it to initialize. initialize turns each module factory into a
 * provider field, then combines those providers into one members injector per class that can be
 * injected. Most providers are wrapped in DoubleCheck, so the module is asked once and the same
 * instance is returned afterwards; a few are left unwrapped and ask the module again on every
 * get(). The accessor methods return provider values, and each inject overload fills an existing
 * object by delegating to its injector, or to a no-op injector. Every field is written only during
 * construction.
 */
package com.dortedex.bonnaroo.di;

import com.zenvevia.amp.lib.CheckRevisionTask_MembersInjector;
import com.zenvevia.amp.lib.LibraryApplication_MembersInjector;
import com.zenvevia.amp.lib.LoadingActivity_MembersInjector;
import com.zenvevia.amp.lib.SyncCallableService_MembersInjector;
import com.zenvevia.amp.lib.beacon.InitializeBeacons_MembersInjector;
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
import com.zenvevia.amp.lib.ff.FriendFinderService_MembersInjector;
import com.zenvevia.amp.lib.image.AmpImageDownloader_MembersInjector;
import com.zenvevia.amp.lib.image.ImageFinder_MembersInjector;
import com.zenvevia.amp.lib.image.ImageManager_MembersInjector;
import com.zenvevia.amp.lib.locations.AmpLocationManager_MembersInjector;
import com.zenvevia.amp.lib.locations.SendLocationService_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.CustomMapSource_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendMarkers_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService_MembersInjector;
import com.zenvevia.amp.lib.map.tiled.TileFactory_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory_MembersInjector;
import com.zenvevia.amp.lib.menu.StaticHeaderManager_MembersInjector;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable_MembersInjector;
import com.zenvevia.amp.lib.messaging.MessageManager_MembersInjector;
import com.zenvevia.amp.lib.messaging.MessageReceiver_MembersInjector;
import com.zenvevia.amp.lib.messaging.NotificationActivity_MembersInjector;
import com.zenvevia.amp.lib.mobile.push.PushListenerService_MembersInjector;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl_MembersInjector;
import com.zenvevia.amp.lib.schedule.EventManager_MembersInjector;
import com.zenvevia.amp.lib.score.RegisterUser_MembersInjector;
import com.zenvevia.amp.lib.sponsor.FullScreenSponsorActivity_MembersInjector;
import com.zenvevia.amp.lib.sponsor.SponsorService_MembersInjector;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer_MembersInjector;
import com.zenvevia.amp.lib.sync.AbstractLoadingService_MembersInjector;
import com.zenvevia.amp.lib.sync.LoadingService_MembersInjector;
import com.zenvevia.amp.lib.web.AmpWebViewClient_Factory;
import com.zenvevia.amp.lib.web.AmpWebViewClient_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Instances come only from Builder.build(), since the constructor is private. Each component
 * instance has its own DoubleCheck wrappers, so two components built from the same module keep
 * separate cached objects.
 */
public final class DaggerBonnarooApplicationComponent implements BonnarooApplicationComponent {

  /**
   * Provider fields are assigned once in initialize, then read by the accessor methods and
   * captured by value in the members injectors built after them.
   */
  private javax.inject.Provider<com.zenvevia.amp.lib.sync.AbstractContentSyncer>
      provideAbstractContentSyncerProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.NavigationManager>
      provideNavigationManagerProvider;

  private javax.inject.Provider<com.nostra13.universalimageloader.core.ImageLoader>
      imageLoaderProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.locations.AmpLocationManager>
      provideAmpLocationManagerProvider;

  /**
   * Wrapped in DoubleCheck, so the EventService returned by eventService() is the same instance
   * that LoadingService and NavigationManagerImpl receive through injection.
   */
  private javax.inject.Provider<com.zenvevia.amp.lib.schedule.EventService> provideEventServiceProvider;

  /**
   * Unlike most providers here, this field and the static header manager field hold the bare
   * module factory, so no HeaderFactory is cached by this component.
   */
  private javax.inject.Provider<com.zenvevia.amp.lib.menu.HeaderFactory> provideHeaderFactoryProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.menu.StaticHeaderManager>
      provideStaticHeaderManagerProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.ServiceManager> provideServiceManagerProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.sync.LoadingService> provideLoadingServiceProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.host.HostProvider> provideHostProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.billing.BillingManager> provideBillingManagerProvider;

  /**
   * Not cached: each injection of LoadingActivity, AbstractLoadingService or LoadingService asks
   * the module for a SyncCallableService again.
   */
  private javax.inject.Provider<com.zenvevia.amp.lib.SyncCallableService>
      provideSyncCallableServiceProvider;

  /**
   * Also a bare factory, so LoadingActivity gets whatever the module returns at the moment it is
   * injected.
   */
  private javax.inject.Provider<com.zenvevia.amp.lib.messaging.DownloadMessagesCallable>
      provideDownloadMessagesCallableProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.sync.SubmitStartupValues>
      provideSubmitStartupValuesProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.messaging.MessageManager>
      provideMessageManagerProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.Factory> provideFactoryProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.sync.ContentSyncer> provideContentSyncerProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.sponsor.SponsorService>
      provideSponsorServiceProvider;

  /**
   * Built from ampWebViewClientMembersInjector rather than from the module, and not wrapped in
   * DoubleCheck, so HeaderFactory injection gets an AmpWebViewClient that this component does not
   * cache.
   */
  private javax.inject.Provider<com.zenvevia.amp.lib.web.AmpWebViewClient> ampWebViewClientProvider;

  private javax.inject.Provider<com.zenvevia.amp.lib.ServiceToTableMap> provideServiceToTableMapProvider;

  /**
   * A bare module factory shared by AbstractContentSyncer, AmpImageDownloader, ImageFinder,
   * TileFactory and ImageManager injection; none of them share a cached instance through this
   * field.
   */
  private javax.inject.Provider<com.zenvevia.amp.lib.http.HttpAmpService> provideHttpAmpServiceProvider;

  /**
   * Each injector keeps the providers passed to its create call and calls get() on them when
   * injectMembers runs, so a DoubleCheck dependency is first created on the first injection or
   * accessor call that needs it, not at build time.
   */
  private MembersInjector<com.zenvevia.amp.lib.sync.AbstractContentSyncer>
      abstractContentSyncerMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.nav.NavigationManagerImpl>
      navigationManagerImplMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.sync.LoadingService> loadingServiceMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.SyncCallableService>
      syncCallableServiceMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.ff.FriendFinderService>
      friendFinderServiceMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.messaging.MessageManager>
      messageManagerMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.schedule.EventManager> eventManagerMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.messaging.DownloadMessagesCallable>
      downloadMessagesCallableMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.sponsor.FullScreenSponsorActivity>
      fullScreenSponsorActivityMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.menu.HeaderFactory> headerFactoryMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.sponsor.SponsorService>
      sponsorServiceMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.menu.StaticHeaderManager>
      staticHeaderManagerMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.locations.SendLocationService>
      sendLocationServiceMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.datacollection.SubmitFormTask>
      submitFormTaskMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.locations.AmpLocationManager>
      ampLocationManagerMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.score.RegisterUser> registerUserMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.map.gps_map.parking.ParkingService>
      parkingServiceMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.map.gps_map.CustomMapSource>
      customMapSourceMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.menu.AdapterFormatter> adapterFormatterMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.LoadingActivity> loadingActivityMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.messaging.NotificationActivity>
      notificationActivityMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.map.gps_map.friend.FriendMarkers>
      friendMarkersMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.sync.AbstractLoadingService>
      abstractLoadingServiceMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.beacon.InitializeBeacons>
      initializeBeaconsMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.LibraryApplication> libraryApplicationMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.web.AmpWebViewClient> ampWebViewClientMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.messaging.MessageReceiver>
      messageReceiverMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.CheckRevisionTask> checkRevisionTaskMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.mobile.push.PushListenerService>
      pushListenerServiceMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.image.AmpImageDownloader>
      ampImageDownloaderMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.image.ImageFinder> imageFinderMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.map.tiled.TileFactory> tileFactoryMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.image.ImageManager> imageManagerMembersInjector;

  /**
   * The assert only runs with assertions enabled; build() always passes the Builder itself, which
   * is never null, and has already checked that ampModule is set.
   */
  private DaggerBonnarooApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Obtaining a Builder is the only way to construct this component, because the constructor is
   * private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignments matters: each create call receives the current value of a field, so a
   * provider must be assigned before any injector or factory that takes it. A provider assigned
   * later would be captured as null and would fail only when that injector runs.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider wraps the module factory so the first get() calls the module under a
    // lock and every later get() returns that stored instance.
    this.provideAbstractContentSyncerProvider =
        DoubleCheck.provider(
            AmpModule_ProvideAbstractContentSyncerFactory.create(builder.ampModule));

    this.provideNavigationManagerProvider =
        DoubleCheck.provider(AmpModule_ProvideNavigationManagerFactory.create(builder.ampModule));

    this.imageLoaderProvider =
        DoubleCheck.provider(AmpModule_ImageLoaderFactory.create(builder.ampModule));

    this.provideAmpLocationManagerProvider =
        DoubleCheck.provider(AmpModule_ProvideAmpLocationManagerFactory.create(builder.ampModule));

    this.provideEventServiceProvider =
        DoubleCheck.provider(AmpModule_ProvideEventServiceFactory.create(builder.ampModule));

    // Left unwrapped, so getHeaderFactory() calls into the module on every call instead of
    // returning a stored object.
    this.provideHeaderFactoryProvider = AmpModule_ProvideHeaderFactoryFactory.create(builder.ampModule);

    this.provideStaticHeaderManagerProvider = AmpModule_ProvideStaticHeaderManagerFactory.create(builder.ampModule);

    this.provideServiceManagerProvider =
        DoubleCheck.provider(AmpModule_ProvideServiceManagerFactory.create(builder.ampModule));

    this.provideLoadingServiceProvider =
        DoubleCheck.provider(AmpModule_ProvideLoadingServiceFactory.create(builder.ampModule));

    this.provideHostProvider =
        DoubleCheck.provider(AmpModule_ProvideHostProviderFactory.create(builder.ampModule));

    this.provideBillingManagerProvider =
        DoubleCheck.provider(AmpModule_ProvideBillingManagerFactory.create(builder.ampModule));

    // Assigned before loadingActivityMembersInjector, abstractLoadingServiceMembersInjector and
    // loadingServiceMembersInjector, which all capture it.
    this.provideSyncCallableServiceProvider =
        AmpModule_ProvideSyncCallableServiceFactory.create(builder.ampModule);

    this.provideDownloadMessagesCallableProvider =
        AmpModule_ProvideDownloadMessagesCallableFactory.create(builder.ampModule);

    // This is the last of the ten providers LoadingActivity needs, which is why the
    // LoadingActivity injector is built right after it.
    this.provideSubmitStartupValuesProvider =
        DoubleCheck.provider(AmpModule_ProvideSubmitStartupValuesFactory.create(builder.ampModule));

    // Takes ten providers, and every one of them is assigned above. Reordering these arguments
    // would break the match with the create signature, which sets the activity's fields by
    // position.
    this.loadingActivityMembersInjector =
        LoadingActivity_MembersInjector.create(
            provideServiceManagerProvider,
            provideAmpLocationManagerProvider,
            provideNavigationManagerProvider,
            provideLoadingServiceProvider,
            provideHostProvider,
            provideBillingManagerProvider,
            provideSyncCallableServiceProvider,
            provideDownloadMessagesCallableProvider,
            imageLoaderProvider,
            provideSubmitStartupValuesProvider);

    // Assigned here, before the injectors for NotificationActivity, DownloadMessagesCallable,
    // MessageReceiver and PushListenerService, which all capture it.
    this.provideMessageManagerProvider =
        DoubleCheck.provider(AmpModule_ProvideMessageManagerFactory.create(builder.ampModule));

    this.notificationActivityMembersInjector =
        NotificationActivity_MembersInjector.create(provideMessageManagerProvider);

    this.provideSponsorServiceProvider =
        DoubleCheck.provider(AmpModule_ProvideSponsorServiceFactory.create(builder.ampModule));

    this.fullScreenSponsorActivityMembersInjector =
        FullScreenSponsorActivity_MembersInjector.create(
            provideNavigationManagerProvider, provideSponsorServiceProvider);

    // This injector must exist before ampWebViewClientProvider below, which builds each
    // AmpWebViewClient and fills it through this injector.
    this.ampWebViewClientMembersInjector =
        AmpWebViewClient_MembersInjector.create(
            provideAmpLocationManagerProvider, provideNavigationManagerProvider);

    // Must come after ampWebViewClientMembersInjector and before headerFactoryMembersInjector.
    // Example: swapping this line with the one above would hand a null injector to the factory.
    this.ampWebViewClientProvider = AmpWebViewClient_Factory.create(ampWebViewClientMembersInjector);

    // The HeaderFactory injector receives the AmpWebViewClient factory, so every HeaderFactory
    // injection gets an AmpWebViewClient built through ampWebViewClientProvider.
    this.headerFactoryMembersInjector =
        HeaderFactory_MembersInjector.create(
            ampWebViewClientProvider, imageLoaderProvider, provideNavigationManagerProvider);

    this.registerUserMembersInjector = RegisterUser_MembersInjector.create(provideHostProvider);

    this.messageManagerMembersInjector =
        MessageManager_MembersInjector.create(provideNavigationManagerProvider);

    // Both this provider and provideContentSyncerProvider below are captured only by
    // eventManagerMembersInjector, so they are assigned just before it.
    this.provideFactoryProvider =
        DoubleCheck.provider(AmpModule_ProvideFactoryFactory.create(builder.ampModule));

    this.provideContentSyncerProvider =
        DoubleCheck.provider(AmpModule_ProvideContentSyncerFactory.create(builder.ampModule));

    this.eventManagerMembersInjector =
        EventManager_MembersInjector.create(
            provideHostProvider, provideFactoryProvider, provideContentSyncerProvider);

    this.downloadMessagesCallableMembersInjector =
        DownloadMessagesCallable_MembersInjector.create(
            provideHostProvider, provideMessageManagerProvider);

    this.staticHeaderManagerMembersInjector =
        StaticHeaderManager_MembersInjector.create(imageLoaderProvider, provideNavigationManagerProvider);

    this.friendMarkersMembersInjector = FriendMarkers_MembersInjector.create(imageLoaderProvider);

    // The service-to-table map is cached and shared by AbstractLoadingService, LoadingService and
    // AbstractContentSyncer injection, and is assigned before all three injectors.
    this.provideServiceToTableMapProvider =
        DoubleCheck.provider(AmpModule_ProvideServiceToTableMapFactory.create(builder.ampModule));

    this.abstractLoadingServiceMembersInjector =
        AbstractLoadingService_MembersInjector.create(
            provideServiceToTableMapProvider, provideHostProvider, provideSyncCallableServiceProvider);

    // SyncCallableService receives the cached AbstractContentSyncer, the same instance that
    // contentSyncer() returns.
    this.syncCallableServiceMembersInjector =
        SyncCallableService_MembersInjector.create(provideAbstractContentSyncerProvider);

    // LoadingService gets the same first three providers as AbstractLoadingService, plus the
    // cached EventService.
    this.loadingServiceMembersInjector =
        LoadingService_MembersInjector.create(
            provideServiceToTableMapProvider,
            provideHostProvider,
            provideSyncCallableServiceProvider,
            provideEventServiceProvider);

    this.sendLocationServiceMembersInjector =
        SendLocationService_MembersInjector.create(provideAmpLocationManagerProvider);

    // Must precede the injectors for AmpImageDownloader, AbstractContentSyncer, ImageFinder,
    // TileFactory and ImageManager, all of which capture this field.
    this.provideHttpAmpServiceProvider = AmpModule_ProvideHttpAmpServiceFactory.create(builder.ampModule);

    this.ampImageDownloaderMembersInjector =
        AmpImageDownloader_MembersInjector.create(provideHttpAmpServiceProvider);

    this.submitFormTaskMembersInjector =
        SubmitFormTask_MembersInjector.create(provideHostProvider);

    this.libraryApplicationMembersInjector =
        LibraryApplication_MembersInjector.create(provideNavigationManagerProvider);

    this.messageReceiverMembersInjector =
        MessageReceiver_MembersInjector.create(provideHostProvider, provideMessageManagerProvider);

    this.friendFinderServiceMembersInjector =
        FriendFinderService_MembersInjector.create(
            provideAmpLocationManagerProvider, provideHostProvider);

    this.ampLocationManagerMembersInjector =
        AmpLocationManager_MembersInjector.create(provideHostProvider);

    this.checkRevisionTaskMembersInjector =
        CheckRevisionTask_MembersInjector.create(provideLoadingServiceProvider);

    this.parkingServiceMembersInjector =
        ParkingService_MembersInjector.create(provideHostProvider, provideNavigationManagerProvider);

    this.customMapSourceMembersInjector =
        CustomMapSource_MembersInjector.create(provideAmpLocationManagerProvider);

    this.adapterFormatterMembersInjector =
        AdapterFormatter_MembersInjector.create(imageLoaderProvider, provideBillingManagerProvider);

    // Uses two providers assigned earlier, the service-to-table map and the HTTP service, to fill
    // an AbstractContentSyncer passed to inject.
    this.abstractContentSyncerMembersInjector =
        AbstractContentSyncer_MembersInjector.create(
            provideServiceToTableMapProvider, provideHttpAmpServiceProvider);

    // NavigationManagerImpl receives the cached EventService, BillingManager and HostProvider; it
    // is filled only when inject(NavigationManagerImpl) is called, not through
    // navigationManager().
    this.navigationManagerImplMembersInjector =
        NavigationManagerImpl_MembersInjector.create(
            provideEventServiceProvider, provideBillingManagerProvider, provideHostProvider);

    this.sponsorServiceMembersInjector =
        SponsorService_MembersInjector.create(
            provideHostProvider,
            provideNavigationManagerProvider,
            imageLoaderProvider);

    this.initializeBeaconsMembersInjector =
        InitializeBeacons_MembersInjector.create(provideNavigationManagerProvider);

    this.pushListenerServiceMembersInjector =
        PushListenerService_MembersInjector.create(
            provideMessageManagerProvider, provideNavigationManagerProvider);

    this.imageFinderMembersInjector = ImageFinder_MembersInjector.create(provideHttpAmpServiceProvider);

    this.tileFactoryMembersInjector = TileFactory_MembersInjector.create(provideHttpAmpServiceProvider);

    this.imageManagerMembersInjector = ImageManager_MembersInjector.create(provideHttpAmpServiceProvider);
  }

  /**
   * Returns the cached AbstractContentSyncer from provideAbstractContentSyncerProvider.
   * provideContentSyncerProvider is a separate field, reached only through EventManager injection.
   */
  @Override
  public com.zenvevia.amp.lib.sync.AbstractContentSyncer contentSyncer() {
    return provideAbstractContentSyncerProvider.get();
  }

  @Override
  public com.zenvevia.amp.lib.NavigationManager navigationManager() {
    // The first call creates the NavigationManager through the module; later calls, and every
    // injector holding this provider, get that same instance.
    return provideNavigationManagerProvider.get();
  }

  @Override
  public com.nostra13.universalimageloader.core.ImageLoader imageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public com.zenvevia.amp.lib.locations.AmpLocationManager locationManager() {
    return provideAmpLocationManagerProvider.get();
  }

  @Override
  public com.zenvevia.amp.lib.schedule.EventService eventService() {
    return provideEventServiceProvider.get();
  }

  /**
   * Each call goes to the module again, because this provider is not wrapped in DoubleCheck.
   */
  @Override
  public com.zenvevia.amp.lib.menu.HeaderFactory getHeaderFactory() {
    return provideHeaderFactoryProvider.get();
  }

  @Override
  public com.zenvevia.amp.lib.menu.StaticHeaderManager getStaticHeaderManager() {
    // Like getHeaderFactory(), this asks the module on every call and caches nothing.
    return provideStaticHeaderManagerProvider.get();
  }

  @Override
  public void inject(com.zenvevia.amp.lib.sync.AbstractContentSyncer app) {
    // Fills an AbstractContentSyncer created elsewhere; the instance held by
    // provideAbstractContentSyncerProvider is not touched unless that same object is passed here.
    abstractContentSyncerMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(com.zenvevia.amp.lib.nav.NavigationManagerImpl app) {
    navigationManagerImplMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(com.zenvevia.amp.lib.sync.LoadingService app) {
    loadingServiceMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(com.zenvevia.amp.lib.SyncCallableService app) {
    syncCallableServiceMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(com.zenvevia.amp.lib.ff.FriendFinderService app) {
    friendFinderServiceMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(com.zenvevia.amp.lib.messaging.MessageManager app) {
    messageManagerMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(com.zenvevia.amp.lib.schedule.EventManager app) {
    eventManagerMembersInjector.injectMembers(app);
  }

  /**
   * SliderMenu has no injector of its own; the no-op injector returns without changing the object.
   */
  @Override
  public void inject(com.zenvevia.amp.lib.map.SliderMenu app) {
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.messaging.DownloadMessagesCallable app) {
    downloadMessagesCallableMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.sponsor.FullScreenSponsorActivity app) {
    fullScreenSponsorActivityMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.menu.HeaderFactory app) {
    headerFactoryMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.sponsor.SponsorService app) {
    sponsorServiceMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.menu.StaticHeaderManager app) {
    staticHeaderManagerMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinMarkers app) {
    // DropPinMarkers also gets the no-op injector, so calling this has no effect on the marker
    // object.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.locations.SendLocationService app) {
    sendLocationServiceMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.datacollection.SubmitFormTask app) {
    submitFormTaskMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.locations.AmpLocationManager app) {
    ampLocationManagerMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.score.RegisterUser app) {
    registerUserMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.map.gps_map.parking.ParkingService app) {
    parkingServiceMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.map.gps_map.CustomMapSource app) {
    customMapSourceMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.menu.AdapterFormatter app) {
    adapterFormatterMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.subscriptions.HandleTags app) {
    // No dependencies are set on HandleTags; the call does nothing to it.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.base.AnalyticsHolder app) {
    // AnalyticsHolder is passed to the no-op injector, so none of its fields change.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.LoadingActivity app) {
    // Fills LoadingActivity from the ten providers captured above; cached ones return shared
    // instances, while the sync callable and download messages providers ask the module again.
    loadingActivityMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.messaging.NotificationActivity app) {
    notificationActivityMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.map.gps_map.friend.FriendMarkers app) {
    friendMarkersMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.sync.AbstractLoadingService app) {
    abstractLoadingServiceMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.beacon.InitializeBeacons app) {
    initializeBeaconsMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.web.WebViewManager app) {
    // WebViewManager gets the no-op injector, so this call leaves it unchanged.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.LibraryApplication app) {
    libraryApplicationMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(
      final com.zenvevia.amp.lib.messaging.MessageReceiver app) {
    messageReceiverMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.Factory app) {
    // Factory gets nothing here, even though provideFactoryProvider supplies a cached Factory to
    // EventManager injection.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.CheckRevisionTask app) {
    checkRevisionTaskMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(final com.zenvevia.amp.lib.mobile.push.PushListenerService app) {
    pushListenerServiceMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(
      final com.zenvevia.amp.lib.http.HttpAmpService app) {
    // HttpAmpService gets the no-op injector; the objects that use it receive it from
    // provideHttpAmpServiceProvider instead.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public void inject(
      final com.zenvevia.amp.lib.image.AmpImageDownloader app) {
    // This injector and the ones for ImageFinder, TileFactory and ImageManager all read
    // provideHttpAmpServiceProvider, which does not cache.
    ampImageDownloaderMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(
      final com.zenvevia.amp.lib.image.ImageFinder app) {
    imageFinderMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(
      final com.zenvevia.amp.lib.map.tiled.TileFactory app) {
    tileFactoryMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(
      final com.zenvevia.amp.lib.image.ImageManager app) {
    imageManagerMembersInjector.injectMembers(app);
  }

  /**
   * Collects the single required module before the component is built; its private constructor
   * means it is obtained only through builder().
   */
  public static final class Builder {
    private com.zenvevia.amp.lib.di.AmpModule ampModule;

    private Builder() {}

    /**
     * Throws IllegalStateException, naming the AmpModule class, when ampModule() was never called,
     * so a component never starts with a null module.
     */
    public BonnarooApplicationComponent build() {
      if (ampModule == null) {
        throw new IllegalStateException(AmpModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerBonnarooApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null module, so a null never
     * reaches build(). Calling this twice keeps the last module, and it returns the Builder so
     * calls can be chained.
     */
    public Builder ampModule(AmpModule ampModule) {
      this.ampModule = Preconditions.checkNotNull(ampModule);
      return this;
    }
  }
}
