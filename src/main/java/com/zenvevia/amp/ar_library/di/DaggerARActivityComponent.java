/*
 * Builds and holds the object graph for the AR screens and for the shared library screens and
 * fragments they host. The only way to get a component is builder(), which takes an ActivityModule
 * and a parent ARApplicationComponent; build() rejects a missing one. Before the component is
 * returned, initialize creates every provider and members injector once, in an order where each
 * argument is already assigned. Seven kinds of object are fetched from the parent through the
 * small null-checking provider classes at the end. Module objects wrapped in DoubleCheck are
 * created on first use and then reused for the life of one component. Callers either request
 * objects from the provision methods or pass an existing instance to the matching inject overload,
 * which fills its fields from the prepared injector.
 */
package com.zenvevia.amp.ar_library.di;

import android.app.Activity;

import com.zenvevia.amp.ar_library.ar.ARActivity;
import com.zenvevia.amp.ar_library.ar.ARActivity_MembersInjector;
import com.zenvevia.amp.ar_library.ar.ARFragment;
import com.zenvevia.amp.ar_library.ar.ARFragment_MembersInjector;
import com.zenvevia.amp.c3_library.agegate.AgeGateFragment;
import com.zenvevia.amp.c3_library.agegate.AgeGateFragment_MembersInjector;
import com.zenvevia.amp.lib.CheckRevisionTask;
import com.zenvevia.amp.lib.CheckRevisionTask_MembersInjector;
import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.Factory_Factory;
import com.zenvevia.amp.lib.HomeActivity;
import com.zenvevia.amp.lib.HomeActivity_MembersInjector;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LibraryApplication_MembersInjector;
import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.LoadingActivity_MembersInjector;
import com.zenvevia.amp.lib.MainActivity;
import com.zenvevia.amp.lib.MainActivity_MembersInjector;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.PostLaunchTask;
import com.zenvevia.amp.lib.PostLaunchTask_MembersInjector;
import com.zenvevia.amp.lib.PostLoadingService;
import com.zenvevia.amp.lib.PostLoadingService_Factory;
import com.zenvevia.amp.lib.PostLoadingService_MembersInjector;
import com.zenvevia.amp.lib.ServiceManager_Factory;
import com.zenvevia.amp.lib.ServiceToTableMap_Factory;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.SyncCallableService_MembersInjector;
import com.zenvevia.amp.lib.appdomainaccess.AppDomainAccessManagementActivity;
import com.zenvevia.amp.lib.appdomainaccess.AppDomainAccessManagementActivity_MembersInjector;
import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.AMPExpandableListActivity;
import com.zenvevia.amp.lib.base.AMPExpandableListActivity_MembersInjector;
import com.zenvevia.amp.lib.base.AMPListActivity;
import com.zenvevia.amp.lib.base.AMPListActivity_MembersInjector;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.base.AmpExpandableListFragment;
import com.zenvevia.amp.lib.base.AmpExpandableListFragment_MembersInjector;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.base.AmpFragmentActivity_MembersInjector;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.base.AmpListFragment;
import com.zenvevia.amp.lib.base.AmpListFragment_MembersInjector;
import com.zenvevia.amp.lib.base.AnalyticsHolder;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.base.BaseActivityHelper_MembersInjector;
import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.beacon.InitializeBeacons_MembersInjector;
import com.zenvevia.amp.lib.beacon.NotificationActivity2;
import com.zenvevia.amp.lib.beacon.NotificationActivity2_MembersInjector;
import com.zenvevia.amp.lib.billing.BillingManager_Factory;
import com.zenvevia.amp.lib.challenge.ChallengeCompletionFragment;
import com.zenvevia.amp.lib.challenge.ChallengeCompletionFragment_MembersInjector;
import com.zenvevia.amp.lib.challenge.ChallengeInstructionsFragment;
import com.zenvevia.amp.lib.challenge.ChallengeInstructionsFragment_MembersInjector;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveDetailFragment;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveDetailFragment_MembersInjector;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveTriviaListFragment;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveTriviaListFragment_MembersInjector;
import com.zenvevia.amp.lib.datacollection.DataCollectionFragment;
import com.zenvevia.amp.lib.datacollection.DataCollectionFragment_MembersInjector;
import com.zenvevia.amp.lib.datacollection.SubmitFormTask;
import com.zenvevia.amp.lib.datacollection.SubmitFormTask_MembersInjector;
import com.zenvevia.amp.lib.di.ActivityModule;
import com.zenvevia.amp.lib.di.ActivityModule_ActivityFactory;
import com.zenvevia.amp.lib.di.ActivityModule_MenuManagerFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideActivityHelperFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideAmpWebViewClientFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideChallengesDirectionsPluginFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideCheckRevisionTaskFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideDirectionsPluginFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideDownloadMessageCallableFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideImageMenuAdapterFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideMapControllerFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideMapLifecycleHelperFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideMapSettingsFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideMapStateDelegateFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideMenuAdapterFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvidePostLaunchTaskFactory;
import com.zenvevia.amp.lib.di.ActivityModule_ProvideSyncCallableSvcFactory;
import com.zenvevia.amp.lib.ff.FriendFinderFragment;
import com.zenvevia.amp.lib.ff.FriendFinderFragment_MembersInjector;
import com.zenvevia.amp.lib.ff.FriendFinderManager;
import com.zenvevia.amp.lib.ff.FriendFinderManager_Factory;
import com.zenvevia.amp.lib.ff.FriendFinderManager_MembersInjector;
import com.zenvevia.amp.lib.ff.FriendFinderService;
import com.zenvevia.amp.lib.ff.FriendFinderService_MembersInjector;
import com.zenvevia.amp.lib.gallery.GalleryAdapter;
import com.zenvevia.amp.lib.gallery.GalleryAdapter_Factory;
import com.zenvevia.amp.lib.gallery.GalleryAdapter_MembersInjector;
import com.zenvevia.amp.lib.gallery.GalleryFragment;
import com.zenvevia.amp.lib.gallery.GalleryFragment_MembersInjector;
import com.zenvevia.amp.lib.host.HostProvider_Factory;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.http.HttpAmpService_Factory;
import com.zenvevia.amp.lib.image.AmpImageDownloader;
import com.zenvevia.amp.lib.image.AmpImageDownloader_MembersInjector;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.image.ImageFinder_MembersInjector;
import com.zenvevia.amp.lib.image.ImageManager;
import com.zenvevia.amp.lib.image.ImageManager_MembersInjector;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager_MembersInjector;
import com.zenvevia.amp.lib.locations.LocationsActivity;
import com.zenvevia.amp.lib.locations.LocationsActivity_MembersInjector;
import com.zenvevia.amp.lib.locations.NearestLocationFragment;
import com.zenvevia.amp.lib.locations.NearestLocationFragment_MembersInjector;
import com.zenvevia.amp.lib.locations.NearestLocationFragment_NearestLocationAdapter_Factory;
import com.zenvevia.amp.lib.locations.NearestLocationFragment_NearestLocationAdapter_MembersInjector;
import com.zenvevia.amp.lib.locations.NearestLocationMenuFragment;
import com.zenvevia.amp.lib.locations.NearestLocationMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.locations.NearestLocationMenuFragment_NearestLocationMenuAdapter_Factory;
import com.zenvevia.amp.lib.locations.NearestLocationMenuFragment_NearestLocationMenuAdapter_MembersInjector;
import com.zenvevia.amp.lib.locations.SendLocationService;
import com.zenvevia.amp.lib.locations.SendLocationService_MembersInjector;
import com.zenvevia.amp.lib.map.AmpMapActivity;
import com.zenvevia.amp.lib.map.AmpMapActivity_MembersInjector;
import com.zenvevia.amp.lib.map.AmpMapView;
import com.zenvevia.amp.lib.map.AmpMapView_MembersInjector;
import com.zenvevia.amp.lib.map.SliderMenu;
import com.zenvevia.amp.lib.map.ar.ArMapFragment;
import com.zenvevia.amp.lib.map.ar.ArMapFragment_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.ChallengeDetailMenuAdapter;
import com.zenvevia.amp.lib.map.gps_map.ChallengeDetailMenuAdapter_Factory;
import com.zenvevia.amp.lib.map.gps_map.ChallengeDetailMenuAdapter_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.ChallengeObjectiveMenuAdapter;
import com.zenvevia.amp.lib.map.gps_map.ChallengeObjectiveMenuAdapter_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.CustomMapSource;
import com.zenvevia.amp.lib.map.gps_map.CustomMapSource_Factory;
import com.zenvevia.amp.lib.map.gps_map.CustomMapSource_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.GoogleMapFragment;
import com.zenvevia.amp.lib.map.gps_map.GoogleMapFragment_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.GpsMapDebugPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.MyLocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.MyLocationDelegate_Factory;
import com.zenvevia.amp.lib.map.gps_map.MyLocationDelegate_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.action_buttons.ActionButtonsPlugin;
import com.zenvevia.amp.lib.map.gps_map.action_buttons.ActionButtonsPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.controller.KindleMapController;
import com.zenvevia.amp.lib.map.gps_map.controller.KindleMapController_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.debug.DebugPlugin;
import com.zenvevia.amp.lib.map.gps_map.debug.DebugPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionToolbarPlugin_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionsPlugin;
import com.zenvevia.amp.lib.map.gps_map.directions.DirectionToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.directions.DirectionToolbarPlugin_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.directions.DirectionsPlugin;
import com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinMarkers;
import com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinPlugin;
import com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendFinderPlugin;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendFinderPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendFinderPlugin_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendMarkers;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendMarkers_Factory;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendMarkers_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.kml.KmlPlugin;
import com.zenvevia.amp.lib.map.gps_map.kml.KmlPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.kml.KmlPlugin_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.kml.KmlUiManager_Factory;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate_Factory;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.locations.MarkerCardPlugin;
import com.zenvevia.amp.lib.map.gps_map.locations.MarkerCardPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.locations.MarkerCardPlugin_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.parking.AdvancedParkingMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.parking.AdvancedParkingMapPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.parking.AdvancedParkingMapPlugin_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService_Factory;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.tour.ChallengesTourPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.ChallengesTourPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.tour.TourPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.TourPlugin_Factory;
import com.zenvevia.amp.lib.map.gps_map.tour.TourPlugin_MembersInjector;
import com.zenvevia.amp.lib.map.parking.AbstractParkingMapActivity;
import com.zenvevia.amp.lib.map.parking.AbstractParkingMapActivity_MembersInjector;
import com.zenvevia.amp.lib.map.parking.ParkingMapView;
import com.zenvevia.amp.lib.map.parking.ParkingMapView_MembersInjector;
import com.zenvevia.amp.lib.map.tiled.TileFactory;
import com.zenvevia.amp.lib.map.tiled.TileFactory_MembersInjector;
import com.zenvevia.amp.lib.map.tiled.TileMapActivity;
import com.zenvevia.amp.lib.map.tiled.TileMapActivity_MembersInjector;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.AdapterFormatter_Factory;
import com.zenvevia.amp.lib.menu.AdapterFormatter_MembersInjector;
import com.zenvevia.amp.lib.menu.CarouselMenuFragment;
import com.zenvevia.amp.lib.menu.CarouselMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.FavoritableMenuFragment;
import com.zenvevia.amp.lib.menu.FavoritableMenuFragment_FavoritableMenuAdapter_Factory;
import com.zenvevia.amp.lib.menu.FavoritableMenuFragment_FavoritableMenuAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.FavoritableMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.GridMenuFragment;
import com.zenvevia.amp.lib.menu.GridMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.HeaderFactory_MembersInjector;
import com.zenvevia.amp.lib.menu.ImageMenuAdapter;
import com.zenvevia.amp.lib.menu.ImageMenuAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.MenuFragment;
import com.zenvevia.amp.lib.menu.MenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.MenuManager_MembersInjector;
import com.zenvevia.amp.lib.menu.MixedMenuFragment;
import com.zenvevia.amp.lib.menu.MixedMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.RotatingImageMenuFragment;
import com.zenvevia.amp.lib.menu.RotatingImageMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager_MembersInjector;
import com.zenvevia.amp.lib.menu.ToggleMenuActivity;
import com.zenvevia.amp.lib.menu.ToggleMenuActivity_MembersInjector;
import com.zenvevia.amp.lib.menu.ToggleMenuFragment;
import com.zenvevia.amp.lib.menu.ToggleMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.accordion.AccordionMenuFragment;
import com.zenvevia.amp.lib.menu.accordion.AccordionMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.tile.AbstractTileAdapter;
import com.zenvevia.amp.lib.menu.tile.AbstractTileAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.tile.StaggeredTileAdapter;
import com.zenvevia.amp.lib.menu.tile.StaggeredTileAdapter_Factory;
import com.zenvevia.amp.lib.menu.tile.StaggeredTileAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.tile.StaggeredTileFragment;
import com.zenvevia.amp.lib.menu.tile.StaggeredTileFragment_MembersInjector;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable_MembersInjector;
import com.zenvevia.amp.lib.messaging.MessageInboxFragment;
import com.zenvevia.amp.lib.messaging.MessageInboxFragment_MembersInjector;
import com.zenvevia.amp.lib.messaging.MessageInboxFragment_MessageAdapter_Factory;
import com.zenvevia.amp.lib.messaging.MessageInboxFragment_MessageAdapter_MembersInjector;
import com.zenvevia.amp.lib.messaging.MessageManager;
import com.zenvevia.amp.lib.messaging.MessageManager_Factory;
import com.zenvevia.amp.lib.messaging.MessageManager_MembersInjector;
import com.zenvevia.amp.lib.messaging.MessageReceiver;
import com.zenvevia.amp.lib.messaging.MessageReceiver_MembersInjector;
import com.zenvevia.amp.lib.messaging.NotificationActivity;
import com.zenvevia.amp.lib.messaging.NotificationActivity_MembersInjector;
import com.zenvevia.amp.lib.mobile.push.PushListenerService;
import com.zenvevia.amp.lib.mobile.push.PushListenerService_MembersInjector;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl_MembersInjector;
import com.zenvevia.amp.lib.postcard.PostcardFragment;
import com.zenvevia.amp.lib.postcard.PostcardFragment_MembersInjector;
import com.zenvevia.amp.lib.postcard.PostcardManager;
import com.zenvevia.amp.lib.postcard.PostcardManager_Factory;
import com.zenvevia.amp.lib.postcard.PostcardManager_MembersInjector;
import com.zenvevia.amp.lib.qrcode.QrCaptureActivity;
import com.zenvevia.amp.lib.qrcode.QrCaptureActivity_MembersInjector;
import com.zenvevia.amp.lib.rss.LocalRssFragment;
import com.zenvevia.amp.lib.rss.LocalRssFragment_MembersInjector;
import com.zenvevia.amp.lib.rss.LocalRssMenuFragment;
import com.zenvevia.amp.lib.rss.LocalRssMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment_MembersInjector;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment_ScheduleAdapter_Factory;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment_ScheduleAdapter_MembersInjector;
import com.zenvevia.amp.lib.schedule.CalendarFragment;
import com.zenvevia.amp.lib.schedule.CalendarFragment_MembersInjector;
import com.zenvevia.amp.lib.schedule.DailyTabsFragment;
import com.zenvevia.amp.lib.schedule.DailyTabsFragment_MembersInjector;
import com.zenvevia.amp.lib.schedule.DailyTabsFragment_ScheduleAdapter_Factory;
import com.zenvevia.amp.lib.schedule.DailyTabsFragment_ScheduleAdapter_MembersInjector;
import com.zenvevia.amp.lib.schedule.DayEventFragment;
import com.zenvevia.amp.lib.schedule.DayEventFragment_MembersInjector;
import com.zenvevia.amp.lib.schedule.EventFragment;
import com.zenvevia.amp.lib.schedule.EventFragment_MembersInjector;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.schedule.EventManager_MembersInjector;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.schedule.MultipleDaysFragment;
import com.zenvevia.amp.lib.schedule.MultipleDaysFragment_MembersInjector;
import com.zenvevia.amp.lib.schedule.MultipleDaysFragment_MultipleDaysAdapter_Factory;
import com.zenvevia.amp.lib.schedule.MultipleDaysFragment_MultipleDaysAdapter_MembersInjector;
import com.zenvevia.amp.lib.schedule.ScheduleFragment;
import com.zenvevia.amp.lib.schedule.ScheduleFragment_MembersInjector;
import com.zenvevia.amp.lib.score.RegisterUser;
import com.zenvevia.amp.lib.score.RegisterUser_Factory;
import com.zenvevia.amp.lib.score.RegisterUser_MembersInjector;
import com.zenvevia.amp.lib.score.ScorecardFragment;
import com.zenvevia.amp.lib.score.ScorecardFragment_MembersInjector;
import com.zenvevia.amp.lib.slider.SlideMenuFragment;
import com.zenvevia.amp.lib.slider.SlideMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.sn.AbstractProfileFragment;
import com.zenvevia.amp.lib.sn.AbstractProfileFragment_MembersInjector;
import com.zenvevia.amp.lib.sn.PbnProfileFragment;
import com.zenvevia.amp.lib.sn.PbnProfileFragment_MembersInjector;
import com.zenvevia.amp.lib.sn.ProfilePostModFragment;
import com.zenvevia.amp.lib.sn.ProfilePostModFragment_MembersInjector;
import com.zenvevia.amp.lib.sn.twitter.TwitterFragment;
import com.zenvevia.amp.lib.sn.twitter.TwitterFragment_MembersInjector;
import com.zenvevia.amp.lib.sponsor.FullScreenSponsorActivity;
import com.zenvevia.amp.lib.sponsor.FullScreenSponsorActivity_MembersInjector;
import com.zenvevia.amp.lib.sponsor.SponsorLoadingService;
import com.zenvevia.amp.lib.sponsor.SponsorLoadingService_Factory;
import com.zenvevia.amp.lib.sponsor.SponsorLoadingService_MembersInjector;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.sponsor.SponsorService_Factory;
import com.zenvevia.amp.lib.sponsor.SponsorService_MembersInjector;
import com.zenvevia.amp.lib.subscriptions.FilterRSSFragment;
import com.zenvevia.amp.lib.subscriptions.FilterRSSFragment_MembersInjector;
import com.zenvevia.amp.lib.subscriptions.FilterRSSFragment_TopicArrayAdapter_Factory;
import com.zenvevia.amp.lib.subscriptions.FilterRSSFragment_TopicArrayAdapter_MembersInjector;
import com.zenvevia.amp.lib.subscriptions.HandleTags;
import com.zenvevia.amp.lib.subscriptions.SubscribeFragment;
import com.zenvevia.amp.lib.subscriptions.SubscribeFragment_MembersInjector;
import com.zenvevia.amp.lib.survey.SurveyFragment;
import com.zenvevia.amp.lib.survey.SurveyFragment_MembersInjector;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer_MembersInjector;
import com.zenvevia.amp.lib.sync.AbstractLoadingService;
import com.zenvevia.amp.lib.sync.AbstractLoadingService_MembersInjector;
import com.zenvevia.amp.lib.sync.ContentSyncer;
import com.zenvevia.amp.lib.sync.ContentSyncer_Factory;
import com.zenvevia.amp.lib.sync.ContentSyncer_MembersInjector;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.zenvevia.amp.lib.sync.LoadingService_Factory;
import com.zenvevia.amp.lib.sync.LoadingService_MembersInjector;
import com.zenvevia.amp.lib.sync.SubmitStartupValues_Factory;
import com.zenvevia.amp.lib.tour.CustomTourFragment;
import com.zenvevia.amp.lib.tour.CustomTourFragment_CustomTourAdapter_Factory;
import com.zenvevia.amp.lib.tour.CustomTourFragment_CustomTourAdapter_MembersInjector;
import com.zenvevia.amp.lib.tour.CustomTourFragment_MembersInjector;
import com.zenvevia.amp.lib.tour.SocialTourMenuFragment;
import com.zenvevia.amp.lib.tour.SocialTourMenuFragment_MembersInjector;
import com.zenvevia.amp.lib.tour.SocialTourMenuFragment_SocialTourAdapter_Factory;
import com.zenvevia.amp.lib.tour.SocialTourMenuFragment_SocialTourAdapter_MembersInjector;
import com.zenvevia.amp.lib.tour.TourFragment;
import com.zenvevia.amp.lib.tour.TourFragment_MembersInjector;
import com.zenvevia.amp.lib.tour.TourFragment_TourAdapter_Factory;
import com.zenvevia.amp.lib.tour.TourFragment_TourAdapter_MembersInjector;
import com.zenvevia.amp.lib.tutorial.TutorialActivity;
import com.zenvevia.amp.lib.tutorial.TutorialActivity_MembersInjector;
import com.zenvevia.amp.lib.weather.WeatherHelper_Factory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.AmpWebViewClient_MembersInjector;
import com.zenvevia.amp.lib.web.PageFragment;
import com.zenvevia.amp.lib.web.PageFragment_MembersInjector;
import com.zenvevia.amp.lib.web.UrlFragment;
import com.zenvevia.amp.lib.web.UrlFragment_MembersInjector;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerARActivityComponent implements ARActivityComponent {
  private Provider<ChallengeDetailMenuAdapter> challengeDetailMenuAdapterProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so the first get() asks ActivityModule for the Activity
   * and every later get() returns that same object. Every adapter factory that takes this provider
   * (gallery, staggered tile, tour, schedule, message, topic and others) is therefore tied to one
   * Activity per component instance.
   */
  private Provider<Activity> activityProvider;

  private MembersInjector<ChallengeDetailMenuAdapter> challengeDetailMenuAdapterMembersInjector;

  private Provider<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableMenuAdapterProvider;

  private MembersInjector<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableMenuAdapterMembersInjector;

  private Provider<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterProvider;

  private MembersInjector<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterMembersInjector;

  private Provider<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterProvider;

  private MembersInjector<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterMembersInjector;

  private Provider<DailyTabsFragment.ScheduleAdapter> dailyTabsScheduleAdapterProvider;

  private MembersInjector<DailyTabsFragment.ScheduleAdapter> dailyTabsScheduleAdapterMembersInjector;

  /**
   * Declared as a raw Provider, like topicArrayAdapterMembersInjector below and the two message
   * adapter fields, so the compiler checks no element type for what flows through it. It is read
   * only once, as an argument to the FilterRSSFragment injector in initialize.
   */
  private Provider topicArrayAdapterProvider;

  private MembersInjector topicArrayAdapterMembersInjector;

  private Provider<TourFragment.TourAdapter> tourAdapterProvider;

  private MembersInjector<TourFragment.TourAdapter> tourAdapterMembersInjector;

  /**
   * Created straight from ActivityModule without DoubleCheck, so this class adds no caching and
   * each get() goes back to the module factory. GridMenuFragment's injector is its only reader.
   */
  private Provider<ImageMenuAdapter> provideImageMenuAdapterProvider;

  private Provider<AdapterFormatter> adapterFormatterProvider;

  private MembersInjector<AdapterFormatter> adapterFormatterMembersInjector;

  private Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider;

  private MembersInjector<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterMembersInjector;

  private Provider<MultipleDaysFragment.MultipleDaysAdapter> multipleDaysAdapterProvider;

  private MembersInjector<MultipleDaysFragment.MultipleDaysAdapter> multipleDaysAdapterMembersInjector;

  /**
   * Backed by HeaderFactoryProvider, which calls the parent component's getHeaderFactory() on
   * every get() and rejects a null result. Nearly every fragment and adapter injector built in
   * initialize receives it.
   */
  private Provider<HeaderFactory> getHeaderFactoryProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() returns whatever the module factory produces on that
   * call. It feeds HeaderFactory's injector as well as most fragment and adapter injectors.
   */
  private Provider<AmpWebViewClient> provideAmpWebViewClientProvider;

  private MembersInjector<HeaderFactory> headerFactoryMembersInjector;

  /**
   * Shared by more injectors than any other field. Each get() is forwarded to the parent
   * ARApplicationComponent and fails with NullPointerException if the parent returns null.
   */
  private Provider<NavigationManager> navigationManagerProvider;

  private Provider<MessageManager> messageManagerProvider;

  private MembersInjector<MessageManager> messageManagerMembersInjector;

  /**
   * Parent-backed: each get() calls ARApplicationComponent.imageLoader() and null-checks the
   * result. The same path serves the imageLoader() provision method and every injector that takes
   * an ImageLoader.
   */
  private Provider<ImageLoader> imageLoaderProvider;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  private MembersInjector<RegisterUser> registerUserMembersInjector;

  /**
   * Parent-backed source of AbstractContentSyncer, read by SyncCallableService's injector and by
   * the contentSyncer() provision method. It is a separate source from
   * concreteContentSyncerProvider below, which builds ContentSyncer objects inside this component.
   */
  private Provider<AbstractContentSyncer> contentSyncerProvider;

  /**
   * Local ContentSyncer source, made by ContentSyncer_Factory from contentSyncerMembersInjector.
   * EventManager's injector reads this one, not the parent-backed contentSyncerProvider, so the
   * two can yield different objects.
   */
  private Provider<ContentSyncer> concreteContentSyncerProvider;

  private MembersInjector<ContentSyncer> contentSyncerMembersInjector;

  private Provider<EventService> eventServiceProvider;

  private MembersInjector<EventManager> eventManagerMembersInjector;

  private MembersInjector<DownloadMessagesCallable> downloadMessagesCallableMembersInjector;

  /**
   * Built here from FriendFinderManager_Factory rather than taken from the parent, and not wrapped
   * in DoubleCheck. This class therefore adds no sharing of FriendFinderManager across the map
   * activities, plugins, fragments and PostLaunchTask that receive it.
   */
  private Provider<FriendFinderManager> friendFinderManagerProvider;

  private MembersInjector<FriendFinderManager> friendFinderManagerMembersInjector;

  private Provider<FriendMarkers> friendMarkersProvider;

  private MembersInjector<FriendMarkers> friendMarkersMembersInjector;

  private MembersInjector<AbstractLoadingService> abstractLoadingServiceMembersInjector;

  private MembersInjector<LoadingService> loadingServiceMembersInjector;

  /**
   * Built from LoadingService_Factory and loadingServiceMembersInjector with no DoubleCheck
   * wrapper. LoadingActivity, the main activity injectors and CheckRevisionTask's injector all
   * receive this provider.
   */
  private Provider<LoadingService> loadingServiceProvider;

  private MembersInjector<LoadingActivity> loadingActivityMembersInjector;

  private MembersInjector<SyncCallableService> syncCallableServiceMembersInjector;

  private MembersInjector<SendLocationService> sendLocationServiceMembersInjector;

  private MembersInjector<AmpImageDownloader> ampImageDownloaderMembersInjector;

  private MembersInjector<SubmitFormTask> submitFormTaskMembersInjector;

  private MembersInjector<LibraryApplication> libraryApplicationMembersInjector;

  private MembersInjector<MessageReceiver> messageReceiverMembersInjector;

  private MembersInjector<FriendFinderService> friendFinderServiceMembersInjector;

  private MembersInjector<AmpLocationManager> ampLocationManagerMembersInjector;

  private MembersInjector<CheckRevisionTask> checkRevisionTaskMembersInjector;

  private MembersInjector<ParkingService> parkingServiceMembersInjector;

  private Provider<CustomMapSource> customMapSourceProvider;

  private MembersInjector<CustomMapSource> customMapSourceMembersInjector;

  private MembersInjector<AbstractContentSyncer> abstractContentSyncerMembersInjector;

  private MembersInjector<NavigationManagerImpl> navigationManagerImplMembersInjector;

  private MembersInjector<SponsorService> sponsorServiceMembersInjector;

  /**
   * Assigned in initialize after sponsorServiceMembersInjector and before the first injector that
   * reads it. It is not cached, and almost every fragment injector lists it first among its
   * arguments.
   */
  private Provider<SponsorService> sponsorServiceProvider;

  private MembersInjector<InitializeBeacons> initializeBeaconsMembersInjector;

  private MembersInjector<PushListenerService> pushListenerServiceMembersInjector;

  private MembersInjector<ImageFinder> imageFinderMembersInjector;

  private MembersInjector<TileFactory> tileFactoryMembersInjector;

  private MembersInjector<ImageManager> imageManagerMembersInjector;

  /**
   * Cached through DoubleCheck, so mapController() and every BaseActivityHelper injection within
   * one component see the same MapController.
   */
  private Provider<MapController> provideMapControllerProvider;

  /**
   * This provider and providePostLaunchTaskProvider below are both cached per component. The many
   * activity injectors that take them therefore share one CheckRevisionTask and one
   * PostLaunchTask.
   */
  private Provider<CheckRevisionTask> provideCheckRevisionTaskProvider;

  private Provider<PostLaunchTask> providePostLaunchTaskProvider;

  private MembersInjector<AmpFragmentActivity> ampFragmentActivityMembersInjector;

  private MembersInjector<AMPListActivity> aMPListActivityMembersInjector;

  private MembersInjector<AMPActivity> aMPActivityMembersInjector;

  private MembersInjector<AmpMapActivity> ampMapActivityMembersInjector;

  private Provider<MenuAdapter> provideMenuAdapterProvider;

  private MembersInjector<LocationsActivity> locationsActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  /**
   * Typed with the fully qualified name because the imported HomeActivity from
   * com.zenvevia.amp.lib already uses the short name in this class.
   */
  private MembersInjector<com.zenvevia.amp.lib.home.HomeActivity> otherHomeActivityMembersInjector;

  private Provider<ParkingService> parkingServiceProvider;

  private MembersInjector<AbstractParkingMapActivity> abstractParkingMapActivityMembersInjector;

  private MembersInjector<TileMapActivity> tileMapActivityMembersInjector;

  private MembersInjector<AMPExpandableListActivity> aMPExpandableListActivityMembersInjector;

  private MembersInjector<NotificationActivity2> notificationActivity2MembersInjector;

  private MembersInjector<TutorialActivity> tutorialActivityMembersInjector;

  private MembersInjector<ToggleMenuActivity> toggleMenuActivityMembersInjector;

  private MembersInjector<FullScreenSponsorActivity> fullScreenSponsorActivityMembersInjector;

  private MembersInjector<QrCaptureActivity> qrCaptureActivityMembersInjector;

  private MembersInjector<AppDomainAccessManagementActivity> appDomainAccessManagementActivityMembersInjector;

  /**
   * Built from registerUserMembersInjector. ScorecardFragment's injector is its only reader in
   * initialize.
   */
  private Provider<RegisterUser> registerUserProvider;

  private MembersInjector<AmpFragment> ampFragmentMembersInjector;

  private MembersInjector<ScorecardFragment> scorecardFragmentMembersInjector;

  private MembersInjector<AbstractProfileFragment> abstractProfileFragmentMembersInjector;

  private MembersInjector<CalendarFragment> calendarFragmentMembersInjector;

  private Provider<StaticHeaderManager> getStaticHeaderManagerProvider;

  private MembersInjector<GridMenuFragment> gridMenuFragmentMembersInjector;

  /**
   * Parent-backed like navigationManagerProvider: each get() calls
   * ARApplicationComponent.locationManager() and null-checks the result. Activities, schedule
   * fragments, map plugins and the web view client injector all read it.
   */
  private Provider<AmpLocationManager> locationManagerProvider;

  private MembersInjector<ArMapFragment> arMapFragmentMembersInjector;

  private MembersInjector<GalleryAdapter> galleryAdapterMembersInjector;

  private Provider<GalleryAdapter> galleryAdapterProvider;

  private MembersInjector<GalleryFragment> galleryFragmentMembersInjector;

  /**
   * Taken from ActivityModule's MenuManager factory without DoubleCheck, so this class adds no
   * caching of MenuManager. menuManagerMembersInjector is a separate object, used only by
   * inject(MenuManager).
   */
  private Provider<MenuManager> menuManagerProvider;

  private MembersInjector<PageFragment> pageFragmentMembersInjector;

  private MembersInjector<LocalRssFragment> localRssFragmentMembersInjector;

  private MembersInjector<EventFragment> eventFragmentMembersInjector;

  private Provider<StaggeredTileAdapter> staggeredTileAdapterProvider;

  private MembersInjector<StaggeredTileAdapter> staggeredTileAdapterMembersInjector;

  private MembersInjector<StaggeredTileFragment> staggeredTileFragmentMembersInjector;

  private MembersInjector<AbstractMenuFragment> abstractMenuFragmentMembersInjector;

  private MembersInjector<TourFragment> tourFragmentMembersInjector;

  private MembersInjector<CustomTourFragment> customTourFragmentMembersInjector;

  private MembersInjector<SocialTourMenuFragment> socialTourMenuFragmentMembersInjector;

  private MembersInjector<LocalRssMenuFragment> localRssMenuFragmentMembersInjector;

  private MembersInjector<RotatingImageMenuFragment> rotatingImageMenuFragmentMembersInjector;

  private MembersInjector<SubscribeFragment> subscribeFragmentMembersInjector;

  private MembersInjector<UrlFragment> urlFragmentMembersInjector;

  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  private MembersInjector<FavoritableMenuFragment> favoritableMenuFragmentMembersInjector;

  private MembersInjector<ChallengeInstructionsFragment> challengeInstructionsFragmentMembersInjector;

  private MembersInjector<ChallengeObjectiveDetailFragment> challengeObjectiveDetailFragmentMembersInjector;

  private MembersInjector<ChallengeObjectiveTriviaListFragment> challengeObjectiveTriviaListFragmentMembersInjector;

  private MembersInjector<FriendFinderFragment> friendFinderFragmentMembersInjector;

  private MembersInjector<AccordionMenuFragment> accordionMenuFragmentMembersInjector;

  private MembersInjector<NearestLocationFragment> nearestLocationFragmentMembersInjector;

  private MembersInjector<NearestLocationMenuFragment> nearestLocationMenuFragmentMembersInjector;

  private MembersInjector<SlideMenuFragment> slideMenuFragmentMembersInjector;

  /**
   * Cached per component through DoubleCheck and read by the map fragment injector.
   * mapLifecycleHelperMembersInjector, by contrast, fills a MapLifecycleHelper that a caller
   * passes to inject.
   */
  private Provider<MapLifecycleHelper> provideMapLifecycleHelperProvider;

  private MembersInjector<GoogleMapFragment> googleMapFragmentMembersInjector;

  /**
   * Raw type, like messageAdapterProvider below. The injector is built from three shared providers
   * and then handed to the message adapter factory.
   */
  private MembersInjector messageAdapterMembersInjector;

  private Provider messageAdapterProvider;

  private MembersInjector<MessageInboxFragment> messageInboxFragmentMembersInjector;

  private MembersInjector<PostcardManager> postcardManagerMembersInjector;

  private Provider<PostcardManager> postcardManagerProvider;

  private MembersInjector<PostcardFragment> postcardFragmentMembersInjector;

  private MembersInjector<AmpExpandableListFragment> ampExpandableListFragmentMembersInjector;

  private MembersInjector<TwitterFragment> twitterFragmentMembersInjector;

  private MembersInjector<AmpListFragment> ampListFragmentMembersInjector;

  private MembersInjector<MultipleDaysFragment> multipleDaysFragmentMembersInjector;

  private MembersInjector<PbnProfileFragment> pbnProfileFragmentMembersInjector;

  private MembersInjector<ProfilePostModFragment> profilePostModFragmentMembersInjector;

  private MembersInjector<AbstractScheduleFragment> abstractScheduleFragmentMembersInjector;

  private MembersInjector<DayEventFragment> dayEventFragmentMembersInjector;

  private MembersInjector<ScheduleFragment> scheduleFragmentMembersInjector;

  private MembersInjector<MixedMenuFragment> mixedMenuFragmentMembersInjector;

  private MembersInjector<DailyTabsFragment> dailyTabsFragmentMembersInjector;

  private MembersInjector<DataCollectionFragment> dataCollectionFragmentMembersInjector;

  private MembersInjector<SurveyFragment> surveyFragmentMembersInjector;

  private MembersInjector<ToggleMenuFragment> toggleMenuFragmentMembersInjector;

  private MembersInjector<ChallengeCompletionFragment> challengeCompletionFragmentMembersInjector;

  private MembersInjector<FilterRSSFragment> filterRSSFragmentMembersInjector;

  private MembersInjector<CarouselMenuFragment> carouselMenuFragmentMembersInjector;

  private MembersInjector<MenuManager> menuManagerMembersInjector;

  private MembersInjector<AmpMapView> ampMapViewMembersInjector;

  private MembersInjector<MapStateDelegate> mapStateDelegateMembersInjector;

  private MembersInjector<ChallengeObjectiveMenuAdapter> challengeObjectiveMenuAdapterMembersInjector;

  private MembersInjector<AdvancedParkingMapPlugin> advancedParkingMapPluginMembersInjector;

  private MembersInjector<LocationDelegate> locationDelegateMembersInjector;

  private MembersInjector<KindleMapController> kindleMapControllerMembersInjector;

  private MembersInjector<FriendFinderPlugin> friendFinderPluginMembersInjector;

  private Provider<DirectionsPlugin> provideDirectionsPluginProvider;

  private MembersInjector<DirectionToolbarPlugin> directionToolbarPluginMembersInjector;

  private MembersInjector<StaticHeaderManager> staticHeaderManagerMembersInjector;

  private MembersInjector<AmpAdapter> ampAdapterMembersInjector;

  private MembersInjector<ImageMenuAdapter> imageMenuAdapterMembersInjector;

  private MembersInjector<AbstractTileAdapter> abstractTileAdapterMembersInjector;

  private MembersInjector<SponsorLoadingService> sponsorLoadingServiceMembersInjector;

  private Provider<SponsorLoadingService> sponsorLoadingServiceProvider;

  private MembersInjector<PostLoadingService> postLoadingServiceMembersInjector;

  private Provider<PostLoadingService> postLoadingServiceProvider;

  private MembersInjector<PostLaunchTask> postLaunchTaskMembersInjector;

  /**
   * Cached per component, so every activity injector and LocationsActivity share one
   * BaseActivityHelper. baseActivityHelperMembersInjector is used only when an existing helper is
   * passed to inject(BaseActivityHelper).
   */
  private Provider<BaseActivityHelper> provideActivityHelperProvider;

  private MembersInjector<BaseActivityHelper> baseActivityHelperMembersInjector;

  private MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector;

  private Provider<LocationDelegate> locationDelegateProvider;

  private Provider<MapSettings> provideMapSettingsProvider;

  private MembersInjector<TourPlugin> tourPluginMembersInjector;

  private Provider<TourPlugin> tourPluginProvider;

  /**
   * This provider and actionButtonsPluginProvider, challengesTourPluginProvider and
   * debugPluginProvider are built on Dagger's no-op members injector. Whatever their factories
   * produce gets no field injection from this component.
   */
  private Provider<DropPinPlugin> dropPinPluginProvider;

  private Provider<ActionButtonsPlugin> actionButtonsPluginProvider;

  private Provider<ChallengesTourPlugin> challengesTourPluginProvider;

  /**
   * Cached MapStateDelegate from ActivityModule. Unlike mapStateDelegateMembersInjector, it is
   * only handed on to MapLifecycleHelper's injector.
   */
  private Provider<MapStateDelegate> provideMapStateDelegateProvider;

  private MembersInjector<ToolbarPlugin> toolbarPluginMembersInjector;

  private Provider<ToolbarPlugin> toolbarPluginProvider;

  private Provider<AdvancedParkingMapPlugin> advancedParkingMapPluginProvider;

  private Provider<FriendFinderPlugin> friendFinderPluginProvider;

  private MembersInjector<MyLocationDelegate> myLocationDelegateMembersInjector;

  private Provider<MyLocationDelegate> myLocationDelegateProvider;

  private MembersInjector<KmlPlugin> kmlPluginMembersInjector;

  private Provider<KmlPlugin> kmlPluginProvider;

  private MembersInjector<MarkerCardPlugin> markerCardPluginMembersInjector;

  private Provider<MarkerCardPlugin> markerCardPluginProvider;

  private Provider<DebugPlugin> debugPluginProvider;

  /**
   * Fills a MapLifecycleHelper passed to inject(MapLifecycleHelper) with the plugin, delegate and
   * settings providers. The cached provideMapLifecycleHelperProvider is a separate route to the
   * same type.
   */
  private MembersInjector<MapLifecycleHelper> mapLifecycleHelperMembersInjector;

  private Provider<ChallengesDirectionsPlugin> provideChallengesDirectionsPluginProvider;

  private MembersInjector<ChallengesDirectionToolbarPlugin> challengesDirectionToolbarPluginMembersInjector;

  private MembersInjector<ParkingMapView> parkingMapViewMembersInjector;

  private MembersInjector<AgeGateFragment> ageGateFragmentMembersInjector;

  /**
   * This provider and provideSyncCallableSvcProvider are both cached per component.
   * LoadingActivity, the main activities, SubscribeFragment, AgeGateFragment and the loading
   * services therefore share one instance of each.
   */
  private Provider<DownloadMessagesCallable> provideDownloadMessageCallableProvider;

  private Provider<SyncCallableService> provideSyncCallableSvcProvider;

  /**
   * These are the two injectors specific to the AR screens. Both are assigned last in initialize
   * and only reuse providers already set up for the library screens.
   */
  private MembersInjector<ARFragment> aRFragmentMembersInjector;

  private MembersInjector<ARActivity> aRActivityMembersInjector;

  /**
   * Reached only through Builder.build(), which has already refused a missing module or parent
   * component. The assert is checked only when the JVM runs with assertions enabled. initialize
   * then fills every field before the object is returned.
   */
  private DaggerARActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh, empty Builder. Each component built from it gets its own DoubleCheck caches,
   * so cached objects are never shared between two components.
   */
  public static Builder builder() {  
    return new Builder();
  }


  /**
   * Assigns every provider and injector field once. Order matters: each create call reads field
   * values at that moment, so a field passed as an argument must already be assigned above, or the
   * callee would receive null. For example, loadingServiceProvider is set before
   * loadingActivityMembersInjector reads it, and activityProvider before GalleryAdapter_Factory
   * needs it.
   */
  private void initialize(final Builder builder) {  
    // The seven parent-backed providers come first because nearly every later line reads at least
    // one of them. They keep only the parent reference and call into it on each get().
    this.contentSyncerProvider = new AbstractContentSyncerProvider(builder.aRApplicationComponent);
    this.navigationManagerProvider = new NavigationManagerProvider(builder.aRApplicationComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.aRApplicationComponent);
    this.locationManagerProvider = new AmpLocationManagerProvider(builder.aRApplicationComponent);
    this.eventServiceProvider = new EventServiceProvider(builder.aRApplicationComponent);
    this.getHeaderFactoryProvider = new HeaderFactoryProvider(builder.aRApplicationComponent);
    this.getStaticHeaderManagerProvider = new StaticHeaderManagerProvider(builder.aRApplicationComponent);
    // DoubleCheck.provider makes the first get() call the module factory and cache its result. The
    // SyncCallableService used by the loading services and activities is therefore one object per
    // component.
    this.provideSyncCallableSvcProvider = DoubleCheck.provider(ActivityModule_ProvideSyncCallableSvcFactory.create(builder.activityModule));
    // LoadingService's injector needs the cached SyncCallableService provider from the line above
    // and the parent-backed event service, so it must follow both. The two *_Factory.create()
    // calls pass factory objects with no caching added here.
    this.loadingServiceMembersInjector = LoadingService_MembersInjector.create(ServiceToTableMap_Factory.create(), HostProvider_Factory.create(), provideSyncCallableSvcProvider, eventServiceProvider);
    // The factory is handed the injector built on the previous line, so that line must stay above
    // this one.
    this.loadingServiceProvider = LoadingService_Factory.create(loadingServiceMembersInjector);
    this.provideDownloadMessageCallableProvider = DoubleCheck.provider(ActivityModule_ProvideDownloadMessageCallableFactory.create(builder.activityModule));
    // LoadingActivity's injector takes ten arguments, mixing factory objects (service manager,
    // host, billing, startup values), parent-backed providers and the two cached module providers.
    // Arguments match by position, so swapping two of the same type would compile but wire the
    // wrong dependency.
    this.loadingActivityMembersInjector = LoadingActivity_MembersInjector.create(ServiceManager_Factory.create(), locationManagerProvider, navigationManagerProvider, loadingServiceProvider, HostProvider_Factory.create(), BillingManager_Factory.create(), provideSyncCallableSvcProvider, provideDownloadMessageCallableProvider, imageLoaderProvider, SubmitStartupValues_Factory.create());
    this.messageManagerMembersInjector = MessageManager_MembersInjector.create(navigationManagerProvider);
    // MessageManager's provider is built from its injector here. It is reused by the
    // NotificationActivity, DownloadMessagesCallable, MessageReceiver, PushListenerService,
    // MessageInboxFragment, PostLoadingService and BaseActivityHelper injectors, so it must
    // precede all of them.
    this.messageManagerProvider = MessageManager_Factory.create(messageManagerMembersInjector);
    this.notificationActivityMembersInjector = NotificationActivity_MembersInjector.create(messageManagerProvider);
    // Not wrapped in DoubleCheck, unlike the SyncCallableService and download-message providers,
    // so this class shares no AmpWebViewClient between readers.
    this.provideAmpWebViewClientProvider = ActivityModule_ProvideAmpWebViewClientFactory.create(builder.activityModule);
    // HeaderFactory's injector takes the web view client provider assigned on the line above. This
    // is used when a HeaderFactory instance is passed to inject; getHeaderFactoryProvider is a
    // separate source taken from the parent.
    this.headerFactoryMembersInjector = HeaderFactory_MembersInjector.create(provideAmpWebViewClientProvider, imageLoaderProvider, navigationManagerProvider);
    this.registerUserMembersInjector = RegisterUser_MembersInjector.create(HostProvider_Factory.create());
    this.contentSyncerMembersInjector = ContentSyncer_MembersInjector.create(ServiceToTableMap_Factory.create(), HttpAmpService_Factory.create());
    // Builds the local ContentSyncer source from the injector on the line above. EventManager's
    // injector on the next line is its only reader.
    this.concreteContentSyncerProvider = ContentSyncer_Factory.create(contentSyncerMembersInjector);
    this.eventManagerMembersInjector = EventManager_MembersInjector.create(HostProvider_Factory.create(), Factory_Factory.create(), concreteContentSyncerProvider);
    this.downloadMessagesCallableMembersInjector = DownloadMessagesCallable_MembersInjector.create(HostProvider_Factory.create(), messageManagerProvider);
    this.friendMarkersMembersInjector = FriendMarkers_MembersInjector.create(imageLoaderProvider);
    this.abstractLoadingServiceMembersInjector = AbstractLoadingService_MembersInjector.create(ServiceToTableMap_Factory.create(), HostProvider_Factory.create(), provideSyncCallableSvcProvider);
    // SyncCallableService receives the parent's AbstractContentSyncer, not the locally built
    // ContentSyncer that EventManager gets.
    this.syncCallableServiceMembersInjector = SyncCallableService_MembersInjector.create(contentSyncerProvider);
    this.sendLocationServiceMembersInjector = SendLocationService_MembersInjector.create(locationManagerProvider);
    this.ampImageDownloaderMembersInjector = AmpImageDownloader_MembersInjector.create(HttpAmpService_Factory.create());
    this.submitFormTaskMembersInjector = SubmitFormTask_MembersInjector.create(HostProvider_Factory.create());
    this.libraryApplicationMembersInjector = LibraryApplication_MembersInjector.create(navigationManagerProvider);
    this.messageReceiverMembersInjector = MessageReceiver_MembersInjector.create(HostProvider_Factory.create(), messageManagerProvider);
    this.friendFinderServiceMembersInjector = FriendFinderService_MembersInjector.create(locationManagerProvider, HostProvider_Factory.create());
    this.ampLocationManagerMembersInjector = AmpLocationManager_MembersInjector.create(HostProvider_Factory.create());
    // CheckRevisionTask's injector reads loadingServiceProvider, which was assigned near the top.
    // That ordering is what keeps the argument non-null.
    this.checkRevisionTaskMembersInjector = CheckRevisionTask_MembersInjector.create(loadingServiceProvider);
    this.parkingServiceMembersInjector = ParkingService_MembersInjector.create(HostProvider_Factory.create(), navigationManagerProvider);
    this.customMapSourceMembersInjector = CustomMapSource_MembersInjector.create(locationManagerProvider);
    this.adapterFormatterMembersInjector = AdapterFormatter_MembersInjector.create(imageLoaderProvider, BillingManager_Factory.create());
    this.abstractContentSyncerMembersInjector = AbstractContentSyncer_MembersInjector.create(ServiceToTableMap_Factory.create(), HttpAmpService_Factory.create());
    this.navigationManagerImplMembersInjector = NavigationManagerImpl_MembersInjector.create(eventServiceProvider, BillingManager_Factory.create(), HostProvider_Factory.create());
    // SponsorService's injector is created here, but its provider only further down. That later
    // assignment must stay above AmpFragmentActivity's injector, the first reader of
    // sponsorServiceProvider.
    this.sponsorServiceMembersInjector = SponsorService_MembersInjector.create(HostProvider_Factory.create(), navigationManagerProvider, imageLoaderProvider);
    this.initializeBeaconsMembersInjector = InitializeBeacons_MembersInjector.create(navigationManagerProvider);
    this.pushListenerServiceMembersInjector = PushListenerService_MembersInjector.create(messageManagerProvider, navigationManagerProvider);
    this.imageFinderMembersInjector = ImageFinder_MembersInjector.create(HttpAmpService_Factory.create());
    this.tileFactoryMembersInjector = TileFactory_MembersInjector.create(HttpAmpService_Factory.create());
    this.imageManagerMembersInjector = ImageManager_MembersInjector.create(HttpAmpService_Factory.create());
    // MapController is cached through DoubleCheck here. BaseActivityHelper's injector near the end
    // of this method reads it.
    this.provideMapControllerProvider = DoubleCheck.provider(ActivityModule_ProvideMapControllerFactory.create(builder.activityModule));
    this.sponsorServiceProvider = SponsorService_Factory.create(sponsorServiceMembersInjector);
    // The ActivityHelper, CheckRevisionTask and PostLaunchTask providers are each cached, and all
    // three are set just before the activity injectors that take them.
    this.provideActivityHelperProvider = DoubleCheck.provider(ActivityModule_ProvideActivityHelperFactory.create(builder.activityModule));
    this.provideCheckRevisionTaskProvider = DoubleCheck.provider(ActivityModule_ProvideCheckRevisionTaskFactory.create(builder.activityModule));
    this.providePostLaunchTaskProvider = DoubleCheck.provider(ActivityModule_ProvidePostLaunchTaskFactory.create(builder.activityModule));
    // AmpFragmentActivity's injector takes thirteen arguments. ToggleMenuActivity and ARActivity
    // pass the same list, and AppDomainAccessManagementActivity appends the event service.
    // MainActivity uses the image loader in place of the location manager and moves the activity
    // helper later in the list.
    this.ampFragmentActivityMembersInjector = AmpFragmentActivity_MembersInjector.create(ServiceManager_Factory.create(), loadingServiceProvider, navigationManagerProvider, sponsorServiceProvider, provideActivityHelperProvider, provideCheckRevisionTaskProvider, providePostLaunchTaskProvider, provideSyncCallableSvcProvider, provideDownloadMessageCallableProvider, HostProvider_Factory.create(), BillingManager_Factory.create(), locationManagerProvider, Factory_Factory.create());
    this.aMPListActivityMembersInjector = AMPListActivity_MembersInjector.create(ServiceManager_Factory.create(), provideActivityHelperProvider);
    this.aMPActivityMembersInjector = AMPActivity_MembersInjector.create(provideActivityHelperProvider);
    this.friendFinderManagerMembersInjector = FriendFinderManager_MembersInjector.create(HostProvider_Factory.create());
    // FriendFinderManager's local provider is built from an injector that needs only the host
    // provider factory. It must precede AmpMapActivity's injector on the next line.
    this.friendFinderManagerProvider = FriendFinderManager_Factory.create(friendFinderManagerMembersInjector);
    this.ampMapActivityMembersInjector = AmpMapActivity_MembersInjector.create(provideActivityHelperProvider, locationManagerProvider, friendFinderManagerProvider, HostProvider_Factory.create());
    // MenuAdapter comes from the module without caching. LocationsActivity and the menu-style
    // fragments read it.
    this.provideMenuAdapterProvider = ActivityModule_ProvideMenuAdapterFactory.create(builder.activityModule);
    this.locationsActivityMembersInjector = LocationsActivity_MembersInjector.create(ServiceManager_Factory.create(), provideActivityHelperProvider, provideMenuAdapterProvider, navigationManagerProvider);
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(ServiceManager_Factory.create(), loadingServiceProvider, navigationManagerProvider, sponsorServiceProvider, provideCheckRevisionTaskProvider, providePostLaunchTaskProvider, provideActivityHelperProvider, provideSyncCallableSvcProvider, provideDownloadMessageCallableProvider, HostProvider_Factory.create(), BillingManager_Factory.create(), imageLoaderProvider, Factory_Factory.create());
    this.homeActivityMembersInjector = HomeActivity_MembersInjector.create(ServiceManager_Factory.create(), loadingServiceProvider, navigationManagerProvider);
    // Uses the fully qualified injector class because the imported HomeActivity_MembersInjector
    // already refers to the other HomeActivity.
    this.otherHomeActivityMembersInjector = com.zenvevia.amp.lib.home.HomeActivity_MembersInjector.create(provideActivityHelperProvider, navigationManagerProvider);
    // ParkingService's provider reuses the injector created near the top.
    // AbstractParkingMapActivity's injector on the next line appends it to the same four providers
    // that AmpMapActivity uses.
    this.parkingServiceProvider = ParkingService_Factory.create(parkingServiceMembersInjector);
    this.abstractParkingMapActivityMembersInjector = AbstractParkingMapActivity_MembersInjector.create(provideActivityHelperProvider, locationManagerProvider, friendFinderManagerProvider, HostProvider_Factory.create(), parkingServiceProvider);
    this.tileMapActivityMembersInjector = TileMapActivity_MembersInjector.create(provideActivityHelperProvider, sponsorServiceProvider);
    this.aMPExpandableListActivityMembersInjector = AMPExpandableListActivity_MembersInjector.create(provideActivityHelperProvider);
    this.notificationActivity2MembersInjector = NotificationActivity2_MembersInjector.create(navigationManagerProvider);
    this.tutorialActivityMembersInjector = TutorialActivity_MembersInjector.create(provideActivityHelperProvider, navigationManagerProvider, imageLoaderProvider);
    this.toggleMenuActivityMembersInjector = ToggleMenuActivity_MembersInjector.create(ServiceManager_Factory.create(), loadingServiceProvider, navigationManagerProvider, sponsorServiceProvider, provideActivityHelperProvider, provideCheckRevisionTaskProvider, providePostLaunchTaskProvider, provideSyncCallableSvcProvider, provideDownloadMessageCallableProvider, HostProvider_Factory.create(), BillingManager_Factory.create(), locationManagerProvider, Factory_Factory.create());
    this.fullScreenSponsorActivityMembersInjector = FullScreenSponsorActivity_MembersInjector.create(navigationManagerProvider, sponsorServiceProvider);
    this.qrCaptureActivityMembersInjector = QrCaptureActivity_MembersInjector.create(navigationManagerProvider);
    this.appDomainAccessManagementActivityMembersInjector = AppDomainAccessManagementActivity_MembersInjector.create(ServiceManager_Factory.create(), loadingServiceProvider, navigationManagerProvider, sponsorServiceProvider, provideActivityHelperProvider, provideCheckRevisionTaskProvider, providePostLaunchTaskProvider, provideSyncCallableSvcProvider, provideDownloadMessageCallableProvider, HostProvider_Factory.create(), BillingManager_Factory.create(), locationManagerProvider, Factory_Factory.create(), eventServiceProvider);
    // AmpFragment's six providers (sponsor service, image loader, header factory, static header
    // manager, web view client, navigation manager) form a common prefix for many fragment
    // injectors below. Subclass injectors append their extras, such as the host factory and the
    // RegisterUser provider for ScorecardFragment.
    this.ampFragmentMembersInjector = AmpFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider);
    // RegisterUser's provider is built from the injector created near the top. It is assigned just
    // before ScorecardFragment's injector, its only reader.
    this.registerUserProvider = RegisterUser_Factory.create(registerUserMembersInjector);
    this.scorecardFragmentMembersInjector = ScorecardFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, HostProvider_Factory.create(), registerUserProvider);
    this.abstractProfileFragmentMembersInjector = AbstractProfileFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider);
    this.calendarFragmentMembersInjector = CalendarFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, eventServiceProvider);
    // Uncached image menu adapter provider, created immediately before GridMenuFragment's
    // injector, which is its only reader.
    this.provideImageMenuAdapterProvider = ActivityModule_ProvideImageMenuAdapterFactory.create(builder.activityModule);
    this.gridMenuFragmentMembersInjector = GridMenuFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, provideImageMenuAdapterProvider, BillingManager_Factory.create());
    this.arMapFragmentMembersInjector = ArMapFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, locationManagerProvider);
    // AdapterFormatter's provider must exist before the first adapter injector. GalleryAdapter's
    // injector on the next line reads it, as do the tour, tile, menu, schedule, topic and message
    // adapter injectors.
    this.adapterFormatterProvider = AdapterFormatter_Factory.create(adapterFormatterMembersInjector);
    this.galleryAdapterMembersInjector = GalleryAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, imageLoaderProvider);
    // The Activity provider is assigned late but still before GalleryAdapter_Factory on the next
    // line, its first reader. Moving this line below that one would pass null into the factory.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Adapter factories of this form take their injector together with the cached Activity
    // provider. The gallery, staggered tile, tour, nearest-location, message, schedule and topic
    // factories below follow the same shape.
    this.galleryAdapterProvider = GalleryAdapter_Factory.create(galleryAdapterMembersInjector, activityProvider);
    this.galleryFragmentMembersInjector = GalleryFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, galleryAdapterProvider);
    // MenuManager's provider is assigned here, ahead of PageFragment's injector, the first
    // fragment that appends it to the AmpFragment prefix.
    this.menuManagerProvider = ActivityModule_MenuManagerFactory.create(builder.activityModule);
    this.pageFragmentMembersInjector = PageFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, menuManagerProvider);
    this.localRssFragmentMembersInjector = LocalRssFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, menuManagerProvider);
    this.eventFragmentMembersInjector = EventFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, menuManagerProvider, eventServiceProvider);
    // The staggered tile adapter injector reuses the adapter prefix (header factory, web view
    // client, formatter) and adds the billing factory. The next line pairs it with
    // activityProvider.
    this.staggeredTileAdapterMembersInjector = StaggeredTileAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, BillingManager_Factory.create());
    this.staggeredTileAdapterProvider = StaggeredTileAdapter_Factory.create(staggeredTileAdapterMembersInjector, activityProvider);
    this.staggeredTileFragmentMembersInjector = StaggeredTileFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, menuManagerProvider, staggeredTileAdapterProvider);
    // AbstractMenuFragment's eight arguments (sponsor service, billing factory, static header
    // manager, header factory, navigation manager, Factory factory, menu adapter, menu manager)
    // are a second common prefix. Tour, RSS menu, rotating image, subscribe, menu, favoritable,
    // nearest-location, inbox, mixed, daily tabs, filter and carousel injectors all start with it.
    this.abstractMenuFragmentMembersInjector = AbstractMenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider);
    this.tourAdapterMembersInjector = TourFragment_TourAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, locationManagerProvider, navigationManagerProvider);
    // The tour adapter provider is read by TourFragment's injector and also by the custom and
    // social tour injectors that follow. All three fragments therefore share this adapter source.
    this.tourAdapterProvider = TourFragment_TourAdapter_Factory.create(tourAdapterMembersInjector, activityProvider);
    this.tourFragmentMembersInjector = TourFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, tourAdapterProvider);
    // CustomTourFragment's injector gets the shared tourAdapterProvider plus a custom tour adapter
    // factory built inline. That inline factory is stored in no field, so this injector is its
    // only holder.
    this.customTourFragmentMembersInjector =
        CustomTourFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, tourAdapterProvider,
            CustomTourFragment_CustomTourAdapter_Factory.create(CustomTourFragment_CustomTourAdapter_MembersInjector.create(
                getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, locationManagerProvider,
                navigationManagerProvider), activityProvider));
    // Same inline pattern as the line above: the social tour adapter factory lives only inside
    // this injector, and the location manager provider is appended after it.
    this.socialTourMenuFragmentMembersInjector =
        SocialTourMenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, tourAdapterProvider,
            SocialTourMenuFragment_SocialTourAdapter_Factory.create(SocialTourMenuFragment_SocialTourAdapter_MembersInjector.create(
                getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider), activityProvider),
            locationManagerProvider);
    this.localRssMenuFragmentMembersInjector = LocalRssMenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, HostProvider_Factory.create());
    this.rotatingImageMenuFragmentMembersInjector = RotatingImageMenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, imageLoaderProvider);
    // SubscribeFragment's injector extends the menu prefix with the host factory, event service
    // and the two cached sync and download-message providers. Its argument list is the longest
    // among the fragments.
    this.subscribeFragmentMembersInjector = SubscribeFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, HostProvider_Factory.create(), eventServiceProvider, provideSyncCallableSvcProvider, provideDownloadMessageCallableProvider);
    this.urlFragmentMembersInjector = UrlFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider);
    this.menuFragmentMembersInjector = MenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider);
    // Adapter wiring follows a three-step order, repeated below for several adapters. First build
    // the adapter's injector, then wrap it with activityProvider in the adapter factory, then pass
    // that provider to the owning fragment's injector.
    this.favoritableMenuAdapterMembersInjector = FavoritableMenuFragment_FavoritableMenuAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, imageLoaderProvider);
    this.favoritableMenuAdapterProvider = FavoritableMenuFragment_FavoritableMenuAdapter_Factory.create(favoritableMenuAdapterMembersInjector, activityProvider);
    this.favoritableMenuFragmentMembersInjector = FavoritableMenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, favoritableMenuAdapterProvider);
    this.challengeInstructionsFragmentMembersInjector = ChallengeInstructionsFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, Factory_Factory.create());
    // The challenge detail adapter takes only the three-provider adapter prefix. Its provider must
    // be set before ChallengeObjectiveDetailFragment's injector two lines below.
    this.challengeDetailMenuAdapterMembersInjector = ChallengeDetailMenuAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
    this.challengeDetailMenuAdapterProvider = ChallengeDetailMenuAdapter_Factory.create(challengeDetailMenuAdapterMembersInjector, activityProvider);
    this.challengeObjectiveDetailFragmentMembersInjector = ChallengeObjectiveDetailFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, challengeDetailMenuAdapterProvider, Factory_Factory.create());
    this.challengeObjectiveTriviaListFragmentMembersInjector = ChallengeObjectiveTriviaListFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider);
    // FriendFinderFragment's injector appends the locally built FriendFinderManager provider and
    // the location manager to the menu prefix without its menu adapter and menu manager.
    this.friendFinderFragmentMembersInjector = FriendFinderFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), locationManagerProvider, friendFinderManagerProvider, HostProvider_Factory.create());
    // AccordionMenuFragment's injector does not follow either common prefix. It takes billing,
    // static header, navigation, menu manager, header factory, formatter and image loader in this
    // order.
    this.accordionMenuFragmentMembersInjector = AccordionMenuFragment_MembersInjector.create(BillingManager_Factory.create(), getStaticHeaderManagerProvider, navigationManagerProvider, menuManagerProvider, getHeaderFactoryProvider, adapterFormatterProvider, imageLoaderProvider);
    this.nearestLocationAdapterMembersInjector = NearestLocationFragment_NearestLocationAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
    this.nearestLocationAdapterProvider = NearestLocationFragment_NearestLocationAdapter_Factory.create(nearestLocationAdapterMembersInjector, activityProvider);
    this.nearestLocationFragmentMembersInjector = NearestLocationFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, nearestLocationAdapterProvider, locationManagerProvider);
    this.nearestLocationMenuAdapterMembersInjector = NearestLocationMenuFragment_NearestLocationMenuAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
    this.nearestLocationMenuAdapterProvider = NearestLocationMenuFragment_NearestLocationMenuAdapter_Factory.create(nearestLocationMenuAdapterMembersInjector, activityProvider);
    this.nearestLocationMenuFragmentMembersInjector = NearestLocationMenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, nearestLocationMenuAdapterProvider);
    this.slideMenuFragmentMembersInjector = SlideMenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), imageLoaderProvider);
    // The map lifecycle helper is cached, and it is assigned on the line before the map fragment
    // injector that reads it.
    this.provideMapLifecycleHelperProvider = DoubleCheck.provider(ActivityModule_ProvideMapLifecycleHelperFactory.create(builder.activityModule));
    this.googleMapFragmentMembersInjector = GoogleMapFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, provideMapLifecycleHelperProvider);
    // These values go into raw-typed fields. The factory on the next line combines this injector
    // with the cached Activity provider, like the typed adapter factories.
    this.messageAdapterMembersInjector = MessageInboxFragment_MessageAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
    this.messageAdapterProvider = MessageInboxFragment_MessageAdapter_Factory.create(messageAdapterMembersInjector, activityProvider);
    this.messageInboxFragmentMembersInjector = MessageInboxFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, messageManagerProvider, messageAdapterProvider, adapterFormatterProvider);
    this.postcardManagerMembersInjector = PostcardManager_MembersInjector.create(imageLoaderProvider);
    this.postcardManagerProvider = PostcardManager_Factory.create(postcardManagerMembersInjector);
    this.postcardFragmentMembersInjector = PostcardFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, postcardManagerProvider);
    // AmpExpandableListFragment's injector takes only three providers: billing, static header
    // manager and navigation manager.
    this.ampExpandableListFragmentMembersInjector = AmpExpandableListFragment_MembersInjector.create(BillingManager_Factory.create(), getStaticHeaderManagerProvider, navigationManagerProvider);
    this.twitterFragmentMembersInjector = TwitterFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create());
    this.ampListFragmentMembersInjector = AmpListFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create());
    this.multipleDaysAdapterMembersInjector = MultipleDaysFragment_MultipleDaysAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
    this.multipleDaysAdapterProvider = MultipleDaysFragment_MultipleDaysAdapter_Factory.create(multipleDaysAdapterMembersInjector, activityProvider);
    this.multipleDaysFragmentMembersInjector = MultipleDaysFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), eventServiceProvider, multipleDaysAdapterProvider);
    this.pbnProfileFragmentMembersInjector = PbnProfileFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider);
    this.profilePostModFragmentMembersInjector = ProfilePostModFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider);
    this.scheduleAdapterMembersInjector = AbstractScheduleFragment_ScheduleAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, eventServiceProvider);
    // AbstractScheduleFragment's adapter provider is later reused by DayEventFragment,
    // ScheduleFragment and ARFragment, so all four schedule-style injectors share one adapter
    // source.
    this.scheduleAdapterProvider = AbstractScheduleFragment_ScheduleAdapter_Factory.create(scheduleAdapterMembersInjector, activityProvider);
    // The three schedule injectors here take identical ten-argument lists, and ARFragment's
    // injector at the end repeats the same list.
    this.abstractScheduleFragmentMembersInjector = AbstractScheduleFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), eventServiceProvider, scheduleAdapterProvider, provideMenuAdapterProvider, locationManagerProvider);
    this.dayEventFragmentMembersInjector = DayEventFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), eventServiceProvider, scheduleAdapterProvider, provideMenuAdapterProvider, locationManagerProvider);
    this.scheduleFragmentMembersInjector = ScheduleFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), eventServiceProvider, scheduleAdapterProvider, provideMenuAdapterProvider, locationManagerProvider);
    this.mixedMenuFragmentMembersInjector = MixedMenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, eventServiceProvider);
    // DailyTabsFragment has its own ScheduleAdapter type and injector, distinct from the
    // AbstractScheduleFragment adapter built above.
    this.dailyTabsScheduleAdapterMembersInjector = DailyTabsFragment_ScheduleAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, eventServiceProvider);
    this.dailyTabsScheduleAdapterProvider = DailyTabsFragment_ScheduleAdapter_Factory.create(dailyTabsScheduleAdapterMembersInjector, activityProvider);
    this.dailyTabsFragmentMembersInjector = DailyTabsFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, eventServiceProvider, dailyTabsScheduleAdapterProvider);
    this.dataCollectionFragmentMembersInjector = DataCollectionFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, menuManagerProvider);
    this.surveyFragmentMembersInjector = SurveyFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, HostProvider_Factory.create());
    this.toggleMenuFragmentMembersInjector = ToggleMenuFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider);
    this.challengeCompletionFragmentMembersInjector = ChallengeCompletionFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, Factory_Factory.create());
    // The topic adapter injector and provider go into the raw-typed fields. The FilterRSSFragment
    // injector two lines below is their only reader.
    this.topicArrayAdapterMembersInjector = FilterRSSFragment_TopicArrayAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
    this.topicArrayAdapterProvider = FilterRSSFragment_TopicArrayAdapter_Factory.create(topicArrayAdapterMembersInjector, activityProvider);
    this.filterRSSFragmentMembersInjector = FilterRSSFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, topicArrayAdapterProvider, imageLoaderProvider);
    this.carouselMenuFragmentMembersInjector = CarouselMenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider);
    this.menuManagerMembersInjector = MenuManager_MembersInjector.create(getStaticHeaderManagerProvider);
    this.ampMapViewMembersInjector = AmpMapView_MembersInjector.create(navigationManagerProvider);
    // MapStateDelegate's injector takes a fresh debug plugin factory along with the parent-backed
    // location manager.
    this.mapStateDelegateMembersInjector = MapStateDelegate_MembersInjector.create(locationManagerProvider, GpsMapDebugPlugin_Factory.create());
    this.challengeObjectiveMenuAdapterMembersInjector = ChallengeObjectiveMenuAdapter_MembersInjector.create(navigationManagerProvider);
    this.advancedParkingMapPluginMembersInjector = AdvancedParkingMapPlugin_MembersInjector.create(parkingServiceProvider, navigationManagerProvider);
    this.locationDelegateMembersInjector = LocationDelegate_MembersInjector.create(locationManagerProvider);
    this.kindleMapControllerMembersInjector = KindleMapController_MembersInjector.create(locationManagerProvider);
    // The FriendMarkers provider is built from the injector created near the top.
    // FriendFinderPlugin's injector on the next line needs both this provider and the
    // FriendFinderManager provider.
    this.friendMarkersProvider = FriendMarkers_Factory.create(friendMarkersMembersInjector);
    this.friendFinderPluginMembersInjector = FriendFinderPlugin_MembersInjector.create(friendFinderManagerProvider, friendMarkersProvider);
    // The cached DirectionsPlugin is set just before DirectionToolbarPlugin's injector. The
    // challenges variant is wired the same way further down.
    this.provideDirectionsPluginProvider = DoubleCheck.provider(ActivityModule_ProvideDirectionsPluginFactory.create(builder.activityModule));
    this.directionToolbarPluginMembersInjector = DirectionToolbarPlugin_MembersInjector.create(locationManagerProvider, friendFinderManagerProvider, navigationManagerProvider, provideDirectionsPluginProvider);
    this.staticHeaderManagerMembersInjector = StaticHeaderManager_MembersInjector.create(imageLoaderProvider, navigationManagerProvider);
    this.ampAdapterMembersInjector = AmpAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
    this.imageMenuAdapterMembersInjector = ImageMenuAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, imageLoaderProvider, BillingManager_Factory.create());
    this.abstractTileAdapterMembersInjector = AbstractTileAdapter_MembersInjector.create(getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, BillingManager_Factory.create());
    // The sponsor and post loading services follow the injector-then-factory order.
    // PostLaunchTask's injector after them needs both resulting providers plus the friend finder
    // manager and sponsor service.
    this.sponsorLoadingServiceMembersInjector = SponsorLoadingService_MembersInjector.create(ServiceToTableMap_Factory.create(), provideSyncCallableSvcProvider, HostProvider_Factory.create(), sponsorServiceProvider);
    this.sponsorLoadingServiceProvider = SponsorLoadingService_Factory.create(sponsorLoadingServiceMembersInjector);
    this.postLoadingServiceMembersInjector = PostLoadingService_MembersInjector.create(ServiceToTableMap_Factory.create(), provideSyncCallableSvcProvider, messageManagerProvider, provideDownloadMessageCallableProvider);
    this.postLoadingServiceProvider = PostLoadingService_Factory.create(postLoadingServiceMembersInjector);
    this.postLaunchTaskMembersInjector = PostLaunchTask_MembersInjector.create(friendFinderManagerProvider, sponsorServiceProvider, sponsorLoadingServiceProvider, postLoadingServiceProvider);
    // BaseActivityHelper's injector mixes the cached MapController, fresh weather, service manager
    // and Factory factories, and parent-backed providers.
    this.baseActivityHelperMembersInjector = BaseActivityHelper_MembersInjector.create(WeatherHelper_Factory.create(), ServiceManager_Factory.create(), provideMapControllerProvider, imageLoaderProvider, messageManagerProvider, eventServiceProvider, navigationManagerProvider, Factory_Factory.create());
    this.ampWebViewClientMembersInjector = AmpWebViewClient_MembersInjector.create(locationManagerProvider, navigationManagerProvider);
    // From here down to debugPluginProvider, each assignment supplies one argument of
    // MapLifecycleHelper's injector. They must all stay above that line.
    this.locationDelegateProvider = LocationDelegate_Factory.create(locationDelegateMembersInjector);
    // MapSettings is cached per component, so every MapLifecycleHelper filled by this component's
    // injector sees the same settings object.
    this.provideMapSettingsProvider = DoubleCheck.provider(ActivityModule_ProvideMapSettingsFactory.create(builder.activityModule));
    this.tourPluginMembersInjector = TourPlugin_MembersInjector.create(navigationManagerProvider);
    this.tourPluginProvider = TourPlugin_Factory.create(tourPluginMembersInjector);
    // These three providers and debugPluginProvider pass a no-op injector to their factory because
    // the component has nothing to set on those plugins.
    this.dropPinPluginProvider = DropPinPlugin_Factory.create(MembersInjectors.<DropPinPlugin>noOp());
    this.actionButtonsPluginProvider = ActionButtonsPlugin_Factory.create(MembersInjectors.<ActionButtonsPlugin>noOp());
    this.challengesTourPluginProvider = ChallengesTourPlugin_Factory.create(MembersInjectors.<ChallengesTourPlugin>noOp());
    this.provideMapStateDelegateProvider = DoubleCheck.provider(ActivityModule_ProvideMapStateDelegateFactory.create(builder.activityModule));
    this.toolbarPluginMembersInjector = ToolbarPlugin_MembersInjector.create(locationManagerProvider, friendFinderManagerProvider, navigationManagerProvider);
    this.toolbarPluginProvider = ToolbarPlugin_Factory.create(toolbarPluginMembersInjector);
    this.advancedParkingMapPluginProvider = AdvancedParkingMapPlugin_Factory.create(advancedParkingMapPluginMembersInjector);
    this.friendFinderPluginProvider = FriendFinderPlugin_Factory.create(friendFinderPluginMembersInjector);
    // The CustomMapSource provider reuses the injector created near the top and must come before
    // MyLocationDelegate's injector on the next line.
    this.customMapSourceProvider = CustomMapSource_Factory.create(customMapSourceMembersInjector);
    this.myLocationDelegateMembersInjector = MyLocationDelegate_MembersInjector.create(customMapSourceProvider, imageLoaderProvider);
    this.myLocationDelegateProvider = MyLocationDelegate_Factory.create(myLocationDelegateMembersInjector);
    this.kmlPluginMembersInjector = KmlPlugin_MembersInjector.create(KmlUiManager_Factory.create(), navigationManagerProvider);
    this.kmlPluginProvider = KmlPlugin_Factory.create(kmlPluginMembersInjector);
    this.markerCardPluginMembersInjector = MarkerCardPlugin_MembersInjector.create(navigationManagerProvider);
    this.markerCardPluginProvider = MarkerCardPlugin_Factory.create(markerCardPluginMembersInjector);
    this.debugPluginProvider = DebugPlugin_Factory.create(MembersInjectors.<DebugPlugin>noOp());
    // MapLifecycleHelper's injector takes sixteen providers, the widest argument list in this
    // method. Every one of them is assigned in the lines above, so none arrives as null.
    this.mapLifecycleHelperMembersInjector = MapLifecycleHelper_MembersInjector.create(sponsorServiceProvider, locationDelegateProvider, provideMapSettingsProvider, tourPluginProvider, dropPinPluginProvider, actionButtonsPluginProvider, challengesTourPluginProvider, provideMapStateDelegateProvider, toolbarPluginProvider, advancedParkingMapPluginProvider, friendFinderPluginProvider, myLocationDelegateProvider, kmlPluginProvider, markerCardPluginProvider, debugPluginProvider, navigationManagerProvider);
    // The cached challenges directions plugin is created just before the challenges direction
    // toolbar injector, which otherwise takes the same three providers as DirectionToolbarPlugin.
    this.provideChallengesDirectionsPluginProvider = DoubleCheck.provider(ActivityModule_ProvideChallengesDirectionsPluginFactory.create(builder.activityModule));
    this.challengesDirectionToolbarPluginMembersInjector = ChallengesDirectionToolbarPlugin_MembersInjector.create(locationManagerProvider, friendFinderManagerProvider, navigationManagerProvider, provideChallengesDirectionsPluginProvider);
    this.parkingMapViewMembersInjector = ParkingMapView_MembersInjector.create(navigationManagerProvider);
    // AgeGateFragment's injector appends the host factory, the cached sync and download-message
    // providers and the menu manager to the AmpFragment prefix.
    this.ageGateFragmentMembersInjector = AgeGateFragment_MembersInjector.create(sponsorServiceProvider, imageLoaderProvider, getHeaderFactoryProvider, getStaticHeaderManagerProvider, provideAmpWebViewClientProvider, navigationManagerProvider, HostProvider_Factory.create(), provideSyncCallableSvcProvider, provideDownloadMessageCallableProvider, menuManagerProvider);
    // ARFragment's injector reuses the schedule adapter provider and the same ten-argument list as
    // ScheduleFragment.
    this.aRFragmentMembersInjector = ARFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), eventServiceProvider, scheduleAdapterProvider, provideMenuAdapterProvider, locationManagerProvider);
    // ARActivity's injector repeats the thirteen arguments of AmpFragmentActivity, so both
    // activities share the cached helper, revision task, post-launch task and sync objects of this
    // component.
    this.aRActivityMembersInjector = ARActivity_MembersInjector.create(ServiceManager_Factory.create(), loadingServiceProvider, navigationManagerProvider, sponsorServiceProvider, provideActivityHelperProvider, provideCheckRevisionTaskProvider, providePostLaunchTaskProvider, provideSyncCallableSvcProvider, provideDownloadMessageCallableProvider, HostProvider_Factory.create(), BillingManager_Factory.create(), locationManagerProvider, Factory_Factory.create());
  }

  /**
   * Each call goes through the parent-backed provider, so the result is whatever
   * ARApplicationComponent.contentSyncer() returns at that moment, checked for null. This class
   * adds no caching.
   */
  @Override
  public AbstractContentSyncer contentSyncer() {
    return contentSyncerProvider.get();
  }

  /**
   * Forwards to the parent's navigationManager() on every call. A null from the parent becomes a
   * NullPointerException here.
   */
  @Override
  public NavigationManager navigationManager() {
    return navigationManagerProvider.get();
  }

  /**
   * Forwards to the parent's imageLoader() each time, with the same null check as the other
   * parent-backed provision methods.
   */
  @Override
  public ImageLoader imageLoader() {
    return imageLoaderProvider.get();
  }

  /**
   * Returns the parent's location manager through AmpLocationManagerProvider. It is the same
   * source the location-aware injectors use.
   */
  @Override
  public AmpLocationManager locationManager() {
    return locationManagerProvider.get();
  }

  /**
   * Returns the parent's event service via EventServiceProvider, the same source the schedule and
   * calendar injectors read.
   */
  @Override
  public EventService eventService() {
    return eventServiceProvider.get();
  }

  /**
   * Returns the parent's HeaderFactory, not one filled by headerFactoryMembersInjector. That
   * injector only acts on instances passed to inject(HeaderFactory).
   */
  @Override
  public HeaderFactory getHeaderFactory() {
    return getHeaderFactoryProvider.get();
  }

  /**
   * Returns the parent's StaticHeaderManager. staticHeaderManagerMembersInjector is used only when
   * an instance is passed to inject.
   */
  @Override
  public StaticHeaderManager getStaticHeaderManager() {
    return getStaticHeaderManagerProvider.get();
  }

  /**
   * Fills the fields of a LoadingActivity the caller already constructed, using the ten-argument
   * injector from initialize.
   */
  @Override
  public void inject(LoadingActivity loadingActivity) {
    loadingActivityMembersInjector.injectMembers(loadingActivity);
  }

  /**
   * Sets the MessageManager dependency on a caller-supplied NotificationActivity through the
   * injector built from messageManagerProvider.
   */
  @Override
  public void inject(NotificationActivity notificationActivity) {
    notificationActivityMembersInjector.injectMembers(notificationActivity);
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

  /**
   * The EventManager injector supplies the locally built ContentSyncer, not the parent's
   * AbstractContentSyncer.
   */
  @Override
  public void inject(EventManager eventManager) {
    eventManagerMembersInjector.injectMembers(eventManager);
  }

  @Override
  public void inject(DownloadMessagesCallable downloadMessagesCallable) {
    downloadMessagesCallableMembersInjector.injectMembers(downloadMessagesCallable);
  }

  @Override
  public void inject(FriendMarkers friendMarkers) {
    friendMarkersMembersInjector.injectMembers(friendMarkers);
  }

  /**
   * DropPinMarkers gets Dagger's no-op injector, so this call leaves the object unchanged. The
   * method still has to exist because it overrides an ARActivityComponent method.
   */
  @Override
  public void inject(DropPinMarkers dropPinMarkers) {
    MembersInjectors.<DropPinMarkers>noOp().injectMembers(dropPinMarkers);
  }

  /**
   * A no-op like the DropPinMarkers overload: WebViewManager receives nothing from this component.
   */
  @Override
  public void inject(WebViewManager webViewManager) {
    MembersInjectors.<WebViewManager>noOp().injectMembers(webViewManager);
  }

  @Override
  public void inject(AbstractLoadingService abstractLoadingService) {
    abstractLoadingServiceMembersInjector.injectMembers(abstractLoadingService);
  }

  /**
   * SyncCallableService is filled with the parent-backed AbstractContentSyncer provider.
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
   * Factory also gets the no-op injector. Elsewhere Factory_Factory.create() only supplies Factory
   * instances to other injectors.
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
   * HandleTags, AnalyticsHolder and SliderMenu (the next two overloads) all use the no-op injector
   * and change nothing on the argument.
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
   * HttpAmpService receives no injection. Other classes obtain it through
   * HttpAmpService_Factory.create() in initialize.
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
   * Returns the DoubleCheck-cached MapController. Repeated calls on one component give the same
   * object, the one BaseActivityHelper's injector also receives.
   */
  @Override
  public MapController mapController() {
    return provideMapControllerProvider.get();
  }

  /**
   * Java picks the most specific overload from the argument's static type. A value typed only as
   * Activity lands here and receives nothing, even if it is at run time one of the activity
   * classes that have their own overload.
   */
  @Override
  public void inject(Activity activity) {
    MembersInjectors.<Activity>noOp().injectMembers(activity);
  }

  /**
   * AmpFragmentActivity is filled from the thirteen-argument injector. An argument whose static
   * type is this class takes this overload, not a more specific one.
   */
  @Override
  public void inject(AmpFragmentActivity ampFragmentActivity) {
    ampFragmentActivityMembersInjector.injectMembers(ampFragmentActivity);
  }

  @Override
  public void inject(AMPListActivity ampListActivity) {
    aMPListActivityMembersInjector.injectMembers(ampListActivity);
  }

  @Override
  public void inject(AMPActivity ampActivity) {
    aMPActivityMembersInjector.injectMembers(ampActivity);
  }

  /**
   * AmpMapActivity gets the cached activity helper, the location manager, the locally built
   * FriendFinderManager and a host factory.
   */
  @Override
  public void inject(AmpMapActivity ampMapActivity) {
    ampMapActivityMembersInjector.injectMembers(ampMapActivity);
  }

  @Override
  public void inject(LocationsActivity locationsActivity) {
    locationsActivityMembersInjector.injectMembers(locationsActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * This overload takes the HomeActivity imported from com.zenvevia.amp.lib. Its injector sets the
   * service manager, loading service and navigation manager.
   */
  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  /**
   * Injects the home-package HomeActivity, which has a different, two-provider member set from
   * com.zenvevia.amp.lib.HomeActivity above.
   */
  @Override
  public void inject(com.zenvevia.amp.lib.home.HomeActivity homeActivity) {
    otherHomeActivityMembersInjector.injectMembers(homeActivity);
  }

  /**
   * AbstractParkingMapActivity is filled with AmpMapActivity's four providers plus the
   * ParkingService provider.
   */
  @Override
  public void inject(AbstractParkingMapActivity abstractParkingMapActivity) {
    abstractParkingMapActivityMembersInjector.injectMembers(abstractParkingMapActivity);
  }

  @Override
  public void inject(TileMapActivity tileMapActivity) {
    tileMapActivityMembersInjector.injectMembers(tileMapActivity);
  }

  @Override
  public void inject(AMPExpandableListActivity ampExpandableListActivity) {
    aMPExpandableListActivityMembersInjector.injectMembers(ampExpandableListActivity);
  }

  @Override
  public void inject(NotificationActivity2 notificationActivity2) {
    notificationActivity2MembersInjector.injectMembers(notificationActivity2);
  }

  @Override
  public void inject(TutorialActivity tutorialActivity) {
    tutorialActivityMembersInjector.injectMembers(tutorialActivity);
  }

  @Override
  public void inject(ToggleMenuActivity toggleMenuActivity) {
    toggleMenuActivityMembersInjector.injectMembers(toggleMenuActivity);
  }

  @Override
  public void inject(FullScreenSponsorActivity fullScreenSponsorActivity) {
    fullScreenSponsorActivityMembersInjector.injectMembers(fullScreenSponsorActivity);
  }

  @Override
  public void inject(QrCaptureActivity qrCaptureActivity) {
    qrCaptureActivityMembersInjector.injectMembers(qrCaptureActivity);
  }

  @Override
  public void inject(AppDomainAccessManagementActivity appDomainAccessManagementActivity) {
    appDomainAccessManagementActivityMembersInjector.injectMembers(appDomainAccessManagementActivity);
  }

  /**
   * AmpFragment gets the six shared fragment providers. Subclasses with their own overload are
   * routed there only when passed with their own static type.
   */
  @Override
  public void inject(AmpFragment ampFragment) {
    ampFragmentMembersInjector.injectMembers(ampFragment);
  }

  @Override
  public void inject(ScorecardFragment scorecardFragment) {
    scorecardFragmentMembersInjector.injectMembers(scorecardFragment);
  }

  @Override
  public void inject(AbstractProfileFragment abstractProfileFragment) {
    abstractProfileFragmentMembersInjector.injectMembers(abstractProfileFragment);
  }

  @Override
  public void inject(CalendarFragment calendarFragment) {
    calendarFragmentMembersInjector.injectMembers(calendarFragment);
  }

  @Override
  public void inject(GridMenuFragment gridMenuFragment) {
    gridMenuFragmentMembersInjector.injectMembers(gridMenuFragment);
  }

  @Override
  public void inject(ArMapFragment arMapFragment) {
    arMapFragmentMembersInjector.injectMembers(arMapFragment);
  }

  @Override
  public void inject(GalleryFragment galleryFragment) {
    galleryFragmentMembersInjector.injectMembers(galleryFragment);
  }

  @Override
  public void inject(PageFragment pageFragment) {
    pageFragmentMembersInjector.injectMembers(pageFragment);
  }

  @Override
  public void inject(LocalRssFragment localRssFragment) {
    localRssFragmentMembersInjector.injectMembers(localRssFragment);
  }

  @Override
  public void inject(EventFragment eventFragment) {
    eventFragmentMembersInjector.injectMembers(eventFragment);
  }

  @Override
  public void inject(StaggeredTileFragment staggeredTileFragment) {
    staggeredTileFragmentMembersInjector.injectMembers(staggeredTileFragment);
  }

  /**
   * Fills an AbstractMenuFragment with the eight-provider menu prefix. The same prefix also starts
   * the injectors of its sibling menu fragments.
   */
  @Override
  public void inject(AbstractMenuFragment abstractMenuFragment) {
    abstractMenuFragmentMembersInjector.injectMembers(abstractMenuFragment);
  }

  @Override
  public void inject(TourFragment tourFragment) {
    tourFragmentMembersInjector.injectMembers(tourFragment);
  }

  /**
   * Uses the injector holding the inline custom tour adapter factory from initialize.
   */
  @Override
  public void inject(CustomTourFragment customTourFragment) {
    customTourFragmentMembersInjector.injectMembers(customTourFragment);
  }

  /**
   * Uses the injector holding the inline social tour adapter factory and the appended location
   * manager.
   */
  @Override
  public void inject(SocialTourMenuFragment socialTourMenuFragment) {
    socialTourMenuFragmentMembersInjector.injectMembers(socialTourMenuFragment);
  }

  @Override
  public void inject(LocalRssMenuFragment localRssMenuFragment) {
    localRssMenuFragmentMembersInjector.injectMembers(localRssMenuFragment);
  }

  @Override
  public void inject(RotatingImageMenuFragment rotatingImageMenuFragment) {
    rotatingImageMenuFragmentMembersInjector.injectMembers(rotatingImageMenuFragment);
  }

  @Override
  public void inject(SubscribeFragment subscribeFragment) {
    subscribeFragmentMembersInjector.injectMembers(subscribeFragment);
  }

  @Override
  public void inject(UrlFragment urlFragment) {
    urlFragmentMembersInjector.injectMembers(urlFragment);
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    menuFragmentMembersInjector.injectMembers(menuFragment);
  }

  @Override
  public void inject(FavoritableMenuFragment favoritableMenuFragment) {
    favoritableMenuFragmentMembersInjector.injectMembers(favoritableMenuFragment);
  }

  @Override
  public void inject(ChallengeInstructionsFragment challengeInstructionsFragment) {
    challengeInstructionsFragmentMembersInjector.injectMembers(challengeInstructionsFragment);
  }

  @Override
  public void inject(ChallengeObjectiveDetailFragment challengeObjectiveDetailFragment) {
    challengeObjectiveDetailFragmentMembersInjector.injectMembers(challengeObjectiveDetailFragment);
  }

  @Override
  public void inject(ChallengeObjectiveTriviaListFragment challengeObjectiveTriviaListFragment) {
    challengeObjectiveTriviaListFragmentMembersInjector.injectMembers(challengeObjectiveTriviaListFragment);
  }

  @Override
  public void inject(FriendFinderFragment friendFinderFragment) {
    friendFinderFragmentMembersInjector.injectMembers(friendFinderFragment);
  }

  @Override
  public void inject(AccordionMenuFragment accordionMenuFragment) {
    accordionMenuFragmentMembersInjector.injectMembers(accordionMenuFragment);
  }

  @Override
  public void inject(NearestLocationFragment nearestLocationFragment) {
    nearestLocationFragmentMembersInjector.injectMembers(nearestLocationFragment);
  }

  @Override
  public void inject(NearestLocationMenuFragment nearestLocationMenuFragment) {
    nearestLocationMenuFragmentMembersInjector.injectMembers(nearestLocationMenuFragment);
  }

  @Override
  public void inject(SlideMenuFragment slideMenuFragment) {
    slideMenuFragmentMembersInjector.injectMembers(slideMenuFragment);
  }

  @Override
  public void inject(GoogleMapFragment googleMapFragment) {
    googleMapFragmentMembersInjector.injectMembers(googleMapFragment);
  }

  /**
   * Fills the inbox with MessageManager, the raw-typed message adapter provider and the formatter
   * on top of the menu prefix.
   */
  @Override
  public void inject(MessageInboxFragment messageInboxFragment) {
    messageInboxFragmentMembersInjector.injectMembers(messageInboxFragment);
  }

  @Override
  public void inject(PostcardFragment postcardFragment) {
    postcardFragmentMembersInjector.injectMembers(postcardFragment);
  }

  @Override
  public void inject(AmpExpandableListFragment ampExpandableListFragment) {
    ampExpandableListFragmentMembersInjector.injectMembers(ampExpandableListFragment);
  }

  @Override
  public void inject(TwitterFragment twitterFragment) {
    twitterFragmentMembersInjector.injectMembers(twitterFragment);
  }

  @Override
  public void inject(AmpListFragment ampListFragment) {
    ampListFragmentMembersInjector.injectMembers(ampListFragment);
  }

  @Override
  public void inject(MultipleDaysFragment multipleDaysFragment) {
    multipleDaysFragmentMembersInjector.injectMembers(multipleDaysFragment);
  }

  @Override
  public void inject(PbnProfileFragment pbnProfileFragment) {
    pbnProfileFragmentMembersInjector.injectMembers(pbnProfileFragment);
  }

  @Override
  public void inject(ProfilePostModFragment profilePostModFragment) {
    profilePostModFragmentMembersInjector.injectMembers(profilePostModFragment);
  }

  /**
   * The schedule overloads here, and the ARFragment overload, use injectors built with identical
   * argument lists and one shared adapter provider.
   */
  @Override
  public void inject(AbstractScheduleFragment abstractScheduleFragment) {
    abstractScheduleFragmentMembersInjector.injectMembers(abstractScheduleFragment);
  }

  @Override
  public void inject(DayEventFragment dayEventFragment) {
    dayEventFragmentMembersInjector.injectMembers(dayEventFragment);
  }

  @Override
  public void inject(ScheduleFragment scheduleFragment) {
    scheduleFragmentMembersInjector.injectMembers(scheduleFragment);
  }

  @Override
  public void inject(MixedMenuFragment mixedMenuFragment) {
    mixedMenuFragmentMembersInjector.injectMembers(mixedMenuFragment);
  }

  @Override
  public void inject(DailyTabsFragment dailyTabsFragment) {
    dailyTabsFragmentMembersInjector.injectMembers(dailyTabsFragment);
  }

  @Override
  public void inject(DataCollectionFragment dataCollectionFragment) {
    dataCollectionFragmentMembersInjector.injectMembers(dataCollectionFragment);
  }

  @Override
  public void inject(SurveyFragment surveyFragment) {
    surveyFragmentMembersInjector.injectMembers(surveyFragment);
  }

  @Override
  public void inject(ToggleMenuFragment toggleMenuFragment) {
    toggleMenuFragmentMembersInjector.injectMembers(toggleMenuFragment);
  }

  @Override
  public void inject(ChallengeCompletionFragment challengeCompletionFragment) {
    challengeCompletionFragmentMembersInjector.injectMembers(challengeCompletionFragment);
  }

  @Override
  public void inject(FilterRSSFragment filterRSSFragment) {
    filterRSSFragmentMembersInjector.injectMembers(filterRSSFragment);
  }

  @Override
  public void inject(CarouselMenuFragment carouselMenuFragment) {
    carouselMenuFragmentMembersInjector.injectMembers(carouselMenuFragment);
  }

  @Override
  public void inject(MenuManager menuManager) {
    menuManagerMembersInjector.injectMembers(menuManager);
  }

  @Override
  public void inject(AmpMapView ampMapView) {
    ampMapViewMembersInjector.injectMembers(ampMapView);
  }

  @Override
  public void inject(MapStateDelegate mapStateDelegate) {
    mapStateDelegateMembersInjector.injectMembers(mapStateDelegate);
  }

  @Override
  public void inject(ChallengeObjectiveMenuAdapter challengeObjectiveMenuAdapter) {
    challengeObjectiveMenuAdapterMembersInjector.injectMembers(challengeObjectiveMenuAdapter);
  }

  @Override
  public void inject(AdvancedParkingMapPlugin advancedParkingMapPlugin) {
    advancedParkingMapPluginMembersInjector.injectMembers(advancedParkingMapPlugin);
  }

  @Override
  public void inject(LocationDelegate locationDelegate) {
    locationDelegateMembersInjector.injectMembers(locationDelegate);
  }

  @Override
  public void inject(KindleMapController kindleMapController) {
    kindleMapControllerMembersInjector.injectMembers(kindleMapController);
  }

  @Override
  public void inject(FriendFinderPlugin friendFinderPlugin) {
    friendFinderPluginMembersInjector.injectMembers(friendFinderPlugin);
  }

  /**
   * ChallengesDirectionsPlugin gets the no-op injector, although a cached instance of it is
   * supplied to the challenges direction toolbar injector.
   */
  @Override
  public void inject(ChallengesDirectionsPlugin challengesDirectionsPlugin) {
    MembersInjectors.<ChallengesDirectionsPlugin>noOp().injectMembers(challengesDirectionsPlugin);
  }

  @Override
  public void inject(DirectionToolbarPlugin directionToolbarPlugin) {
    directionToolbarPluginMembersInjector.injectMembers(directionToolbarPlugin);
  }

  @Override
  public void inject(StaticHeaderManager staticHeaderManager) {
    staticHeaderManagerMembersInjector.injectMembers(staticHeaderManager);
  }

  @Override
  public void inject(AmpAdapter ampAdapter) {
    ampAdapterMembersInjector.injectMembers(ampAdapter);
  }

  @Override
  public void inject(ImageMenuAdapter imageMenuAdapter) {
    imageMenuAdapterMembersInjector.injectMembers(imageMenuAdapter);
  }

  /**
   * Injects into a TourAdapter that the caller created. tourAdapterMembersInjector is the same
   * injector that tourAdapterProvider's factory received.
   */
  @Override
  public void inject(TourFragment.TourAdapter tourAdapter) {
    tourAdapterMembersInjector.injectMembers(tourAdapter);
  }

  @Override
  public void inject(AbstractTileAdapter abstractTileAdapter) {
    abstractTileAdapterMembersInjector.injectMembers(abstractTileAdapter);
  }

  /**
   * Fills a caller-created GalleryAdapter with the same injector that GalleryAdapter_Factory
   * received in initialize.
   */
  @Override
  public void inject(GalleryAdapter galleryAdapter) {
    galleryAdapterMembersInjector.injectMembers(galleryAdapter);
  }

  /**
   * Sets the friend finder, sponsor and loading-service dependencies on a caller-supplied
   * PostLaunchTask. The cached providePostLaunchTaskProvider is a separate source.
   */
  @Override
  public void inject(PostLaunchTask postLaunchTask) {
    postLaunchTaskMembersInjector.injectMembers(postLaunchTask);
  }

  /**
   * Fills a caller-supplied BaseActivityHelper. The cached helper handed to activities comes
   * instead from provideActivityHelperProvider.
   */
  @Override
  public void inject(BaseActivityHelper baseActivityHelper) {
    baseActivityHelperMembersInjector.injectMembers(baseActivityHelper);
  }

  @Override
  public void inject(AmpWebViewClient ampWebViewClient) {
    ampWebViewClientMembersInjector.injectMembers(ampWebViewClient);
  }

  /**
   * Hands the sixteen map providers to the caller's MapLifecycleHelper. The noOp-backed plugin
   * providers among them supply plugins that received no injection.
   */
  @Override
  public void inject(MapLifecycleHelper mapLifecycleHelper) {
    mapLifecycleHelperMembersInjector.injectMembers(mapLifecycleHelper);
  }

  @Override
  public void inject(KmlPlugin kmlPlugin) {
    kmlPluginMembersInjector.injectMembers(kmlPlugin);
  }

  @Override
  public void inject(TourPlugin tourPlugin) {
    tourPluginMembersInjector.injectMembers(tourPlugin);
  }

  @Override
  public void inject(MarkerCardPlugin markerCardPlugin) {
    markerCardPluginMembersInjector.injectMembers(markerCardPlugin);
  }

  @Override
  public void inject(MyLocationDelegate myLocationDelegate) {
    myLocationDelegateMembersInjector.injectMembers(myLocationDelegate);
  }

  @Override
  public void inject(ToolbarPlugin toolbarPlugin) {
    toolbarPluginMembersInjector.injectMembers(toolbarPlugin);
  }

  @Override
  public void inject(ChallengesDirectionToolbarPlugin challengesDirectionToolbarPlugin) {
    challengesDirectionToolbarPluginMembersInjector.injectMembers(challengesDirectionToolbarPlugin);
  }

  /**
   * ActionButtonsPlugin gets the no-op injector, matching the noOp-based factory behind
   * actionButtonsPluginProvider.
   */
  @Override
  public void inject(ActionButtonsPlugin actionButtonsPlugin) {
    MembersInjectors.<ActionButtonsPlugin>noOp().injectMembers(actionButtonsPlugin);
  }

  @Override
  public void inject(ParkingMapView parkingMapView) {
    parkingMapViewMembersInjector.injectMembers(parkingMapView);
  }

  @Override
  public void inject(AgeGateFragment ageGateFragment) {
    ageGateFragmentMembersInjector.injectMembers(ageGateFragment);
  }

  /**
   * ARFragment is filled with the schedule-fragment argument set, including the shared
   * AbstractScheduleFragment adapter provider.
   */
  @Override
  public void inject(ARFragment fragment) {
    aRFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * ARActivity is filled with the same thirteen dependencies as AmpFragmentActivity, from this
   * component's caches.
   */
  @Override
  public void inject(ARActivity activity) {
    aRActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. Setters can be called in any order and repeated, the last
   * value wins, and build() checks that both were set.
   */
  public static final class Builder {
    /**
     * Supplies every ActivityModule factory used in initialize, including all the
     * DoubleCheck-wrapped ones.
     */
    private ActivityModule activityModule;
  
    /**
     * Parent component behind the seven provider classes at the end of this class. It is never
     * called during build itself, only on later get() calls.
     */
    private ARApplicationComponent aRApplicationComponent;
  
    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {  
    }
  
    /**
     * Each call constructs a new component from the current fields. Calling build() twice gives
     * two independent components with separate cached objects.
     */
    public ARActivityComponent build() {  
      // For example, builder().aRApplicationComponent(app).build() throws IllegalStateException
      // whose message is ActivityModule's canonical class name followed by " must be set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Checked second, so when both inputs are missing the exception names ActivityModule.
      if (aRApplicationComponent == null) {
        throw new IllegalStateException(ARApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerARActivityComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {  
      // Preconditions.checkNotNull throws NullPointerException at once on null. build() can
      // therefore only fail on a value that was never set, not on one set to null.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    public Builder aRApplicationComponent(ARApplicationComponent aRApplicationComponent) {  
      // Same immediate null rejection as activityModule. Returning this lets the two setters be
      // chained before build().
      this.aRApplicationComponent = Preconditions.checkNotNull(aRApplicationComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's contentSyncer() method to the Provider interface so it can be passed to
   * injectors. It holds only the parent reference and keeps no cached value.
   */
  private static class AbstractContentSyncerProvider implements Provider<AbstractContentSyncer> {
    private final ARApplicationComponent aRApplicationComponent;
  
    AbstractContentSyncerProvider(ARApplicationComponent aRApplicationComponent) {  
      this.aRApplicationComponent = aRApplicationComponent;
    }
  
    @Override
    public AbstractContentSyncer get() {  
      // A null from the parent raises NullPointerException with this message when get() is called,
      // not when the component is built.
      return Preconditions.checkNotNull(aRApplicationComponent.contentSyncer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider view of the parent's navigationManager(). It is called again on every get().
   */
  private static class NavigationManagerProvider implements Provider<NavigationManager> {
    private final ARApplicationComponent aRApplicationComponent;
  
    NavigationManagerProvider(ARApplicationComponent aRApplicationComponent) {  
      this.aRApplicationComponent = aRApplicationComponent;
    }
  
    @Override
    public NavigationManager get() {  
      // Null check identical to AbstractContentSyncerProvider. It runs on every injection that
      // asks this provider for a value.
      return Preconditions.checkNotNull(aRApplicationComponent.navigationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider view of the parent's imageLoader(), with no caching in this class.
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final ARApplicationComponent aRApplicationComponent;
  
    ImageLoaderProvider(ARApplicationComponent aRApplicationComponent) {  
      this.aRApplicationComponent = aRApplicationComponent;
    }
  
    @Override
    public ImageLoader get() {  
      return Preconditions.checkNotNull(aRApplicationComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider view of the parent's locationManager(). It is the source behind
   * locationManagerProvider and the locationManager() provision method.
   */
  private static class AmpLocationManagerProvider implements Provider<AmpLocationManager> {
    private final ARApplicationComponent aRApplicationComponent;
  
    AmpLocationManagerProvider(ARApplicationComponent aRApplicationComponent) {  
      this.aRApplicationComponent = aRApplicationComponent;
    }
  
    @Override
    public AmpLocationManager get() {  
      return Preconditions.checkNotNull(aRApplicationComponent.locationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider view of the parent's eventService(), read by the schedule, calendar, event and
   * navigation injectors.
   */
  private static class EventServiceProvider implements Provider<EventService> {
    private final ARApplicationComponent aRApplicationComponent;
  
    EventServiceProvider(ARApplicationComponent aRApplicationComponent) {  
      this.aRApplicationComponent = aRApplicationComponent;
    }
  
    @Override
    public EventService get() {  
      return Preconditions.checkNotNull(aRApplicationComponent.eventService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider view of the parent's getHeaderFactory(). It is separate from
   * headerFactoryMembersInjector, which fills HeaderFactory objects passed to inject.
   */
  private static class HeaderFactoryProvider implements Provider<HeaderFactory> {
    private final ARApplicationComponent aRApplicationComponent;
  
    HeaderFactoryProvider(ARApplicationComponent aRApplicationComponent) {  
      this.aRApplicationComponent = aRApplicationComponent;
    }
  
    @Override
    public HeaderFactory get() {  
      return Preconditions.checkNotNull(aRApplicationComponent.getHeaderFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Provider view of the parent's getStaticHeaderManager(), read by almost every fragment injector
   * and by MenuManager's injector.
   */
  private static class StaticHeaderManagerProvider implements Provider<StaticHeaderManager> {
    private final ARApplicationComponent aRApplicationComponent;
  
    StaticHeaderManagerProvider(ARApplicationComponent aRApplicationComponent) {  
      this.aRApplicationComponent = aRApplicationComponent;
    }
  
    @Override
    public StaticHeaderManager get() {  
      return Preconditions.checkNotNull(aRApplicationComponent.getStaticHeaderManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
