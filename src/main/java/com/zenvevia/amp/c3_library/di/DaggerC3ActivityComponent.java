/*
 * Wires the per-activity object graph for the library's activities, fragments, services, adapters
 * and map plugins. A Builder collects an ActivityModule and a parent C3ApplicationComponent. The
 * private constructor runs initialize and then initialize2, which store Providers and
 * MembersInjectors in fields, each built from fields assigned before it. Seven nested Provider
 * classes forward seven bindings to the parent component and reject a null answer, while the
 * ActivityModule bindings wrapped in DoubleCheck are built lazily, once per component. Callers
 * fetch shared objects through the accessor methods, or pass an object they created to the
 * matching inject overload, which runs the stored injector on it.
 */
package com.zenvevia.amp.c3_library.di;

import android.app.Activity;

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

/**
 * The fields are not final because Java only allows final fields to be assigned in the constructor
 * or an initializer, and these are assigned inside initialize and initialize2; nothing else in the
 * class writes them. Provider fields are dependencies that are passed on to injectors and
 * accessors. MembersInjector fields are what the inject overloads run. A Provider wrapped in
 * DoubleCheck holds a single cached instance for the life of this component object.
 */
public final class DaggerC3ActivityComponent implements C3ActivityComponent {
  /**
   * Read only by inject(LoadingActivity). It is built from ten dependencies, and several of them
   * are the cached ActivityModule bindings that the other activity injectors also receive.
   */
  private MembersInjector<LoadingActivity> loadingActivityMembersInjector;

  /**
   * Used only to build concreteContentSyncerProvider, so ContentSyncer objects from that provider
   * are filled from ServiceToTableMap_Factory and HttpAmpService_Factory. No inject overload in
   * this class reads it.
   */
  private MembersInjector<ContentSyncer> contentSyncerMembersInjector;

  /**
   * Parent-component binding typed as AbstractContentSyncer. Each get() calls
   * c3ApplicationComponent.contentSyncer() again and throws NullPointerException if that returns
   * null. It is returned by contentSyncer() and passed to the SyncCallableService injector.
   */
  private Provider<AbstractContentSyncer> contentSyncerProvider;

  /**
   * Local ContentSyncer binding, separate from contentSyncerProvider: it is built in this
   * component from ContentSyncer_Factory and read only by the EventManager injector. As a result,
   * EventManager and SyncCallableService get their syncers from different sources.
   */
  private Provider<ContentSyncer> concreteContentSyncerProvider;

  private MembersInjector<AbstractLoadingService> abstractLoadingServiceMembersInjector;

  /**
   * Filled with the parent's contentSyncerProvider, not the local concreteContentSyncerProvider. A
   * SyncCallableService passed to inject therefore sees whatever syncer the parent component hands
   * out.
   */
  private MembersInjector<SyncCallableService> syncCallableServiceMembersInjector;

  /**
   * Parent-component NavigationManager, the dependency most widely shared here. It is not cached
   * in this component: each get() asks the parent again, so whether callers see one object depends
   * on the parent's own binding.
   */
  private Provider<NavigationManager> navigationManagerProvider;

  private MembersInjector<LoadingService> loadingServiceMembersInjector;

  /**
   * Unscoped LoadingService binding built from loadingServiceMembersInjector. It is not wrapped in
   * DoubleCheck, so this component adds no caching. The activity injectors and the
   * CheckRevisionTask injector read it, so it has to be assigned before any of them.
   */
  private Provider<LoadingService> loadingServiceProvider;

  /**
   * DoubleCheck-wrapped ActivityModule binding. The first get() asks the module, and later calls
   * return that same SyncCallableService. The loading services, the activity injectors,
   * SubscribeFragment and AgeGateFragment therefore share one instance per component.
   */
  private Provider<SyncCallableService> provideSyncCallableSvcProvider;

  private MembersInjector<SendLocationService> sendLocationServiceMembersInjector;

  /**
   * Parent-component AmpLocationManager, forwarded through AppLocationManagerProvider with a null
   * check. It is passed to activity, fragment, adapter and map-plugin injectors and returned by
   * locationManager().
   */
  private Provider<AmpLocationManager> locationManagerProvider;

  private MembersInjector<AmpImageDownloader> ampImageDownloaderMembersInjector;

  private MembersInjector<SubmitFormTask> submitFormTaskMembersInjector;

  /**
   * Parent-component ImageLoader from the Universal Image Loader library. Each get() goes through
   * AppImageLoaderProvider, which fails with NullPointerException if the parent returns null
   * instead of passing the null on to an injector.
   */
  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * DoubleCheck-wrapped, so the DownloadMessagesCallable from ActivityModule is created on first
   * use. After that it is shared by the activity injectors, SubscribeFragment, PostLoadingService
   * and AgeGateFragment within one component.
   */
  private Provider<DownloadMessagesCallable> provideDownloadMessageCallableProvider;

  private MembersInjector<LibraryApplication> libraryApplicationMembersInjector;

  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  private Provider<AmpWebViewClient> provideAmpWebViewClientProvider;

  private MembersInjector<HeaderFactory> headerFactoryMembersInjector;

  private MembersInjector<RegisterUser> registerUserMembersInjector;

  private MembersInjector<EventManager> eventManagerMembersInjector;

  private MembersInjector<DownloadMessagesCallable> downloadMessagesCallableMembersInjector;

  private MembersInjector<MessageReceiver> messageReceiverMembersInjector;

  private MembersInjector<FriendFinderService> friendFinderServiceMembersInjector;

  /**
   * Parent-component EventService. It is used by the schedule, calendar, event and mixed-menu
   * injectors, and also by LoadingService, NavigationManagerImpl, BaseActivityHelper,
   * SubscribeFragment and AppDomainAccessManagementActivity.
   */
  private Provider<EventService> eventServiceProvider;

  private MembersInjector<AmpLocationManager> ampLocationManagerMembersInjector;

  private MembersInjector<CheckRevisionTask> checkRevisionTaskMembersInjector;

  private MembersInjector<ParkingService> parkingServiceMembersInjector;

  private MembersInjector<CustomMapSource> customMapSourceMembersInjector;

  private MembersInjector<AdapterFormatter> adapterFormatterMembersInjector;

  private MembersInjector<AbstractContentSyncer> abstractContentSyncerMembersInjector;

  private MembersInjector<NavigationManagerImpl> navigationManagerImplMembersInjector;

  private MembersInjector<SponsorService> sponsorServiceMembersInjector;

  /**
   * getHeaderFactoryProvider and getStaticHeaderManagerProvider come from the parent component.
   * Separately, headerFactoryMembersInjector and staticHeaderManagerMembersInjector fill
   * HeaderFactory and StaticHeaderManager objects that callers pass to inject. The accessors in
   * this class return the parent's objects without running those injectors on them.
   */
  private Provider<HeaderFactory> getHeaderFactoryProvider;

  private Provider<StaticHeaderManager> getStaticHeaderManagerProvider;

  private MembersInjector<InitializeBeacons> initializeBeaconsMembersInjector;

  private MembersInjector<PushListenerService> pushListenerServiceMembersInjector;

  private MembersInjector<ImageFinder> imageFinderMembersInjector;

  private MembersInjector<TileFactory> tileFactoryMembersInjector;

  private MembersInjector<ImageManager> imageManagerMembersInjector;

  /**
   * DoubleCheck-wrapped MapController from ActivityModule. Only mapController() and the
   * BaseActivityHelper injector read it, so both see the same controller instance within one
   * component.
   */
  private Provider<MapController> provideMapControllerProvider;

  /**
   * DoubleCheck-wrapped BaseActivityHelper from ActivityModule, shared by the activity injectors.
   * Objects passed to inject(BaseActivityHelper) are filled by baseActivityHelperMembersInjector
   * instead; this class does not run that injector on the module's helper.
   */
  private Provider<BaseActivityHelper> provideActivityHelperProvider;

  /**
   * Both this and the post-launch provider are DoubleCheck-wrapped. The four activity injectors
   * that take them therefore share one CheckRevisionTask and one PostLaunchTask per component.
   */
  private Provider<CheckRevisionTask> provideCheckRevisionTaskProvider;

  private Provider<PostLaunchTask> providePostLaunchTaskProvider;

  private MembersInjector<AmpFragmentActivity> ampFragmentActivityMembersInjector;

  /**
   * Unscoped SponsorService from SponsorService_Factory, not wrapped in DoubleCheck. It feeds many
   * fragment injectors and several activity injectors, as well as SponsorLoadingService,
   * PostLaunchTask and MapLifecycleHelper.
   */
  private Provider<SponsorService> sponsorServiceProvider;

  private MembersInjector<AMPListActivity> aMPListActivityMembersInjector;

  private MembersInjector<AMPActivity> aMPActivityMembersInjector;

  /**
   * Unscoped FriendFinderManager, whose instances are filled by the HostProvider-only injector. It
   * is read by the map activities, FriendFinderFragment, PostLaunchTask, and the toolbar,
   * direction-toolbar and friend-finder plugin injectors.
   */
  private Provider<FriendFinderManager> friendFinderManagerProvider;

  private MembersInjector<FriendFinderManager> friendFinderManagerMembersInjector;

  private MembersInjector<AmpMapActivity> ampMapActivityMembersInjector;

  /**
   * ActivityModule MenuAdapter binding without DoubleCheck, so this component does not cache it.
   * It is read by the menu, schedule, survey and LocationsActivity injectors.
   */
  private Provider<MenuAdapter> provideMenuAdapterProvider;

  private MembersInjector<LocationsActivity> locationsActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private MembersInjector<com.zenvevia.amp.lib.home.HomeActivity> homeScreenActivityMembersInjector;

  private Provider<ParkingService> parkingServiceProvider;

  private MembersInjector<AbstractParkingMapActivity> abstractParkingMapActivityMembersInjector;

  private MembersInjector<TileMapActivity> tileMapActivityMembersInjector;

  private MembersInjector<AMPExpandableListActivity> aMPExpandableListActivityMembersInjector;

  private MembersInjector<NotificationActivity2> notificationActivity2MembersInjector;

  private MembersInjector<TutorialActivity> tutorialActivityMembersInjector;

  private MembersInjector<ToggleMenuActivity> toggleMenuActivityMembersInjector;

  private MembersInjector<FullScreenSponsorActivity> fullScreenSponsorActivityMembersInjector;

  private MembersInjector<QrCaptureActivity> qrCaptureActivityMembersInjector;

  private MembersInjector<AppDomainAccessManagementActivity>
      appDomainAccessManagementActivityMembersInjector;

  private MembersInjector<AmpFragment> ampFragmentMembersInjector;

  /**
   * Built from registerUserMembersInjector and read only by the ScorecardFragment injector.
   * RegisterUser objects passed to inject(RegisterUser) are filled by that same injector.
   */
  private Provider<RegisterUser> registerUserProvider;

  private MembersInjector<ScorecardFragment> scorecardFragmentMembersInjector;

  private MembersInjector<AbstractProfileFragment> abstractProfileFragmentMembersInjector;

  private MembersInjector<CalendarFragment> calendarFragmentMembersInjector;

  /**
   * Read only by the GridMenuFragment injector. It has no DoubleCheck, so any caching is up to
   * ActivityModule.
   */
  private Provider<ImageMenuAdapter> provideImageMenuAdapterProvider;

  private MembersInjector<GridMenuFragment> gridMenuFragmentMembersInjector;

  private MembersInjector<ArMapFragment> arMapFragmentMembersInjector;

  /**
   * Unscoped AdapterFormatter whose instances are filled by adapterFormatterMembersInjector with
   * the ImageLoader and a BillingManager. It is passed to the adapter injectors and to the
   * AccordionMenuFragment and MessageInboxFragment injectors.
   */
  private Provider<AdapterFormatter> adapterFormatterProvider;

  private MembersInjector<GalleryAdapter> galleryAdapterMembersInjector;

  /**
   * DoubleCheck-wrapped Activity from ActivityModule. Every adapter factory in this class receives
   * this one provider, so any Activity those factories obtain from it is the same object for the
   * life of the component.
   */
  private Provider<Activity> activityProvider;

  private Provider<GalleryAdapter> galleryAdapterProvider;

  private MembersInjector<GalleryFragment> galleryFragmentMembersInjector;

  /**
   * ActivityModule MenuManager binding, not wrapped in DoubleCheck. MenuManager objects passed to
   * inject(MenuManager) go through menuManagerMembersInjector, which this provider does not use.
   */
  private Provider<MenuManager> menuManagerProvider;

  private MembersInjector<PageFragment> pageFragmentMembersInjector;

  private MembersInjector<LocalRssFragment> localRssFragmentMembersInjector;

  private MembersInjector<EventFragment> eventFragmentMembersInjector;

  private MembersInjector<StaggeredTileAdapter> staggeredTileAdapterMembersInjector;

  private Provider<StaggeredTileAdapter> staggeredTileAdapterProvider;

  private MembersInjector<StaggeredTileFragment> staggeredTileFragmentMembersInjector;

  private MembersInjector<AbstractMenuFragment> abstractMenuFragmentMembersInjector;

  private MembersInjector<TourFragment.TourAdapter> tourAdapterMembersInjector;

  /**
   * One TourAdapter provider shared by the TourFragment, CustomTourFragment and
   * SocialTourMenuFragment injectors. It is unscoped, so this component keeps no single adapter
   * for them.
   */
  private Provider<TourFragment.TourAdapter> tourAdapterProvider;

  private MembersInjector<TourFragment> tourFragmentMembersInjector;

  private MembersInjector<CustomTourFragment> customTourFragmentMembersInjector;

  private MembersInjector<SocialTourMenuFragment> socialTourMenuFragmentMembersInjector;

  private MembersInjector<LocalRssMenuFragment> localRssMenuFragmentMembersInjector;

  private MembersInjector<RotatingImageMenuFragment> rotatingImageMenuFragmentMembersInjector;

  private MembersInjector<SubscribeFragment> subscribeFragmentMembersInjector;

  private MembersInjector<UrlFragment> urlFragmentMembersInjector;

  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  private MembersInjector<FavoritableMenuFragment.FavoritableMenuAdapter>
      favoritableMenuAdapterMembersInjector;

  private Provider<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableMenuAdapterProvider;

  private MembersInjector<FavoritableMenuFragment> favoritableMenuFragmentMembersInjector;

  private MembersInjector<ChallengeInstructionsFragment> challengeInstructionsFragmentMembersInjector;

  private MembersInjector<ChallengeDetailMenuAdapter> challengeDetailMenuAdapterMembersInjector;

  private Provider<ChallengeDetailMenuAdapter> challengeDetailMenuAdapterProvider;

  private MembersInjector<ChallengeObjectiveDetailFragment>
      challengeObjectiveDetailFragmentMembersInjector;

  private MembersInjector<ChallengeObjectiveTriviaListFragment>
      challengeObjectiveTriviaListFragmentMembersInjector;

  private MembersInjector<FriendFinderFragment> friendFinderFragmentMembersInjector;

  private MembersInjector<AccordionMenuFragment> accordionMenuFragmentMembersInjector;

  private MembersInjector<NearestLocationFragment.NearestLocationAdapter>
      nearestLocationAdapterMembersInjector;

  private Provider<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterProvider;

  private MembersInjector<NearestLocationFragment> nearestLocationFragmentMembersInjector;

  private MembersInjector<NearestLocationMenuFragment.NearestLocationMenuAdapter>
      nearestLocationMenuAdapterMembersInjector;

  private Provider<NearestLocationMenuFragment.NearestLocationMenuAdapter>
      nearestLocationMenuAdapterProvider;

  private MembersInjector<NearestLocationMenuFragment> nearestLocationMenuFragmentMembersInjector;

  private MembersInjector<SlideMenuFragment> slideMenuFragmentMembersInjector;

  private Provider<MapLifecycleHelper> provideMapLifecycleHelperProvider;

  private MembersInjector<GoogleMapFragment> googleMapFragmentMembersInjector;

  private MembersInjector<MessageManager> messageManagerMembersInjector;

  private Provider<MessageManager> messageManagerProvider;

  /**
   * Injector and factory for MessageInboxFragment.MessageAdapter, both declared as raw types. The
   * provider is read only by the MessageInboxFragment injector.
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

  private MembersInjector<MultipleDaysFragment.MultipleDaysAdapter>
      multipleDaysAdapterMembersInjector;

  private Provider<MultipleDaysFragment.MultipleDaysAdapter> multipleDaysAdapterProvider;

  private MembersInjector<MultipleDaysFragment> multipleDaysFragmentMembersInjector;

  private MembersInjector<PbnProfileFragment> pbnProfileFragmentMembersInjector;

  private MembersInjector<ProfilePostModFragment> profilePostModFragmentMembersInjector;

  private MembersInjector<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterMembersInjector;

  private Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider;

  private MembersInjector<AbstractScheduleFragment> abstractScheduleFragmentMembersInjector;

  private MembersInjector<DayEventFragment> dayEventFragmentMembersInjector;

  private MembersInjector<ScheduleFragment> scheduleFragmentMembersInjector;

  private MembersInjector<MixedMenuFragment> mixedMenuFragmentMembersInjector;

  private MembersInjector<DailyTabsFragment.ScheduleAdapter> scheduleAdapterMembersInjector2;

  /**
   * The numeric suffix separates DailyTabsFragment.ScheduleAdapter from
   * AbstractScheduleFragment.ScheduleAdapter, a different nested class whose fields use the same
   * base name. Only the DailyTabsFragment injector reads this provider.
   */
  private Provider<DailyTabsFragment.ScheduleAdapter> scheduleAdapterProvider2;

  private MembersInjector<DailyTabsFragment> dailyTabsFragmentMembersInjector;

  private MembersInjector<DataCollectionFragment> dataCollectionFragmentMembersInjector;

  private MembersInjector<SurveyFragment> surveyFragmentMembersInjector;

  private MembersInjector<ToggleMenuFragment> toggleMenuFragmentMembersInjector;

  private MembersInjector<ChallengeCompletionFragment> challengeCompletionFragmentMembersInjector;

  private MembersInjector topicArrayAdapterMembersInjector;

  private Provider topicArrayAdapterProvider;

  private MembersInjector<FilterRSSFragment> filterRSSFragmentMembersInjector;

  private MembersInjector<CarouselMenuFragment> carouselMenuFragmentMembersInjector;

  private MembersInjector<MenuManager> menuManagerMembersInjector;

  private MembersInjector<AmpMapView> ampMapViewMembersInjector;

  private MembersInjector<MapStateDelegate> mapStateDelegateMembersInjector;

  private MembersInjector<ChallengeObjectiveMenuAdapter> challengeObjectiveMenuAdapterMembersInjector;

  private MembersInjector<AdvancedParkingMapPlugin> advancedParkingMapPluginMembersInjector;

  private MembersInjector<LocationDelegate> locationDelegateMembersInjector;

  private MembersInjector<KindleMapController> kindleMapControllerMembersInjector;

  private MembersInjector<FriendMarkers> friendMarkersMembersInjector;

  private Provider<FriendMarkers> friendMarkersProvider;

  private MembersInjector<FriendFinderPlugin> friendFinderPluginMembersInjector;

  /**
   * DoubleCheck-wrapped DirectionsPlugin, read only by the DirectionToolbarPlugin injector.
   * ChallengesDirectionsPlugin has its own separate cached provider.
   */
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

  private MembersInjector<BaseActivityHelper> baseActivityHelperMembersInjector;

  private MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector;

  private Provider<LocationDelegate> locationDelegateProvider;

  /**
   * DoubleCheck-wrapped MapSettings, read only by the MapLifecycleHelper injector, so a helper
   * always receives the single settings object this component holds.
   */
  private Provider<MapSettings> provideMapSettingsProvider;

  private MembersInjector<TourPlugin> tourPluginMembersInjector;

  private Provider<TourPlugin> tourPluginProvider;

  /**
   * The drop-pin, action-button and challenges-tour plugins, like DebugPlugin, are built with
   * MembersInjectors.noOp(). Their factories therefore get no field injection from this component.
   */
  private Provider<DropPinPlugin> dropPinPluginProvider;

  private Provider<ActionButtonsPlugin> actionButtonsPluginProvider;

  private Provider<ChallengesTourPlugin> challengesTourPluginProvider;

  /**
   * DoubleCheck-wrapped MapStateDelegate from ActivityModule, read only by the MapLifecycleHelper
   * injector. mapStateDelegateMembersInjector serves inject(MapStateDelegate), and this class does
   * not apply it to this provider's instance.
   */
  private Provider<MapStateDelegate> provideMapStateDelegateProvider;

  private MembersInjector<ToolbarPlugin> toolbarPluginMembersInjector;

  private Provider<ToolbarPlugin> toolbarPluginProvider;

  private Provider<AdvancedParkingMapPlugin> advancedParkingMapPluginProvider;

  private Provider<FriendFinderPlugin> friendFinderPluginProvider;

  private MembersInjector<MyLocationDelegate> myLocationDelegateMembersInjector;

  private Provider<CustomMapSource> customMapSourceProvider;

  private Provider<MyLocationDelegate> myLocationDelegateProvider;

  private MembersInjector<KmlPlugin> kmlPluginMembersInjector;

  private Provider<KmlPlugin> kmlPluginProvider;

  private MembersInjector<MarkerCardPlugin> markerCardPluginMembersInjector;

  private Provider<MarkerCardPlugin> markerCardPluginProvider;

  private Provider<DebugPlugin> debugPluginProvider;

  private MembersInjector<MapLifecycleHelper> mapLifecycleHelperMembersInjector;

  /**
   * DoubleCheck-wrapped ChallengesDirectionsPlugin, read only by the
   * ChallengesDirectionToolbarPlugin injector. inject(ChallengesDirectionsPlugin) itself is a
   * no-op.
   */
  private Provider<ChallengesDirectionsPlugin> provideChallengesDirectionsPluginProvider;

  private MembersInjector<ChallengesDirectionToolbarPlugin>
      challengesDirectionToolbarPluginMembersInjector;

  private MembersInjector<ParkingMapView> parkingMapViewMembersInjector;

  private MembersInjector<AgeGateFragment> ageGateFragmentMembersInjector;

  /**
   * The constructor is private, so instances come only from Builder.build(), which has already
   * checked both inputs; the assert runs only when assertions are enabled. initialize must come
   * before initialize2, because initialize2 reads fields such as sponsorServiceProvider,
   * topicArrayAdapterProvider and menuManagerProvider. If the order were reversed, those arguments
   * would be passed as null.
   */
  private DaggerC3ActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Entry point for callers: set activityModule and c3ApplicationComponent on the returned
   * Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First half of graph setup, with no branching. A field must be assigned before any later
   * statement passes it on, because Java reads the field's current value at the moment of the
   * call. A field assigned below its first use would be passed as null.
   */
  private void initialize(final Builder builder) {
    // The parent-component providers come first. They only store the component reference and call
    // nothing yet, and most injectors below depend on at least one of them.
    this.contentSyncerProvider =
        new AppContentSyncerProvider(builder.c3ApplicationComponent);
    this.navigationManagerProvider =
        new AppNavigationManagerProvider(builder.c3ApplicationComponent);
    this.imageLoaderProvider = new AppImageLoaderProvider(builder.c3ApplicationComponent);
    this.locationManagerProvider =
        new AppLocationManagerProvider(builder.c3ApplicationComponent);
    this.eventServiceProvider = new AppEventServiceProvider(builder.c3ApplicationComponent);
    this.getHeaderFactoryProvider =
        new AppHeaderFactoryProvider(builder.c3ApplicationComponent);
    this.getStaticHeaderManagerProvider =
        new AppStaticHeaderManagerProvider(builder.c3ApplicationComponent);
    // DoubleCheck.provider caches the first result. Nothing is asked of ActivityModule until the
    // first get(), and later calls, including calls from other threads, return that same object.
    this.provideSyncCallableSvcProvider =
        DoubleCheck.provider(ActivityModule_ProvideSyncCallableSvcFactory.create(builder.activityModule));
    // LoadingService's injector takes the cached SyncCallableService and the parent EventService.
    // ServiceToTableMap_Factory and HostProvider_Factory are created on the spot and are not
    // stored in fields.
    this.loadingServiceMembersInjector =
        LoadingService_MembersInjector.create(
            ServiceToTableMap_Factory.create(),
            HostProvider_Factory.create(),
            provideSyncCallableSvcProvider,
            eventServiceProvider);
    // The factory is given the injector so that LoadingService objects it returns have their
    // fields filled. Without DoubleCheck, this component keeps no LoadingService of its own.
    this.loadingServiceProvider = LoadingService_Factory.create(loadingServiceMembersInjector);
    this.provideDownloadMessageCallableProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideDownloadMessageCallableFactory.create(builder.activityModule));
    // LoadingActivity receives ten dependencies in the positional order that
    // LoadingActivity_MembersInjector.create expects. The sync callable and download-message
    // callable it receives are the same cached objects the other activity injectors get.
    this.loadingActivityMembersInjector =
        LoadingActivity_MembersInjector.create(
            ServiceManager_Factory.create(),
            locationManagerProvider,
            navigationManagerProvider,
            loadingServiceProvider,
            HostProvider_Factory.create(),
            BillingManager_Factory.create(),
            provideSyncCallableSvcProvider,
            provideDownloadMessageCallableProvider,
            imageLoaderProvider,
            SubmitStartupValues_Factory.create());
    // This ContentSyncer injector is used only inside concreteContentSyncerProvider.
    // abstractContentSyncerMembersInjector below takes the same two factories but serves
    // inject(AbstractContentSyncer).
    this.contentSyncerMembersInjector =
        ContentSyncer_MembersInjector.create(
            ServiceToTableMap_Factory.create(), HttpAmpService_Factory.create());
    this.concreteContentSyncerProvider =
        ContentSyncer_Factory.create(contentSyncerMembersInjector);
    // EventManager receives the locally built ContentSyncer, not the parent's
    // AbstractContentSyncer, which is why this statement must follow
    // concreteContentSyncerProvider.
    this.eventManagerMembersInjector =
        EventManager_MembersInjector.create(
            HostProvider_Factory.create(), Factory_Factory.create(), concreteContentSyncerProvider);
    // Same inputs as LoadingService's injector minus the EventService, so an object passed to
    // inject(AbstractLoadingService) receives no event service from here.
    this.abstractLoadingServiceMembersInjector =
        AbstractLoadingService_MembersInjector.create(
            ServiceToTableMap_Factory.create(),
            HostProvider_Factory.create(),
            provideSyncCallableSvcProvider);
    this.syncCallableServiceMembersInjector =
        SyncCallableService_MembersInjector.create(contentSyncerProvider);
    this.sendLocationServiceMembersInjector =
        SendLocationService_MembersInjector.create(locationManagerProvider);
    this.ampImageDownloaderMembersInjector =
        AmpImageDownloader_MembersInjector.create(HttpAmpService_Factory.create());
    this.submitFormTaskMembersInjector = SubmitFormTask_MembersInjector.create(HostProvider_Factory.create());
    this.libraryApplicationMembersInjector = LibraryApplication_MembersInjector.create(navigationManagerProvider);
    // MessageManager's injector must exist before messageManagerProvider. That provider is then
    // read by the notification, download, receiver, push, post-loading, base-helper and inbox
    // injectors.
    this.messageManagerMembersInjector =
        MessageManager_MembersInjector.create(navigationManagerProvider);
    this.messageManagerProvider = MessageManager_Factory.create(messageManagerMembersInjector);
    this.notificationActivityMembersInjector =
        NotificationActivity_MembersInjector.create(messageManagerProvider);
    // No DoubleCheck here, so every get() goes back to ActivityModule's factory. The
    // HeaderFactory, fragment and adapter injectors all take this provider.
    this.provideAmpWebViewClientProvider =
        ActivityModule_ProvideAmpWebViewClientFactory.create(builder.activityModule);
    this.headerFactoryMembersInjector =
        HeaderFactory_MembersInjector.create(
            provideAmpWebViewClientProvider, imageLoaderProvider, navigationManagerProvider);
    this.registerUserMembersInjector =
        RegisterUser_MembersInjector.create(HostProvider_Factory.create());
    this.downloadMessagesCallableMembersInjector =
        DownloadMessagesCallable_MembersInjector.create(
            HostProvider_Factory.create(), messageManagerProvider);
    this.messageReceiverMembersInjector =
        MessageReceiver_MembersInjector.create(HostProvider_Factory.create(), messageManagerProvider);
    this.friendFinderServiceMembersInjector =
        FriendFinderService_MembersInjector.create(locationManagerProvider, HostProvider_Factory.create());
    this.ampLocationManagerMembersInjector =
        AmpLocationManager_MembersInjector.create(HostProvider_Factory.create());
    // CheckRevisionTask objects passed to inject receive the unscoped LoadingService provider. The
    // CheckRevisionTask that the activities receive comes from provideCheckRevisionTaskProvider
    // instead, and this class does not run this injector on it.
    this.checkRevisionTaskMembersInjector =
        CheckRevisionTask_MembersInjector.create(loadingServiceProvider);
    this.parkingServiceMembersInjector =
        ParkingService_MembersInjector.create(HostProvider_Factory.create(), navigationManagerProvider);
    this.customMapSourceMembersInjector =
        CustomMapSource_MembersInjector.create(locationManagerProvider);
    this.adapterFormatterMembersInjector =
        AdapterFormatter_MembersInjector.create(imageLoaderProvider, BillingManager_Factory.create());
    this.abstractContentSyncerMembersInjector =
        AbstractContentSyncer_MembersInjector.create(
            ServiceToTableMap_Factory.create(), HttpAmpService_Factory.create());
    this.navigationManagerImplMembersInjector =
        NavigationManagerImpl_MembersInjector.create(
            eventServiceProvider, BillingManager_Factory.create(), HostProvider_Factory.create());
    this.sponsorServiceMembersInjector =
        SponsorService_MembersInjector.create(
            HostProvider_Factory.create(), navigationManagerProvider, imageLoaderProvider);
    this.initializeBeaconsMembersInjector =
        InitializeBeacons_MembersInjector.create(navigationManagerProvider);
    this.pushListenerServiceMembersInjector =
        PushListenerService_MembersInjector.create(messageManagerProvider, navigationManagerProvider);
    this.imageFinderMembersInjector =
        ImageFinder_MembersInjector.create(HttpAmpService_Factory.create());
    this.tileFactoryMembersInjector =
        TileFactory_MembersInjector.create(HttpAmpService_Factory.create());
    this.imageManagerMembersInjector =
        ImageManager_MembersInjector.create(HttpAmpService_Factory.create());
    // The map controller, activity helper, check-revision task and post-launch task bindings are
    // all DoubleCheck-wrapped. Within one component, each of the four is built at most once, on
    // its first get().
    this.provideMapControllerProvider =
        DoubleCheck.provider(ActivityModule_ProvideMapControllerFactory.create(builder.activityModule));
    this.sponsorServiceProvider =
        SponsorService_Factory.create(sponsorServiceMembersInjector);
    this.provideActivityHelperProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityHelperFactory.create(builder.activityModule));
    this.provideCheckRevisionTaskProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideCheckRevisionTaskFactory.create(builder.activityModule));
    this.providePostLaunchTaskProvider =
        DoubleCheck.provider(ActivityModule_ProvidePostLaunchTaskFactory.create(builder.activityModule));
    // Thirteen dependencies. ToggleMenuActivity below passes the same thirteen in the same order,
    // and AppDomainAccessManagementActivity adds the EventService as a fourteenth. Editing one
    // list without the others would make these activities receive different sets.
    this.ampFragmentActivityMembersInjector =
        AmpFragmentActivity_MembersInjector.create(
            ServiceManager_Factory.create(),
            loadingServiceProvider,
            navigationManagerProvider,
            sponsorServiceProvider,
            provideActivityHelperProvider,
            provideCheckRevisionTaskProvider,
            providePostLaunchTaskProvider,
            provideSyncCallableSvcProvider,
            provideDownloadMessageCallableProvider,
            HostProvider_Factory.create(),
            BillingManager_Factory.create(),
            locationManagerProvider,
            Factory_Factory.create());
    // AMPListActivity receives only a ServiceManager and the cached BaseActivityHelper.
    this.aMPListActivityMembersInjector =
        AMPListActivity_MembersInjector.create(
            ServiceManager_Factory.create(), provideActivityHelperProvider);
    this.aMPActivityMembersInjector =
        AMPActivity_MembersInjector.create(provideActivityHelperProvider);
    this.friendFinderManagerMembersInjector =
        FriendFinderManager_MembersInjector.create(HostProvider_Factory.create());
    this.friendFinderManagerProvider =
        FriendFinderManager_Factory.create(friendFinderManagerMembersInjector);
    // AbstractParkingMapActivity below takes these same four plus parkingServiceProvider, which is
    // why parkingServiceProvider is assigned between the two statements.
    this.ampMapActivityMembersInjector =
        AmpMapActivity_MembersInjector.create(
            provideActivityHelperProvider,
            locationManagerProvider,
            friendFinderManagerProvider,
            HostProvider_Factory.create());
    this.provideMenuAdapterProvider =
        ActivityModule_ProvideMenuAdapterFactory.create(builder.activityModule);
    this.locationsActivityMembersInjector =
        LocationsActivity_MembersInjector.create(
            ServiceManager_Factory.create(),
            provideActivityHelperProvider,
            provideMenuAdapterProvider,
            navigationManagerProvider);
    // MainActivity's list differs from AmpFragmentActivity's. The activity helper comes after the
    // post-launch task, and the ImageLoader sits in the slot where those lists pass the location
    // manager, so the two lists cannot be copied between each other.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            ServiceManager_Factory.create(),
            loadingServiceProvider,
            navigationManagerProvider,
            sponsorServiceProvider,
            provideCheckRevisionTaskProvider,
            providePostLaunchTaskProvider,
            provideActivityHelperProvider,
            provideSyncCallableSvcProvider,
            provideDownloadMessageCallableProvider,
            HostProvider_Factory.create(),
            BillingManager_Factory.create(),
            imageLoaderProvider,
            Factory_Factory.create());
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(
            ServiceManager_Factory.create(), loadingServiceProvider, navigationManagerProvider);
    // This targets com.zenvevia.amp.lib.home.HomeActivity. The homeActivity fields serve the other
    // class, com.zenvevia.amp.lib.HomeActivity.
    this.homeScreenActivityMembersInjector =
        com.zenvevia.amp.lib.home.HomeActivity_MembersInjector.create(
            provideActivityHelperProvider, navigationManagerProvider);
    // ParkingService objects from this factory are filled by parkingServiceMembersInjector with a
    // HostProvider and the NavigationManager. AdvancedParkingMapPlugin's injector in initialize2
    // also reads this factory.
    this.parkingServiceProvider =
        ParkingService_Factory.create(parkingServiceMembersInjector);
    this.abstractParkingMapActivityMembersInjector =
        AbstractParkingMapActivity_MembersInjector.create(
            provideActivityHelperProvider,
            locationManagerProvider,
            friendFinderManagerProvider,
            HostProvider_Factory.create(),
            parkingServiceProvider);
    this.tileMapActivityMembersInjector =
        TileMapActivity_MembersInjector.create(provideActivityHelperProvider, sponsorServiceProvider);
    this.aMPExpandableListActivityMembersInjector =
        AMPExpandableListActivity_MembersInjector.create(provideActivityHelperProvider);
    this.notificationActivity2MembersInjector =
        NotificationActivity2_MembersInjector.create(navigationManagerProvider);
    this.tutorialActivityMembersInjector =
        TutorialActivity_MembersInjector.create(
            provideActivityHelperProvider, navigationManagerProvider, imageLoaderProvider);
    this.toggleMenuActivityMembersInjector =
        ToggleMenuActivity_MembersInjector.create(
            ServiceManager_Factory.create(),
            loadingServiceProvider,
            navigationManagerProvider,
            sponsorServiceProvider,
            provideActivityHelperProvider,
            provideCheckRevisionTaskProvider,
            providePostLaunchTaskProvider,
            provideSyncCallableSvcProvider,
            provideDownloadMessageCallableProvider,
            HostProvider_Factory.create(),
            BillingManager_Factory.create(),
            locationManagerProvider,
            Factory_Factory.create());
    this.fullScreenSponsorActivityMembersInjector =
        FullScreenSponsorActivity_MembersInjector.create(
            navigationManagerProvider, sponsorServiceProvider);
    this.qrCaptureActivityMembersInjector =
        QrCaptureActivity_MembersInjector.create(navigationManagerProvider);
    this.appDomainAccessManagementActivityMembersInjector =
        AppDomainAccessManagementActivity_MembersInjector.create(
            ServiceManager_Factory.create(),
            loadingServiceProvider,
            navigationManagerProvider,
            sponsorServiceProvider,
            provideActivityHelperProvider,
            provideCheckRevisionTaskProvider,
            providePostLaunchTaskProvider,
            provideSyncCallableSvcProvider,
            provideDownloadMessageCallableProvider,
            HostProvider_Factory.create(),
            BillingManager_Factory.create(),
            locationManagerProvider,
            Factory_Factory.create(),
            eventServiceProvider);
    // The base list of sponsor, image loader, header factory, static header manager, web view
    // client and navigation manager appears in this order at the front of many fragment injectors
    // below. AmpFragment itself receives only these six.
    this.ampFragmentMembersInjector =
        AmpFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider);
    // Must come after registerUserMembersInjector and before the ScorecardFragment injector, which
    // is its only reader.
    this.registerUserProvider = RegisterUser_Factory.create(registerUserMembersInjector);
    this.scorecardFragmentMembersInjector =
        ScorecardFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            HostProvider_Factory.create(),
            registerUserProvider);
    this.abstractProfileFragmentMembersInjector =
        AbstractProfileFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider);
    this.calendarFragmentMembersInjector =
        CalendarFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            eventServiceProvider);
    // Assigned just before GridMenuFragment's injector, its only reader.
    this.provideImageMenuAdapterProvider =
        ActivityModule_ProvideImageMenuAdapterFactory.create(builder.activityModule);
    this.gridMenuFragmentMembersInjector =
        GridMenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            provideImageMenuAdapterProvider,
            BillingManager_Factory.create());
    this.arMapFragmentMembersInjector =
        ArMapFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            locationManagerProvider);
    // Must come before the adapter injectors that take it, starting with GalleryAdapter's on the
    // next statement.
    this.adapterFormatterProvider = AdapterFormatter_Factory.create(adapterFormatterMembersInjector);
    this.galleryAdapterMembersInjector =
        GalleryAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            imageLoaderProvider);
    // Assigned just before the first adapter factory that receives it. Moving it lower would give
    // GalleryAdapter_Factory a null provider.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.galleryAdapterProvider =
        GalleryAdapter_Factory.create(galleryAdapterMembersInjector, activityProvider);
    this.galleryFragmentMembersInjector =
        GalleryFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            galleryAdapterProvider);
    // Assigned before PageFragment's injector, the first of many fragment and menu injectors that
    // read it.
    this.menuManagerProvider = ActivityModule_MenuManagerFactory.create(builder.activityModule);
    this.pageFragmentMembersInjector =
        PageFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            menuManagerProvider);
    this.localRssFragmentMembersInjector =
        LocalRssFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            menuManagerProvider);
    this.eventFragmentMembersInjector =
        EventFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            menuManagerProvider,
            eventServiceProvider);
    // StaggeredTileAdapter takes a BillingManager where GalleryAdapter's injector takes the
    // ImageLoader.
    this.staggeredTileAdapterMembersInjector =
        StaggeredTileAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            BillingManager_Factory.create());
    this.staggeredTileAdapterProvider =
        StaggeredTileAdapter_Factory.create(staggeredTileAdapterMembersInjector, activityProvider);
    this.staggeredTileFragmentMembersInjector =
        StaggeredTileFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            menuManagerProvider,
            staggeredTileAdapterProvider);
    // This menu base list is sponsor, billing, static header, header factory, navigation, Factory,
    // menu adapter and menu manager. It heads TourFragment, MenuFragment, FavoritableMenuFragment
    // and other menu-style fragment injectors. The static header manager comes before the header
    // factory here, the reverse of the fragment base list.
    this.abstractMenuFragmentMembersInjector =
        AbstractMenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider);
    this.tourAdapterMembersInjector =
        TourFragment_TourAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            locationManagerProvider,
            navigationManagerProvider);
    // One factory for TourAdapter, shared by three fragment injectors below. All three must come
    // after this assignment.
    this.tourAdapterProvider =
        TourFragment_TourAdapter_Factory.create(tourAdapterMembersInjector, activityProvider);
    this.tourFragmentMembersInjector =
        TourFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            tourAdapterProvider);
    // The CustomTourAdapter injector and factory are built inline and stored in no field, so only
    // this fragment's injector reaches them. The fragment receives both the shared
    // tourAdapterProvider and its own CustomTourAdapter provider.
    this.customTourFragmentMembersInjector =
        CustomTourFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, tourAdapterProvider,
            CustomTourFragment_CustomTourAdapter_Factory.create(CustomTourFragment_CustomTourAdapter_MembersInjector.create(
                getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, locationManagerProvider,
                navigationManagerProvider), activityProvider));
    // Same shape as the custom-tour entry. The inline SocialTourAdapter provider is built from
    // three dependencies, and the location manager is the last argument.
    this.socialTourMenuFragmentMembersInjector =
        SocialTourMenuFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, tourAdapterProvider,
            SocialTourMenuFragment_SocialTourAdapter_Factory.create(SocialTourMenuFragment_SocialTourAdapter_MembersInjector.create(
                getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider), activityProvider),
            locationManagerProvider);
    this.localRssMenuFragmentMembersInjector =
        LocalRssMenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            HostProvider_Factory.create());
    this.rotatingImageMenuFragmentMembersInjector =
        RotatingImageMenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            imageLoaderProvider);
    // SubscribeFragment takes the menu base list plus HostProvider, the EventService and both
    // cached callables, twelve dependencies in all.
    this.subscribeFragmentMembersInjector =
        SubscribeFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            HostProvider_Factory.create(),
            eventServiceProvider,
            provideSyncCallableSvcProvider,
            provideDownloadMessageCallableProvider);
    this.urlFragmentMembersInjector =
        UrlFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider);
    this.menuFragmentMembersInjector =
        MenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider);
    // Favoritable adapter injector, then its factory, then the fragment injector that reads the
    // factory: the order follows the dependency chain.
    this.favoritableMenuAdapterMembersInjector =
        FavoritableMenuFragment_FavoritableMenuAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            imageLoaderProvider);
    this.favoritableMenuAdapterProvider =
        FavoritableMenuFragment_FavoritableMenuAdapter_Factory.create(
            favoritableMenuAdapterMembersInjector, activityProvider);
    this.favoritableMenuFragmentMembersInjector =
        FavoritableMenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            favoritableMenuAdapterProvider);
    this.challengeInstructionsFragmentMembersInjector =
        ChallengeInstructionsFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            Factory_Factory.create());
    this.challengeDetailMenuAdapterMembersInjector =
        ChallengeDetailMenuAdapter_MembersInjector.create(
            getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
    // Read only by ChallengeObjectiveDetailFragment's injector, which places it after the
    // navigation manager and before Factory.
    this.challengeDetailMenuAdapterProvider =
        ChallengeDetailMenuAdapter_Factory.create(
            challengeDetailMenuAdapterMembersInjector, activityProvider);
    this.challengeObjectiveDetailFragmentMembersInjector =
        ChallengeObjectiveDetailFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            challengeDetailMenuAdapterProvider,
            Factory_Factory.create());
    this.challengeObjectiveTriviaListFragmentMembersInjector =
        ChallengeObjectiveTriviaListFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider);
    this.friendFinderFragmentMembersInjector =
        FriendFinderFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            locationManagerProvider,
            friendFinderManagerProvider,
            HostProvider_Factory.create());
    // AccordionMenuFragment follows neither base list. It takes no SponsorService, and billing,
    // static header, navigation and menu manager come before the header factory.
    this.accordionMenuFragmentMembersInjector =
        AccordionMenuFragment_MembersInjector.create(
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            navigationManagerProvider,
            menuManagerProvider,
            getHeaderFactoryProvider,
            adapterFormatterProvider,
            imageLoaderProvider);
    // Nearest-location adapters follow the same pattern as the other list adapters: header
    // factory, web view client and adapter formatter, plus the shared Activity provider at the
    // factory.
    this.nearestLocationAdapterMembersInjector =
        NearestLocationFragment_NearestLocationAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider);
    this.nearestLocationAdapterProvider =
        NearestLocationFragment_NearestLocationAdapter_Factory.create(
            nearestLocationAdapterMembersInjector, activityProvider);
    this.nearestLocationFragmentMembersInjector =
        NearestLocationFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            nearestLocationAdapterProvider,
            locationManagerProvider);
    this.nearestLocationMenuAdapterMembersInjector =
        NearestLocationMenuFragment_NearestLocationMenuAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider);
    this.nearestLocationMenuAdapterProvider =
        NearestLocationMenuFragment_NearestLocationMenuAdapter_Factory.create(
            nearestLocationMenuAdapterMembersInjector, activityProvider);
    this.nearestLocationMenuFragmentMembersInjector =
        NearestLocationMenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            nearestLocationMenuAdapterProvider);
    this.slideMenuFragmentMembersInjector =
        SlideMenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            imageLoaderProvider);
    // DoubleCheck-wrapped, so GoogleMapFragment receives one MapLifecycleHelper per component.
    // Objects passed to inject(MapLifecycleHelper) are filled separately by the injector built in
    // initialize2.
    this.provideMapLifecycleHelperProvider =
        DoubleCheck.provider(ActivityModule_ProvideMapLifecycleHelperFactory.create(builder.activityModule));
    this.googleMapFragmentMembersInjector =
        GoogleMapFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            provideMapLifecycleHelperProvider);
    // Raw-typed adapter injector. MessageInboxFragment takes its provider together with the
    // message manager and the adapter formatter.
    this.messageAdapterMembersInjector =
        MessageInboxFragment_MessageAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider);
    this.messageAdapterProvider =
        MessageInboxFragment_MessageAdapter_Factory.create(
            messageAdapterMembersInjector, activityProvider);
    this.messageInboxFragmentMembersInjector =
        MessageInboxFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            messageManagerProvider,
            messageAdapterProvider,
            adapterFormatterProvider);
    this.postcardManagerMembersInjector =
        PostcardManager_MembersInjector.create(imageLoaderProvider);
    this.postcardManagerProvider = PostcardManager_Factory.create(postcardManagerMembersInjector);
    this.postcardFragmentMembersInjector =
        PostcardFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            postcardManagerProvider);
    // AmpExpandableListFragment receives only billing, static header and navigation, with no
    // sponsor or header factory.
    this.ampExpandableListFragmentMembersInjector =
        AmpExpandableListFragment_MembersInjector.create(
            BillingManager_Factory.create(), getStaticHeaderManagerProvider, navigationManagerProvider);
    this.twitterFragmentMembersInjector =
        TwitterFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create());
    this.ampListFragmentMembersInjector =
        AmpListFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create());
    // MultipleDaysAdapter reaches only the MultipleDaysFragment injector, which places the
    // EventService before it.
    this.multipleDaysAdapterMembersInjector =
        MultipleDaysFragment_MultipleDaysAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider);
    this.multipleDaysAdapterProvider =
        MultipleDaysFragment_MultipleDaysAdapter_Factory.create(
            multipleDaysAdapterMembersInjector, activityProvider);
    this.multipleDaysFragmentMembersInjector =
        MultipleDaysFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            eventServiceProvider,
            multipleDaysAdapterProvider);
    this.pbnProfileFragmentMembersInjector =
        PbnProfileFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider);
    this.profilePostModFragmentMembersInjector =
        ProfilePostModFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider);
    // AbstractScheduleFragment, DayEventFragment and ScheduleFragment all receive this one
    // scheduleAdapterProvider through identical ten-entry lists.
    this.scheduleAdapterMembersInjector =
        AbstractScheduleFragment_ScheduleAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            eventServiceProvider);
    this.scheduleAdapterProvider =
        AbstractScheduleFragment_ScheduleAdapter_Factory.create(
            scheduleAdapterMembersInjector, activityProvider);
    this.abstractScheduleFragmentMembersInjector =
        AbstractScheduleFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            eventServiceProvider,
            scheduleAdapterProvider,
            provideMenuAdapterProvider,
            locationManagerProvider);
    this.dayEventFragmentMembersInjector =
        DayEventFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            eventServiceProvider,
            scheduleAdapterProvider,
            provideMenuAdapterProvider,
            locationManagerProvider);
    this.scheduleFragmentMembersInjector =
        ScheduleFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            eventServiceProvider,
            scheduleAdapterProvider,
            provideMenuAdapterProvider,
            locationManagerProvider);
    this.mixedMenuFragmentMembersInjector =
        MixedMenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            eventServiceProvider);
    // DailyTabsFragment's own ScheduleAdapter takes the same four inputs as the
    // AbstractScheduleFragment one but uses its own factory.
    this.scheduleAdapterMembersInjector2 =
        DailyTabsFragment_ScheduleAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            eventServiceProvider);
    this.scheduleAdapterProvider2 =
        DailyTabsFragment_ScheduleAdapter_Factory.create(
            scheduleAdapterMembersInjector2, activityProvider);
    this.dailyTabsFragmentMembersInjector =
        DailyTabsFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            eventServiceProvider,
            scheduleAdapterProvider2);
    this.dataCollectionFragmentMembersInjector =
        DataCollectionFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            menuManagerProvider);
    this.surveyFragmentMembersInjector =
        SurveyFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            HostProvider_Factory.create());
    this.toggleMenuFragmentMembersInjector =
        ToggleMenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider);
    this.challengeCompletionFragmentMembersInjector =
        ChallengeCompletionFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            Factory_Factory.create());
    // The topic adapter fields are set last in initialize because FilterRSSFragment's injector,
    // the first statement of initialize2, reads the provider.
    this.topicArrayAdapterMembersInjector =
        FilterRSSFragment_TopicArrayAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider);
    this.topicArrayAdapterProvider =
        FilterRSSFragment_TopicArrayAdapter_Factory.create(
            topicArrayAdapterMembersInjector, activityProvider);
  }

  /**
   * Second half of setup. It relies on fields that initialize assigned, such as
   * sponsorServiceProvider and topicArrayAdapterProvider, so the constructor must call it second.
   */
  private void initialize2(final Builder builder) {
    this.filterRSSFragmentMembersInjector =
        FilterRSSFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider,
            topicArrayAdapterProvider,
            imageLoaderProvider);
    this.carouselMenuFragmentMembersInjector =
        CarouselMenuFragment_MembersInjector.create(
            sponsorServiceProvider,
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            getHeaderFactoryProvider,
            navigationManagerProvider,
            Factory_Factory.create(),
            provideMenuAdapterProvider,
            menuManagerProvider);
    // Fills only MenuManager objects passed to inject(MenuManager). It does not affect the
    // instances that menuManagerProvider returns.
    this.menuManagerMembersInjector =
        MenuManager_MembersInjector.create(getStaticHeaderManagerProvider);
    this.ampMapViewMembersInjector = AmpMapView_MembersInjector.create(navigationManagerProvider);
    // GpsMapDebugPlugin_Factory is created inline and stored in no field.
    this.mapStateDelegateMembersInjector =
        MapStateDelegate_MembersInjector.create(
            locationManagerProvider, GpsMapDebugPlugin_Factory.create());
    this.challengeObjectiveMenuAdapterMembersInjector =
        ChallengeObjectiveMenuAdapter_MembersInjector.create(navigationManagerProvider);
    this.advancedParkingMapPluginMembersInjector =
        AdvancedParkingMapPlugin_MembersInjector.create(
            parkingServiceProvider, navigationManagerProvider);
    this.locationDelegateMembersInjector =
        LocationDelegate_MembersInjector.create(locationManagerProvider);
    this.kindleMapControllerMembersInjector =
        KindleMapController_MembersInjector.create(locationManagerProvider);
    // FriendMarkers injector, then its provider, then the FriendFinderPlugin injector that reads
    // that provider: the order follows the dependency chain.
    this.friendMarkersMembersInjector =
        FriendMarkers_MembersInjector.create(imageLoaderProvider);
    this.friendMarkersProvider = FriendMarkers_Factory.create(friendMarkersMembersInjector);
    this.friendFinderPluginMembersInjector =
        FriendFinderPlugin_MembersInjector.create(
            friendFinderManagerProvider, friendMarkersProvider);
    // Must come before DirectionToolbarPlugin's injector, which takes it as its last argument.
    this.provideDirectionsPluginProvider =
        DoubleCheck.provider(ActivityModule_ProvideDirectionsPluginFactory.create(builder.activityModule));
    this.directionToolbarPluginMembersInjector =
        DirectionToolbarPlugin_MembersInjector.create(
            locationManagerProvider,
            friendFinderManagerProvider,
            navigationManagerProvider,
            provideDirectionsPluginProvider);
    // Fills only StaticHeaderManager objects passed to inject, not the parent's instance behind
    // getStaticHeaderManagerProvider.
    this.staticHeaderManagerMembersInjector =
        StaticHeaderManager_MembersInjector.create(
            imageLoaderProvider, navigationManagerProvider);
    this.ampAdapterMembersInjector =
        AmpAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider);
    // ImageMenuAdapter's injector serves inject(ImageMenuAdapter). The module's
    // provideImageMenuAdapterProvider is a separate binding.
    this.imageMenuAdapterMembersInjector =
        ImageMenuAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            imageLoaderProvider,
            BillingManager_Factory.create());
    this.abstractTileAdapterMembersInjector =
        AbstractTileAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            BillingManager_Factory.create());
    // The SponsorLoadingService and PostLoadingService providers are built here because
    // PostLaunchTask's injector below needs both.
    this.sponsorLoadingServiceMembersInjector =
        SponsorLoadingService_MembersInjector.create(
            ServiceToTableMap_Factory.create(),
            provideSyncCallableSvcProvider,
            HostProvider_Factory.create(),
            sponsorServiceProvider);
    this.sponsorLoadingServiceProvider =
        SponsorLoadingService_Factory.create(sponsorLoadingServiceMembersInjector);
    this.postLoadingServiceMembersInjector =
        PostLoadingService_MembersInjector.create(
            ServiceToTableMap_Factory.create(),
            provideSyncCallableSvcProvider,
            messageManagerProvider,
            provideDownloadMessageCallableProvider);
    this.postLoadingServiceProvider =
        PostLoadingService_Factory.create(postLoadingServiceMembersInjector);
    // Four dependencies, two of them the providers assigned just above, so this statement cannot
    // move above them.
    this.postLaunchTaskMembersInjector =
        PostLaunchTask_MembersInjector.create(
            friendFinderManagerProvider,
            sponsorServiceProvider,
            sponsorLoadingServiceProvider,
            postLoadingServiceProvider);
    // Serves inject(BaseActivityHelper). The cached helper that activities receive comes from
    // provideActivityHelperProvider. This injector gets the same cached MapController as
    // mapController().
    this.baseActivityHelperMembersInjector =
        BaseActivityHelper_MembersInjector.create(
            WeatherHelper_Factory.create(),
            ServiceManager_Factory.create(),
            provideMapControllerProvider,
            imageLoaderProvider,
            messageManagerProvider,
            eventServiceProvider,
            navigationManagerProvider,
            Factory_Factory.create());
    this.ampWebViewClientMembersInjector =
        AmpWebViewClient_MembersInjector.create(
            locationManagerProvider, navigationManagerProvider);
    // From here up to the MapLifecycleHelper injector, each plugin and delegate provider it needs
    // is assigned first.
    this.locationDelegateProvider =
        LocationDelegate_Factory.create(locationDelegateMembersInjector);
    this.provideMapSettingsProvider =
        DoubleCheck.provider(ActivityModule_ProvideMapSettingsFactory.create(builder.activityModule));
    this.tourPluginMembersInjector =
        TourPlugin_MembersInjector.create(navigationManagerProvider);
    this.tourPluginProvider = TourPlugin_Factory.create(tourPluginMembersInjector);
    // noOp() injects nothing, so DropPinPlugin instances from this factory get no field injection
    // from this component.
    this.dropPinPluginProvider = DropPinPlugin_Factory.create(MembersInjectors.<DropPinPlugin>noOp());
    this.actionButtonsPluginProvider =
        ActionButtonsPlugin_Factory.create(MembersInjectors.<ActionButtonsPlugin>noOp());
    this.challengesTourPluginProvider =
        ChallengesTourPlugin_Factory.create(MembersInjectors.<ChallengesTourPlugin>noOp());
    // DoubleCheck-wrapped MapStateDelegate, one per component, for the MapLifecycleHelper
    // injector.
    this.provideMapStateDelegateProvider =
        DoubleCheck.provider(ActivityModule_ProvideMapStateDelegateFactory.create(builder.activityModule));
    this.toolbarPluginMembersInjector =
        ToolbarPlugin_MembersInjector.create(
            locationManagerProvider,
            friendFinderManagerProvider,
            navigationManagerProvider);
    this.toolbarPluginProvider = ToolbarPlugin_Factory.create(toolbarPluginMembersInjector);
    // The parking and friend-finder plugin factories wrap the injectors built earlier in
    // initialize2, which is why they come after them.
    this.advancedParkingMapPluginProvider =
        AdvancedParkingMapPlugin_Factory.create(advancedParkingMapPluginMembersInjector);
    this.friendFinderPluginProvider =
        FriendFinderPlugin_Factory.create(friendFinderPluginMembersInjector);
    // The CustomMapSource provider must exist before the MyLocationDelegate injector that takes
    // it.
    this.customMapSourceProvider = CustomMapSource_Factory.create(customMapSourceMembersInjector);
    this.myLocationDelegateMembersInjector =
        MyLocationDelegate_MembersInjector.create(customMapSourceProvider, imageLoaderProvider);
    this.myLocationDelegateProvider =
        MyLocationDelegate_Factory.create(myLocationDelegateMembersInjector);
    this.kmlPluginMembersInjector =
        KmlPlugin_MembersInjector.create(KmlUiManager_Factory.create(), navigationManagerProvider);
    this.kmlPluginProvider = KmlPlugin_Factory.create(kmlPluginMembersInjector);
    this.markerCardPluginMembersInjector =
        MarkerCardPlugin_MembersInjector.create(navigationManagerProvider);
    this.markerCardPluginProvider =
        MarkerCardPlugin_Factory.create(markerCardPluginMembersInjector);
    // DebugPlugin, like the drop-pin plugin, gets a no-op injector.
    this.debugPluginProvider = DebugPlugin_Factory.create(MembersInjectors.<DebugPlugin>noOp());
    // Sixteen inputs: the sponsor service first and the navigation manager last, with plugin and
    // delegate providers in between. Two of them, map settings and the map state delegate, are
    // cached per component; the rest are unscoped.
    this.mapLifecycleHelperMembersInjector =
        MapLifecycleHelper_MembersInjector.create(
            sponsorServiceProvider,
            locationDelegateProvider,
            provideMapSettingsProvider,
            tourPluginProvider,
            dropPinPluginProvider,
            actionButtonsPluginProvider,
            challengesTourPluginProvider,
            provideMapStateDelegateProvider,
            toolbarPluginProvider,
            advancedParkingMapPluginProvider,
            friendFinderPluginProvider,
            myLocationDelegateProvider,
            kmlPluginProvider,
            markerCardPluginProvider,
            debugPluginProvider,
            navigationManagerProvider);
    // Must come before the ChallengesDirectionToolbarPlugin injector, its only reader.
    this.provideChallengesDirectionsPluginProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideChallengesDirectionsPluginFactory.create(builder.activityModule));
    this.challengesDirectionToolbarPluginMembersInjector =
        ChallengesDirectionToolbarPlugin_MembersInjector.create(
            locationManagerProvider,
            friendFinderManagerProvider,
            navigationManagerProvider,
            provideChallengesDirectionsPluginProvider);
    this.parkingMapViewMembersInjector =
        ParkingMapView_MembersInjector.create(navigationManagerProvider);
    // AgeGateFragment takes the fragment base list plus HostProvider, both cached callables and
    // the MenuManager binding.
    this.ageGateFragmentMembersInjector =
        AgeGateFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            HostProvider_Factory.create(),
            provideSyncCallableSvcProvider,
            provideDownloadMessageCallableProvider,
            menuManagerProvider);
  }

  /**
   * Returns the parent component's content syncer through AppContentSyncerProvider. A null from
   * the parent surfaces here as NullPointerException.
   */
  @Override
  public AbstractContentSyncer contentSyncer() {
    return contentSyncerProvider.get();
  }

  /**
   * Each call asks the parent component again; nothing is cached in this class.
   */
  @Override
  public NavigationManager navigationManager() {
    return navigationManagerProvider.get();
  }

  /**
   * Forwards to the parent's ImageLoader with the same null check as the other parent-backed
   * accessors.
   */
  @Override
  public ImageLoader imageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public AmpLocationManager locationManager() {
    return locationManagerProvider.get();
  }

  @Override
  public EventService eventService() {
    return eventServiceProvider.get();
  }

  @Override
  public HeaderFactory getHeaderFactory() {
    return getHeaderFactoryProvider.get();
  }

  @Override
  public StaticHeaderManager getStaticHeaderManager() {
    return getStaticHeaderManagerProvider.get();
  }

  /**
   * Runs the LoadingActivity injector on an activity that already exists. This is how objects
   * created outside the graph, such as activities the platform instantiates, receive their fields.
   */
  @Override
  public void inject(LoadingActivity arg0) {
    loadingActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(NotificationActivity arg0) {
    notificationActivityMembersInjector.injectMembers(arg0);
  }

  /**
   * Fills the HeaderFactory the caller passes. It does not touch the instance that
   * getHeaderFactory() returns unless the caller passes that one.
   */
  @Override
  public void inject(HeaderFactory arg0) {
    headerFactoryMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(RegisterUser arg0) {
    registerUserMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MessageManager arg0) {
    messageManagerMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(EventManager arg0) {
    eventManagerMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(DownloadMessagesCallable arg0) {
    downloadMessagesCallableMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FriendMarkers arg0) {
    friendMarkersMembersInjector.injectMembers(arg0);
  }

  /**
   * MembersInjectors.noOp() leaves arg0 unchanged, so this overload accepts a DropPinMarkers but
   * injects nothing.
   */
  @Override
  public void inject(DropPinMarkers arg0) {
    MembersInjectors.noOp().injectMembers(arg0);
  }

  /**
   * No-op as well: a WebViewManager passed here receives no fields.
   */
  @Override
  public void inject(WebViewManager arg0) {
    MembersInjectors.noOp().injectMembers(arg0);
  }

  @Override
  public void inject(AbstractLoadingService arg0) {
    abstractLoadingServiceMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(SyncCallableService arg0) {
    syncCallableServiceMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LoadingService arg0) {
    loadingServiceMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(SendLocationService arg0) {
    sendLocationServiceMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AmpImageDownloader arg0) {
    ampImageDownloaderMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(SubmitFormTask arg0) {
    submitFormTaskMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LibraryApplication arg0) {
    libraryApplicationMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MessageReceiver arg0) {
    messageReceiverMembersInjector.injectMembers(arg0);
  }

  /**
   * No-op: Factory objects get nothing from this overload.
   */
  @Override
  public void inject(Factory arg0) {
    MembersInjectors.noOp().injectMembers(arg0);
  }

  @Override
  public void inject(FriendFinderService arg0) {
    friendFinderServiceMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AmpLocationManager arg0) {
    ampLocationManagerMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(CheckRevisionTask arg0) {
    checkRevisionTaskMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ParkingService arg0) {
    parkingServiceMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(CustomMapSource arg0) {
    customMapSourceMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AdapterFormatter arg0) {
    adapterFormatterMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AbstractContentSyncer arg0) {
    abstractContentSyncerMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(NavigationManagerImpl arg0) {
    navigationManagerImplMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(SponsorService arg0) {
    sponsorServiceMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(InitializeBeacons arg0) {
    initializeBeaconsMembersInjector.injectMembers(arg0);
  }

  /**
   * No-op: this overload leaves HandleTags, AnalyticsHolder, SliderMenu and HttpAmpService objects
   * unchanged.
   */
  @Override
  public void inject(HandleTags arg0) {
    MembersInjectors.noOp().injectMembers(arg0);
  }

  @Override
  public void inject(AnalyticsHolder arg0) {
    MembersInjectors.noOp().injectMembers(arg0);
  }

  @Override
  public void inject(SliderMenu arg0) {
    MembersInjectors.noOp().injectMembers(arg0);
  }

  @Override
  public void inject(PushListenerService arg0) {
    pushListenerServiceMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(HttpAmpService arg0) {
    MembersInjectors.noOp().injectMembers(arg0);
  }

  @Override
  public void inject(ImageFinder arg0) {
    imageFinderMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(TileFactory arg0) {
    tileFactoryMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ImageManager arg0) {
    imageManagerMembersInjector.injectMembers(arg0);
  }

  /**
   * provideMapControllerProvider is DoubleCheck-wrapped, so two calls on one component return the
   * same MapController.
   */
  @Override
  public MapController mapController() {
    return provideMapControllerProvider.get();
  }

  /**
   * Java picks an overload by the argument's compile-time type. A subclass instance held in a
   * variable typed as Activity lands here and receives nothing, so callers must pass a reference
   * of the specific type to reach its injector.
   */
  @Override
  public void inject(Activity arg0) {
    MembersInjectors.noOp().injectMembers(arg0);
  }

  @Override
  public void inject(AmpFragmentActivity arg0) {
    ampFragmentActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AMPListActivity arg0) {
    aMPListActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AMPActivity arg0) {
    aMPActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AmpMapActivity arg0) {
    ampMapActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LocationsActivity arg0) {
    locationsActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MainActivity arg0) {
    mainActivityMembersInjector.injectMembers(arg0);
  }

  /**
   * This HomeActivity is the imported com.zenvevia.amp.lib class. The next overload takes the home
   * package class with the same simple name.
   */
  @Override
  public void inject(HomeActivity arg0) {
    homeActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(com.zenvevia.amp.lib.home.HomeActivity arg0) {
    homeScreenActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AbstractParkingMapActivity arg0) {
    abstractParkingMapActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(TileMapActivity arg0) {
    tileMapActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AMPExpandableListActivity arg0) {
    aMPExpandableListActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(NotificationActivity2 arg0) {
    notificationActivity2MembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(TutorialActivity arg0) {
    tutorialActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ToggleMenuActivity arg0) {
    toggleMenuActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FullScreenSponsorActivity arg0) {
    fullScreenSponsorActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(QrCaptureActivity arg0) {
    qrCaptureActivityMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AppDomainAccessManagementActivity arg0) {
    appDomainAccessManagementActivityMembersInjector.injectMembers(arg0);
  }

  /**
   * Only AmpFragment's six base dependencies are injected. A reference typed as AmpFragment
   * reaches this overload rather than a more specific one.
   */
  @Override
  public void inject(AmpFragment arg0) {
    ampFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ScorecardFragment arg0) {
    scorecardFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AbstractProfileFragment arg0) {
    abstractProfileFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(CalendarFragment arg0) {
    calendarFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(GridMenuFragment arg0) {
    gridMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ArMapFragment arg0) {
    arMapFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(GalleryFragment arg0) {
    galleryFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(PageFragment arg0) {
    pageFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LocalRssFragment arg0) {
    localRssFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(EventFragment arg0) {
    eventFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(StaggeredTileFragment arg0) {
    staggeredTileFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AbstractMenuFragment arg0) {
    abstractMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(TourFragment arg0) {
    tourFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(CustomTourFragment arg0) {
    customTourFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(SocialTourMenuFragment arg0) {
    socialTourMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LocalRssMenuFragment arg0) {
    localRssMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(RotatingImageMenuFragment arg0) {
    rotatingImageMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(SubscribeFragment arg0) {
    subscribeFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(UrlFragment arg0) {
    urlFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MenuFragment arg0) {
    menuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FavoritableMenuFragment arg0) {
    favoritableMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ChallengeInstructionsFragment arg0) {
    challengeInstructionsFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ChallengeObjectiveDetailFragment arg0) {
    challengeObjectiveDetailFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ChallengeObjectiveTriviaListFragment arg0) {
    challengeObjectiveTriviaListFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FriendFinderFragment arg0) {
    friendFinderFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AccordionMenuFragment arg0) {
    accordionMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(NearestLocationFragment arg0) {
    nearestLocationFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(NearestLocationMenuFragment arg0) {
    nearestLocationMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(SlideMenuFragment arg0) {
    slideMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(GoogleMapFragment arg0) {
    googleMapFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MessageInboxFragment arg0) {
    messageInboxFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(PostcardFragment arg0) {
    postcardFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AmpExpandableListFragment arg0) {
    ampExpandableListFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(TwitterFragment arg0) {
    twitterFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AmpListFragment arg0) {
    ampListFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MultipleDaysFragment arg0) {
    multipleDaysFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(PbnProfileFragment arg0) {
    pbnProfileFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ProfilePostModFragment arg0) {
    profilePostModFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AbstractScheduleFragment arg0) {
    abstractScheduleFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(DayEventFragment arg0) {
    dayEventFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ScheduleFragment arg0) {
    scheduleFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MixedMenuFragment arg0) {
    mixedMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(DailyTabsFragment arg0) {
    dailyTabsFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(DataCollectionFragment arg0) {
    dataCollectionFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(SurveyFragment arg0) {
    surveyFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ToggleMenuFragment arg0) {
    toggleMenuFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ChallengeCompletionFragment arg0) {
    challengeCompletionFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FilterRSSFragment arg0) {
    filterRSSFragmentMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(CarouselMenuFragment arg0) {
    carouselMenuFragmentMembersInjector.injectMembers(arg0);
  }

  /**
   * Runs menuManagerMembersInjector, which sets the static header manager. This is separate from
   * the MenuManager binding the fragments receive.
   */
  @Override
  public void inject(MenuManager arg0) {
    menuManagerMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AmpMapView arg0) {
    ampMapViewMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MapStateDelegate arg0) {
    mapStateDelegateMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ChallengeObjectiveMenuAdapter arg0) {
    challengeObjectiveMenuAdapterMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AdvancedParkingMapPlugin arg0) {
    advancedParkingMapPluginMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(LocationDelegate arg0) {
    locationDelegateMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(KindleMapController arg0) {
    kindleMapControllerMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(FriendFinderPlugin arg0) {
    friendFinderPluginMembersInjector.injectMembers(arg0);
  }

  /**
   * No-op: the cached ChallengesDirectionsPlugin and any instance passed here receive nothing from
   * this component.
   */
  @Override
  public void inject(ChallengesDirectionsPlugin arg0) {
    MembersInjectors.noOp().injectMembers(arg0);
  }

  @Override
  public void inject(DirectionToolbarPlugin arg0) {
    directionToolbarPluginMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(StaticHeaderManager arg0) {
    staticHeaderManagerMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AmpAdapter arg0) {
    ampAdapterMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ImageMenuAdapter arg0) {
    imageMenuAdapterMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(TourFragment.TourAdapter arg0) {
    tourAdapterMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AbstractTileAdapter arg0) {
    abstractTileAdapterMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(GalleryAdapter arg0) {
    galleryAdapterMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(PostLaunchTask arg0) {
    postLaunchTaskMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(BaseActivityHelper arg0) {
    baseActivityHelperMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AmpWebViewClient arg0) {
    ampWebViewClientMembersInjector.injectMembers(arg0);
  }

  /**
   * Runs the sixteen-provider injector built at the end of initialize2.
   */
  @Override
  public void inject(MapLifecycleHelper arg0) {
    mapLifecycleHelperMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(KmlPlugin arg0) {
    kmlPluginMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(TourPlugin arg0) {
    tourPluginMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MarkerCardPlugin arg0) {
    markerCardPluginMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(MyLocationDelegate arg0) {
    myLocationDelegateMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ToolbarPlugin arg0) {
    toolbarPluginMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(ChallengesDirectionToolbarPlugin arg0) {
    challengesDirectionToolbarPluginMembersInjector.injectMembers(arg0);
  }

  /**
   * No-op, matching the no-op injector that ActionButtonsPlugin_Factory received.
   */
  @Override
  public void inject(ActionButtonsPlugin arg0) {
    MembersInjectors.noOp().injectMembers(arg0);
  }

  @Override
  public void inject(ParkingMapView arg0) {
    parkingMapViewMembersInjector.injectMembers(arg0);
  }

  @Override
  public void inject(AgeGateFragment arg0) {
    ageGateFragmentMembersInjector.injectMembers(arg0);
  }

  /**
   * Collects the two required inputs. Its constructor is private, so it can be obtained only
   * through DaggerC3ActivityComponent.builder().
   */
  public static final class Builder {
    /**
     * Null until activityModule(...) is called. build() rejects a Builder in which either field is
     * still null.
     */
    private ActivityModule activityModule;

    private C3ApplicationComponent c3ApplicationComponent;

    private Builder() {
    }

    /**
     * For example, builder().activityModule(m).build() throws IllegalStateException whose message
     * is the canonical name of C3ApplicationComponent followed by " must be set", because only the
     * module was set. With both inputs set, build() returns a new component. Calling build() twice
     * yields two graphs whose DoubleCheck caches are separate.
     */
    public C3ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (c3ApplicationComponent == null) {
        throw new IllegalStateException(C3ApplicationComponent.class.getCanonicalName()
            + " must be set");
      }
      return new DaggerC3ActivityComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException rather than at build(). A second call
     * replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Same rule for the parent component. Any parent-backed provider's get() depends on this
     * reference.
     */
    public Builder c3ApplicationComponent(C3ApplicationComponent c3ApplicationComponent) {
      this.c3ApplicationComponent = Preconditions.checkNotNull(c3ApplicationComponent);
      return this;
    }
  }

  /**
   * Adapts the parent component's contentSyncer() method to a Provider so that injectors can
   * depend on it. It stores only the component reference and caches nothing.
   */
  private static class AppContentSyncerProvider implements Provider<AbstractContentSyncer> {
    private final C3ApplicationComponent c3ApplicationComponent;

    AppContentSyncerProvider(C3ApplicationComponent c3ApplicationComponent) {
      this.c3ApplicationComponent = c3ApplicationComponent;
    }

    @Override
    public AbstractContentSyncer get() {
      // checkNotNull with a message turns a null from the parent into a NullPointerException
      // carrying that text, so a missing binding fails at the point of use.
      return Preconditions.checkNotNull(
          c3ApplicationComponent.contentSyncer(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for navigationManager(). It is the provider most injectors here take.
   */
  private static class AppNavigationManagerProvider
      implements Provider<NavigationManager> {
    private final C3ApplicationComponent c3ApplicationComponent;

    AppNavigationManagerProvider(C3ApplicationComponent c3ApplicationComponent) {
      this.c3ApplicationComponent = c3ApplicationComponent;
    }

    @Override
    public NavigationManager get() {
      // A null NavigationManager from the parent stops here with NullPointerException.
      return Preconditions.checkNotNull(
          c3ApplicationComponent.navigationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the parent's imageLoader().
   */
  private static class AppImageLoaderProvider implements Provider<ImageLoader> {
    private final C3ApplicationComponent c3ApplicationComponent;

    AppImageLoaderProvider(C3ApplicationComponent c3ApplicationComponent) {
      this.c3ApplicationComponent = c3ApplicationComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          c3ApplicationComponent.imageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for locationManager().
   */
  private static class AppLocationManagerProvider
      implements Provider<AmpLocationManager> {
    private final C3ApplicationComponent c3ApplicationComponent;

    AppLocationManagerProvider(C3ApplicationComponent c3ApplicationComponent) {
      this.c3ApplicationComponent = c3ApplicationComponent;
    }

    @Override
    public AmpLocationManager get() {
      return Preconditions.checkNotNull(
          c3ApplicationComponent.locationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for eventService().
   */
  private static class AppEventServiceProvider implements Provider<EventService> {
    private final C3ApplicationComponent c3ApplicationComponent;

    AppEventServiceProvider(C3ApplicationComponent c3ApplicationComponent) {
      this.c3ApplicationComponent = c3ApplicationComponent;
    }

    @Override
    public EventService get() {
      return Preconditions.checkNotNull(
          c3ApplicationComponent.eventService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for getHeaderFactory().
   */
  private static class AppHeaderFactoryProvider implements Provider<HeaderFactory> {
    private final C3ApplicationComponent c3ApplicationComponent;

    AppHeaderFactoryProvider(C3ApplicationComponent c3ApplicationComponent) {
      this.c3ApplicationComponent = c3ApplicationComponent;
    }

    @Override
    public HeaderFactory get() {
      return Preconditions.checkNotNull(
          c3ApplicationComponent.getHeaderFactory(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for getStaticHeaderManager().
   */
  private static class AppStaticHeaderManagerProvider
      implements Provider<StaticHeaderManager> {
    private final C3ApplicationComponent c3ApplicationComponent;

    AppStaticHeaderManagerProvider(C3ApplicationComponent c3ApplicationComponent) {
      this.c3ApplicationComponent = c3ApplicationComponent;
    }

    @Override
    public StaticHeaderManager get() {
      // Each get() calls the parent again; this class never stores the returned manager.
      return Preconditions.checkNotNull(
          c3ApplicationComponent.getStaticHeaderManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
