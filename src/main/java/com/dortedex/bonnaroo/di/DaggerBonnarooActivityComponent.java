/*
 * Builds the object graph for one activity. A Builder takes an ActivityModule and a
 * BonnarooApplicationComponent, both required, and build() passes itself to the private
 * constructor, which runs initialize and then initialize2 to fill the Provider and MembersInjector
 * fields. Objects that live at application level reach this graph through the small Provider
 * classes at the end; those call the application component on every get() and reject a null
 * result. Most ActivityModule bindings are wrapped in DoubleCheck, so each component keeps one
 * instance of them. The inject overloads and accessors only read the fields, and no method writes
 * a field after construction.
 */
package com.dortedex.bonnaroo.di;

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

/**
 * Instances come only from Builder.build(), because the constructor is private. The fields are not
 * final, but only initialize and initialize2 assign them, so once construction ends they act as
 * fixed wiring. Two components built by separate build() calls reach the same application
 * component, yet each holds its own DoubleCheck caches. Module objects such as the map controller
 * or the Activity are therefore never shared between them.
 */
public final class DaggerBonnarooActivityComponent implements BonnarooActivityComponent {

    /**
     * Draws its helper from the DoubleCheck-backed activity-helper provider, which returns one
     * cached BaseActivityHelper per component.
     */
    private MembersInjector<AMPActivity> aMPActivityMembersInjector;

    /**
     * Like the AMPActivity injector, this takes only the activity-helper provider.
     */
    private MembersInjector<AMPExpandableListActivity>
        aMPExpandableListActivityMembersInjector;

    /**
     * Built from a fresh ServiceManager factory plus the shared activity-helper provider.
     */
    private MembersInjector<AMPListActivity> aMPListActivityMembersInjector;

    /**
     * Created as the final step of initialize2. It takes thirteen providers in the same order as
     * the AmpFragmentActivity and ToggleMenuActivity injectors.
     */
    private MembersInjector<ARActivity> aRActivityMembersInjector;

    /**
     * Built from the same ten providers, in the same order, as the AbstractScheduleFragment,
     * DayEventFragment and ScheduleFragment injectors, including the schedule adapter provider.
     */
    private MembersInjector<ARFragment> aRFragmentMembersInjector;

    /**
     * Used only by inject(AbstractContentSyncer). It takes the ServiceToTableMap and
     * HttpAmpService factories, the same pair the ContentSyncer injector receives.
     */
    private MembersInjector<AbstractContentSyncer>
        abstractContentSyncerMembersInjector;

    /**
     * Takes the table map, host and sync-callable providers. Unlike the LoadingService injector it
     * gets no event service.
     */
    private MembersInjector<AbstractLoadingService>
        abstractLoadingServiceMembersInjector;

    /**
     * Takes the eight menu providers: sponsor service, billing, static header manager, header
     * factory, navigation manager, Factory, menu adapter and menu manager. Many fragment injectors
     * below start with this same list.
     */
    private MembersInjector<AbstractMenuFragment>
        abstractMenuFragmentMembersInjector;

    /**
     * Its parking-service argument is the provider that is first assigned inline in the same
     * create call, so that call must run before anything else reads parkingServiceProvider.
     */
    private MembersInjector<AbstractParkingMapActivity>
        abstractParkingMapActivityMembersInjector;

    /**
     * Uses the six fragment providers shared by many fragment injectors here: sponsor service,
     * image loader, header factory, static header manager, web view client provider and navigation
     * manager.
     */
    private MembersInjector<AbstractProfileFragment>
        abstractProfileFragmentMembersInjector;

    /**
     * Wired the same way as the ARFragment, DayEventFragment and ScheduleFragment injectors.
     */
    private MembersInjector<AbstractScheduleFragment>
        abstractScheduleFragmentMembersInjector;

    /**
     * Takes the three adapter providers (header factory, web view client, adapter formatter) plus
     * a billing factory, the same as the StaggeredTileAdapter injector.
     */
    private MembersInjector<AbstractTileAdapter>
        abstractTileAdapterMembersInjector;

    /**
     * Its list starts with billing and has no sponsor service. It adds the adapter formatter and
     * image loader to the menu providers, unlike the other menu fragment injectors.
     */
    private MembersInjector<AccordionMenuFragment>
        accordionMenuFragmentMembersInjector;

    /**
     * Its factory receives a no-op members injector, so this component adds no field injection to
     * what that factory builds. The MapLifecycleHelper injector is its only consumer here.
     */
    private Provider<ActionButtonsPlugin> actionButtonsPluginProvider;

    /**
     * Wrapped in DoubleCheck, so ActivityModule is asked for the Activity at most once per
     * component. Every adapter factory in this class takes this provider as its second argument,
     * so all adapters made by one component share that Activity.
     */
    private Provider<Activity> activityProvider;

    /**
     * Takes the image loader and billing. It is also the input to adapterFormatterProvider, so a
     * formatter made by that provider and one passed to inject(AdapterFormatter) get the same
     * wiring.
     */
    private MembersInjector<AdapterFormatter> adapterFormatterMembersInjector;

    /**
     * Shared by most adapter injectors in this class. It is not wrapped in DoubleCheck, so this
     * component keeps no single formatter of its own.
     */
    private Provider<AdapterFormatter> adapterFormatterProvider;

    /**
     * Takes the parking-service provider and the navigation manager. Because
     * parkingServiceProvider is only set in the middle of initialize, this injector can be built
     * only in initialize2 or later.
     */
    private MembersInjector<AdvancedParkingMapPlugin>
        advancedParkingMapPluginMembersInjector;

    /**
     * Made from the injector above and handed only to the MapLifecycleHelper injector.
     */
    private Provider<AdvancedParkingMapPlugin> advancedParkingMapPluginProvider;

    /**
     * Takes the six fragment providers plus host, sync callable, download-message callable and
     * menu manager. It is the only fragment injector here that receives both module-cached
     * callables and the menu manager.
     */
    private MembersInjector<AgeGateFragment> ageGateFragmentMembersInjector;

    /**
     * Receives only the three adapter providers.
     */
    private MembersInjector<AmpAdapter> ampAdapterMembersInjector;

    /**
     * Has the shortest fragment list in this class: billing, static header manager and navigation
     * manager.
     */
    private MembersInjector<AmpExpandableListFragment>
        ampExpandableListFragmentMembersInjector;

    /**
     * Takes the thirteen activity providers that the ToggleMenuActivity and ARActivity injectors
     * share.
     */
    private MembersInjector<AmpFragmentActivity>
        ampFragmentActivityMembersInjector;

    /**
     * Receives exactly the six fragment providers and nothing more.
     */
    private MembersInjector<AmpFragment> ampFragmentMembersInjector;

    /**
     * Needs only an HttpAmpService factory, like the ImageFinder, TileFactory and ImageManager
     * injectors.
     */
    private MembersInjector<AmpImageDownloader> ampImageDownloaderMembersInjector;

    /**
     * Takes the first six menu providers but not the menu adapter or the menu manager.
     */
    private MembersInjector<AmpListFragment> ampListFragmentMembersInjector;

    /**
     * Takes only a host factory. The AmpLocationManager that locationManager() returns comes from
     * the application component, and this injector runs only on objects passed to
     * inject(AmpLocationManager).
     */
    private MembersInjector<AmpLocationManager> ampLocationManagerMembersInjector;

    /**
     * Gets the activity helper, the location manager, a host factory and the friend finder manager
     * provider. That provider is created inside the same create call.
     */
    private MembersInjector<AmpMapActivity> ampMapActivityMembersInjector;

    /**
     * Receives only the navigation manager.
     */
    private MembersInjector<AmpMapView> ampMapViewMembersInjector;

    /**
     * Needs the location and navigation managers. It is used only through
     * inject(AmpWebViewClient), not by provideAmpWebViewClientProvider.
     */
    private MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector;

    /**
     * Uses the thirteen activity providers of AmpFragmentActivity plus the event service, so it
     * has the longest activity list here.
     */
    private MembersInjector<AppDomainAccessManagementActivity>
        appDomainAccessManagementActivityMembersInjector;

    /**
     * Takes the six fragment providers plus the location manager.
     */
    private MembersInjector<ArMapFragment> arMapFragmentMembersInjector;

    /**
     * Its map-controller input is the DoubleCheck provider that mapController() also reads, so an
     * injected helper and that accessor see one MapController per component.
     */
    private MembersInjector<BaseActivityHelper>
        baseActivityHelperMembersInjector;

    /**
     * Takes the six fragment providers plus the event service.
     */
    private MembersInjector<CalendarFragment> calendarFragmentMembersInjector;

    /**
     * Receives exactly the eight menu providers.
     */
    private MembersInjector<CarouselMenuFragment> carouselMenuFragmentMembersInjector;

    /**
     * Takes the six fragment providers plus a Factory factory.
     */
    private MembersInjector<ChallengeCompletionFragment>
        challengeCompletionFragmentMembersInjector;

    /**
     * Takes the three adapter providers. It feeds challengeDetailMenuAdapterProvider below.
     */
    private MembersInjector<ChallengeDetailMenuAdapter>
        challengeDetailMenuAdapterMembersInjector;

    /**
     * Gives ChallengeObjectiveDetailFragment its adapter. It pairs the injector above with the
     * per-component Activity.
     */
    private Provider<ChallengeDetailMenuAdapter>
        challengeDetailMenuAdapterProvider;

    /**
     * Wired the same way as the ChallengeCompletionFragment injector: six fragment providers plus
     * Factory.
     */
    private MembersInjector<ChallengeInstructionsFragment>
        challengeInstructionsFragmentMembersInjector;

    /**
     * Adds the challenge detail adapter provider and a Factory to the six fragment providers.
     */
    private MembersInjector<ChallengeObjectiveDetailFragment>
        challengeObjectiveDetailFragmentMembersInjector;

    /**
     * Receives only the navigation manager. This class has no provider for
     * ChallengeObjectiveMenuAdapter, so only inject() reaches it.
     */
    private MembersInjector<ChallengeObjectiveMenuAdapter>
        challengeObjectiveMenuAdapterMembersInjector;

    /**
     * Receives exactly the six fragment providers.
     */
    private MembersInjector<ChallengeObjectiveTriviaListFragment>
        challengeObjectiveTriviaListFragmentMembersInjector;

    /**
     * Mirrors the DirectionToolbarPlugin injector but takes the challenges directions provider in
     * the last position.
     */
    private MembersInjector<ChallengesDirectionToolbarPlugin>
        challengesDirectionToolbarPluginMembersInjector;

    /**
     * Built with a no-op members injector. It feeds only the MapLifecycleHelper injector.
     */
    private Provider<ChallengesTourPlugin> challengesTourPluginProvider;

    /**
     * Takes the loading service provider. It is separate from provideCheckRevisionTaskProvider,
     * which gets its task from ActivityModule.
     */
    private MembersInjector<CheckRevisionTask> checkRevisionTaskMembersInjector;

    /**
     * Takes the table map and HTTP service factories and feeds only contentSyncerImplProvider.
     */
    private MembersInjector<ContentSyncer> contentSyncerMembersInjector;

    /**
     * Reaches the application component's contentSyncer(). contentSyncer() and the
     * SyncCallableService injector read it.
     */
    private Provider<AbstractContentSyncer> contentSyncerProvider;

    /**
     * Built in this component rather than fetched from the application component. The EventManager
     * injector is its only consumer, so EventManager gets a ContentSyncer from this class, while
     * contentSyncer() returns the application component's.
     */
    private Provider<ContentSyncer> contentSyncerImplProvider;

    /**
     * Takes the location manager. It backs customMapSourceProvider, which MyLocationDelegate uses.
     */
    private MembersInjector<CustomMapSource> customMapSourceMembersInjector;

    /**
     * Created in initialize2 right before the MyLocationDelegate injector, which is its only
     * reader.
     */
    private Provider<CustomMapSource> customMapSourceProvider;

    /**
     * Takes the eight menu providers, the event service and the daily-tabs schedule adapter, not
     * the shared schedule adapter.
     */
    private MembersInjector<DailyTabsFragment> dailyTabsFragmentMembersInjector;

    /**
     * Takes the six fragment providers plus the menu manager, like the PageFragment and
     * LocalRssFragment injectors.
     */
    private MembersInjector<DataCollectionFragment>
        dataCollectionFragmentMembersInjector;

    /**
     * Wired the same way as the AbstractScheduleFragment, ScheduleFragment and ARFragment
     * injectors.
     */
    private MembersInjector<DayEventFragment> dayEventFragmentMembersInjector;

    /**
     * Built with a no-op injector. It feeds only the MapLifecycleHelper injector.
     */
    private Provider<DebugPlugin> debugPluginProvider;

    /**
     * Takes the location manager, the friend finder manager, the navigation manager and the
     * DoubleCheck directions plugin.
     */
    private MembersInjector<DirectionToolbarPlugin>
        directionToolbarPluginMembersInjector;

    /**
     * Takes a host factory and the message manager. It runs only through
     * inject(DownloadMessagesCallable); the module-cached callable comes from
     * provideDownloadMessageCallableProvider instead.
     */
    private MembersInjector<DownloadMessagesCallable> downloadMessagesCallableMembersInjector;

    /**
     * Built with a no-op injector. It is consumed only by the MapLifecycleHelper injector.
     */
    private Provider<DropPinPlugin> dropPinPluginProvider;

    /**
     * Takes the six fragment providers plus the menu manager and the event service.
     */
    private MembersInjector<EventFragment> eventFragmentMembersInjector;

    private MembersInjector<EventManager> eventManagerMembersInjector;

    /**
     * Calls the application component's eventService() on each get(). It is the one event-service
     * source for every injector here.
     */
    private Provider<EventService> eventServiceProvider;

    /**
     * Assigned as the last step of initialize. The favoritable adapter provider, the first step of
     * initialize2, reads it, so the two methods must run in that order.
     */
    private MembersInjector<FavoritableMenuFragment.FavoritableMenuAdapter>
        favoritableMenuAdapterMembersInjector;

    /**
     * Pairs the adapter injector with the per-component Activity. It feeds only the
     * FavoritableMenuFragment injector.
     */
    private Provider<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableMenuAdapterProvider;

    /**
     * Takes the eight menu providers plus the favoritable adapter provider.
     */
    private MembersInjector<FavoritableMenuFragment>
        favoritableMenuFragmentMembersInjector;

    /**
     * Takes the eight menu providers, the topic adapter provider and the image loader.
     */
    private MembersInjector<FilterRSSFragment> filterRSSFragmentMembersInjector;

    /**
     * Starts with the first six menu providers, then adds the location manager, the friend finder
     * manager and a host factory.
     */
    private MembersInjector<FriendFinderFragment> friendFinderFragmentMembersInjector;

    /**
     * Assigned inline inside the AmpMapActivity step, where it also builds
     * friendFinderManagerProvider.
     */
    private MembersInjector<FriendFinderManager> friendFinderManagerMembersInjector;

    /**
     * Assigned in the AmpMapActivity step of initialize and then reused by the parking activity,
     * friend finder fragment, friend finder plugin, both direction toolbars, the toolbar plugin
     * and PostLaunchTask. It is not wrapped in DoubleCheck.
     */
    private Provider<FriendFinderManager> friendFinderManagerProvider;

    /**
     * Combines the friend finder manager with the friend markers provider. It is built only after
     * friendMarkersProvider exists.
     */
    private MembersInjector<FriendFinderPlugin> friendFinderPluginMembersInjector;

    /**
     * Created from the plugin injector and passed to the MapLifecycleHelper injector.
     */
    private Provider<FriendFinderPlugin> friendFinderPluginProvider;

    /**
     * Takes the location manager and a host factory.
     */
    private MembersInjector<FriendFinderService> friendFinderServiceMembersInjector;

    /**
     * Takes only the image loader. It is created in initialize, while its provider waits until
     * initialize2.
     */
    private MembersInjector<FriendMarkers> friendMarkersMembersInjector;

    /**
     * Made from the markers injector and read only by the FriendFinderPlugin injector.
     */
    private Provider<FriendMarkers> friendMarkersProvider;

    /**
     * Takes the navigation manager and the sponsor service.
     */
    private MembersInjector<FullScreenSponsorActivity>
        fullScreenSponsorActivityMembersInjector;

    /**
     * Takes the three adapter providers plus the image loader.
     */
    private MembersInjector<GalleryAdapter> galleryAdapterMembersInjector;

    /**
     * Combines the gallery injector with the per-component Activity, so it must come after
     * activityProvider.
     */
    private Provider<GalleryAdapter> galleryAdapterProvider;

    /**
     * Takes the six fragment providers plus the gallery adapter provider.
     */
    private MembersInjector<GalleryFragment> galleryFragmentMembersInjector;

    /**
     * Calls getHeaderFactory() on the application component. It backs both getHeaderFactory() and
     * most fragment and adapter injectors.
     */
    private Provider<HeaderFactory> getHeaderFactoryProvider;

    /**
     * Calls getStaticHeaderManager() on the application component. The menu, list and
     * header-related injectors all read this one provider.
     */
    private Provider<StaticHeaderManager> getStaticHeaderManagerProvider;

    /**
     * Takes the six fragment providers plus the DoubleCheck map lifecycle helper, so map fragments
     * in one component share a helper.
     */
    private MembersInjector<GoogleMapFragment> googleMapFragmentMembersInjector;

    /**
     * Takes the six fragment providers, the image menu adapter provider and billing.
     */
    private MembersInjector<GridMenuFragment> gridMenuFragmentMembersInjector;

    /**
     * Its first argument also assigns provideAmpWebViewClientProvider, so every later reader of
     * that field depends on this step running first.
     */
    private MembersInjector<HeaderFactory> headerFactoryMembersInjector;

    /**
     * Takes a service manager, the loading service and the navigation manager. It belongs to the
     * HomeActivity imported from the lib package.
     */
    private MembersInjector<HomeActivity> homeActivityMembersInjector;

    private MembersInjector<com.zenvevia.amp.lib.home.HomeActivity>
        libraryHomeActivityMembersInjector;

    /**
     * Needs only an HTTP service factory.
     */
    private MembersInjector<ImageFinder> imageFinderMembersInjector;

    /**
     * Calls the application component's imageLoader() on each get(), so the ImageLoader instance
     * is whatever that component returns.
     */
    private Provider<ImageLoader> imageLoaderProvider;

    /**
     * Takes only an HTTP service factory, the same as the ImageFinder and TileFactory injectors.
     */
    private MembersInjector<ImageManager> imageManagerMembersInjector;

    /**
     * Takes the three adapter providers, the image loader and billing. It is used only by
     * inject(ImageMenuAdapter); the grid menu gets its adapter from the module provider.
     */
    private MembersInjector<ImageMenuAdapter> imageMenuAdapterMembersInjector;

    /**
     * Needs only the navigation manager.
     */
    private MembersInjector<InitializeBeacons> initializeBeaconsMembersInjector;

    /**
     * Needs only the location manager.
     */
    private MembersInjector<KindleMapController> kindleMapControllerMembersInjector;

    /**
     * Takes a KmlUiManager factory and the navigation manager.
     */
    private MembersInjector<KmlPlugin> kmlPluginMembersInjector;

    /**
     * Made from the KML injector and read only by the MapLifecycleHelper injector.
     */
    private Provider<KmlPlugin> kmlPluginProvider;

    /**
     * Needs only the navigation manager.
     */
    private MembersInjector<LibraryApplication> libraryApplicationMembersInjector;

    /**
     * Its ten-entry list mixes application-level providers with the two module-cached callables
     * and a SubmitStartupValues factory.
     */
    private MembersInjector<LoadingActivity> loadingActivityMembersInjector;

    /**
     * Takes the table map, a host factory, the sync callable and the event service. It is built
     * early because the loading service provider depends on it.
     */
    private MembersInjector<LoadingService> loadingServiceMembersInjector;

    /**
     * Built from the injector above. Many activity injectors and CheckRevisionTask read it, so it
     * is created near the top of initialize.
     */
    private Provider<LoadingService> loadingServiceProvider;

    /**
     * Takes the six fragment providers plus the menu manager.
     */
    private MembersInjector<LocalRssFragment> localRssFragmentMembersInjector;

    /**
     * Takes the eight menu providers plus a host factory.
     */
    private MembersInjector<LocalRssMenuFragment>
        localRssMenuFragmentMembersInjector;

    /**
     * Takes only the location manager.
     */
    private MembersInjector<LocationDelegate> locationDelegateMembersInjector;

    /**
     * Made from the injector above and read by the MapLifecycleHelper injector.
     */
    private Provider<LocationDelegate> locationDelegateProvider;

    /**
     * Calls the application component's locationManager() on each get() and is returned by
     * locationManager().
     */
    private Provider<AmpLocationManager> locationManagerProvider;

    /**
     * Takes a service manager, the activity helper, the menu adapter and the navigation manager.
     */
    private MembersInjector<LocationsActivity> locationsActivityMembersInjector;

    /**
     * Its thirteen providers differ from the AmpFragmentActivity list: the check-revision and
     * post-launch tasks come before the activity helper, and the image loader takes the location
     * manager's place.
     */
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    /**
     * Receives sixteen providers, the most of any injector here. Fourteen of them are set in the
     * steps just before it in initialize2, so that block must stay ahead of it.
     */
    private MembersInjector<MapLifecycleHelper>
        mapLifecycleHelperMembersInjector;

    /**
     * Takes the location manager and a GpsMapDebugPlugin factory. The module-provided delegate
     * comes from provideMapStateDelegateProvider instead.
     */
    private MembersInjector<MapStateDelegate> mapStateDelegateMembersInjector;

    /**
     * Needs only the navigation manager.
     */
    private MembersInjector<MarkerCardPlugin> markerCardPluginMembersInjector;

    /**
     * Made from the marker card injector and passed to the MapLifecycleHelper injector.
     */
    private Provider<MarkerCardPlugin> markerCardPluginProvider;

    /**
     * Receives exactly the eight menu providers.
     */
    private MembersInjector<MenuFragment> menuFragmentMembersInjector;

    /**
     * Takes the static header manager. It is applied only by inject(MenuManager), not to what
     * menuManagerProvider returns.
     */
    private MembersInjector<MenuManager> menuManagerMembersInjector;

    /**
     * Taken from ActivityModule without DoubleCheck, so this component does not cache a single
     * MenuManager.
     */
    private Provider<MenuManager> menuManagerProvider;

    /**
     * Declared without type arguments. The unchecked suppression on initialize2 covers passing it
     * into the typed factory call.
     */
    private MembersInjector messageAdapterMembersInjector;

    /**
     * Raw provider, like the field above. It is read only by the MessageInboxFragment injector.
     */
    private Provider messageAdapterProvider;

    /**
     * Takes the eight menu providers, the message manager, the message adapter and the adapter
     * formatter.
     */
    private MembersInjector<MessageInboxFragment>
        messageInboxFragmentMembersInjector;

    /**
     * Takes only the navigation manager and feeds messageManagerProvider.
     */
    private MembersInjector<MessageManager> messageManagerMembersInjector;

    /**
     * Built in this class rather than fetched from the application component. Notifications,
     * receivers, push, downloads, post loading and the activity helper all read it.
     */
    private Provider<MessageManager> messageManagerProvider;

    /**
     * Takes a host factory and the message manager.
     */
    private MembersInjector<MessageReceiver> messageReceiverMembersInjector;

    /**
     * Takes the eight menu providers plus the event service.
     */
    private MembersInjector<MixedMenuFragment> mixedMenuFragmentMembersInjector;

    /**
     * Takes the three adapter providers.
     */
    private MembersInjector<MultipleDaysFragment.MultipleDaysAdapter>
        multipleDaysAdapterMembersInjector;

    /**
     * Pairs the multiple-days adapter injector with the per-component Activity.
     */
    private Provider<MultipleDaysFragment.MultipleDaysAdapter> multipleDaysAdapterProvider;

    /**
     * Starts with the first six menu providers, then adds the event service and the multiple-days
     * adapter.
     */
    private MembersInjector<MultipleDaysFragment>
        multipleDaysFragmentMembersInjector;

    /**
     * Takes the custom map source provider and the image loader, so it is built after
     * customMapSourceProvider.
     */
    private MembersInjector<MyLocationDelegate> myLocationDelegateMembersInjector;

    /**
     * Made from the injector above and read by the MapLifecycleHelper injector.
     */
    private Provider<MyLocationDelegate> myLocationDelegateProvider;

    /**
     * Takes the event service, billing and a host factory. The NavigationManager this class hands
     * out comes from the application component, so this injector runs only on objects passed to
     * inject(NavigationManagerImpl).
     */
    private MembersInjector<NavigationManagerImpl>
        navigationManagerImplMembersInjector;

    /**
     * Calls the application component's navigationManager() on each get(). It is the most widely
     * shared provider in this class.
     */
    private Provider<NavigationManager> navigationManagerProvider;

    /**
     * Takes the three adapter providers.
     */
    private MembersInjector<NearestLocationFragment.NearestLocationAdapter>
        nearestLocationAdapterMembersInjector;

    /**
     * Combines the nearest-location adapter injector with the Activity.
     */
    private Provider<NearestLocationFragment.NearestLocationAdapter>
        nearestLocationAdapterProvider;

    /**
     * Takes the eight menu providers, the nearest-location adapter and the location manager.
     */
    private MembersInjector<NearestLocationFragment>
        nearestLocationFragmentMembersInjector;

    /**
     * Takes the three adapter providers.
     */
    private MembersInjector<NearestLocationMenuFragment.NearestLocationMenuAdapter>
        nearestLocationMenuAdapterMembersInjector;

    /**
     * Combines the nearest-location-menu adapter injector with the Activity.
     */
    private Provider<NearestLocationMenuFragment.NearestLocationMenuAdapter>
        nearestLocationMenuAdapterProvider;

    /**
     * Takes the eight menu providers plus the nearest-location-menu adapter.
     */
    private MembersInjector<NearestLocationMenuFragment>
        nearestLocationMenuFragmentMembersInjector;

    /**
     * Needs only the navigation manager.
     */
    private MembersInjector<NotificationActivity2> notificationActivity2MembersInjector;

    /**
     * Takes the locally built message manager provider.
     */
    private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

    /**
     * Takes the six fragment providers plus the menu manager.
     */
    private MembersInjector<PageFragment> pageFragmentMembersInjector;

    /**
     * Needs only the navigation manager.
     */
    private MembersInjector<ParkingMapView> parkingMapViewMembersInjector;

    /**
     * Takes a host factory and the navigation manager. It is created before the parking activity
     * step, which turns it into parkingServiceProvider.
     */
    private MembersInjector<ParkingService> parkingServiceMembersInjector;

    /**
     * Assigned inline in the AbstractParkingMapActivity step and read later by the
     * AdvancedParkingMapPlugin injector.
     */
    private Provider<ParkingService> parkingServiceProvider;

    /**
     * Receives exactly the six fragment providers.
     */
    private MembersInjector<PbnProfileFragment> pbnProfileFragmentMembersInjector;

    /**
     * Takes the friend finder manager, the sponsor service, the sponsor loading service and the
     * post loading service. Two of those are created just before it in initialize2.
     */
    private MembersInjector<PostLaunchTask> postLaunchTaskMembersInjector;

    /**
     * Takes the table map, the sync callable, the message manager and the download-message
     * callable.
     */
    private MembersInjector<PostLoadingService>
        postLoadingServiceMembersInjector;

    /**
     * Made from the injector above and read only by the PostLaunchTask injector.
     */
    private Provider<PostLoadingService> postLoadingServiceProvider;

    /**
     * Takes the six fragment providers plus the postcard manager.
     */
    private MembersInjector<PostcardFragment> postcardFragmentMembersInjector;

    /**
     * Needs only the image loader.
     */
    private MembersInjector<PostcardManager> postcardManagerMembersInjector;

    /**
     * Made from the postcard manager injector and read only by the PostcardFragment injector.
     */
    private Provider<PostcardManager> postcardManagerProvider;

    /**
     * Receives exactly the six fragment providers.
     */
    private MembersInjector<ProfilePostModFragment>
        profilePostModFragmentMembersInjector;

    /**
     * DoubleCheck-backed, so one BaseActivityHelper per component is shared by every activity
     * injector that lists it.
     */
    private Provider<BaseActivityHelper> provideActivityHelperProvider;

    /**
     * Comes from ActivityModule without DoubleCheck, and it is assigned inline in the
     * HeaderFactory step. All fragment and adapter injectors read it afterward.
     */
    private Provider<AmpWebViewClient> provideAmpWebViewClientProvider;

    /**
     * DoubleCheck-cached plugin that only the ChallengesDirectionToolbarPlugin injector reads.
     */
    private Provider<ChallengesDirectionsPlugin> provideChallengesDirectionsPluginProvider;

    /**
     * DoubleCheck-cached task from ActivityModule, shared by the activity injectors that list it.
     */
    private Provider<CheckRevisionTask> provideCheckRevisionTaskProvider;

    /**
     * DoubleCheck-cached plugin read only by the DirectionToolbarPlugin injector.
     */
    private Provider<DirectionsPlugin> provideDirectionsPluginProvider;

    /**
     * DoubleCheck-cached callable shared by activity, subscribe, age-gate and post-loading
     * injectors.
     */
    private Provider<DownloadMessagesCallable>
        provideDownloadMessageCallableProvider;

    /**
     * Comes from ActivityModule without DoubleCheck. The GridMenuFragment injector is its only
     * reader.
     */
    private Provider<ImageMenuAdapter> provideImageMenuAdapterProvider;

    /**
     * DoubleCheck-cached, and read by both mapController() and the BaseActivityHelper injector.
     */
    private Provider<MapController> provideMapControllerProvider;

    /**
     * DoubleCheck-cached, so map fragments in one component share one MapLifecycleHelper.
     */
    private Provider<MapLifecycleHelper> provideMapLifecycleHelperProvider;

    /**
     * DoubleCheck-cached map settings read only by the MapLifecycleHelper injector.
     */
    private Provider<MapSettings> provideMapSettingsProvider;

    /**
     * DoubleCheck-cached delegate read only by the MapLifecycleHelper injector.
     */
    private Provider<MapStateDelegate> provideMapStateDelegateProvider;

    /**
     * Comes from ActivityModule without DoubleCheck. Menu, locations, survey and schedule
     * injectors read it.
     */
    private Provider<MenuAdapter> provideMenuAdapterProvider;

    /**
     * DoubleCheck-cached task from ActivityModule, separate from the PostLaunchTask injector used
     * by inject(PostLaunchTask).
     */
    private Provider<PostLaunchTask> providePostLaunchTaskProvider;

    /**
     * DoubleCheck-cached and created before the loading service injectors, which need it.
     */
    private Provider<SyncCallableService> provideSyncCallableSvcProvider;

    /**
     * Takes the message manager and the navigation manager.
     */
    private MembersInjector<PushListenerService> pushListenerServiceMembersInjector;

    /**
     * Needs only the navigation manager.
     */
    private MembersInjector<QrCaptureActivity> qrCaptureActivityMembersInjector;

    /**
     * Takes only a host factory. It is the input to registerUserProvider.
     */
    private MembersInjector<RegisterUser> registerUserMembersInjector;

    /**
     * Made from the register-user injector and read only by the ScorecardFragment injector.
     */
    private Provider<RegisterUser> registerUserProvider;

    /**
     * Takes the eight menu providers plus the image loader.
     */
    private MembersInjector<RotatingImageMenuFragment>
        rotatingImageMenuFragmentMembersInjector;

    /**
     * Takes the three adapter providers plus the event service.
     */
    private MembersInjector<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterMembersInjector;

    /**
     * Same inputs as the shared schedule adapter injector, but for the nested adapter of
     * DailyTabsFragment.
     */
    private MembersInjector<DailyTabsFragment.ScheduleAdapter>
        dailyTabsScheduleAdapterMembersInjector;

    /**
     * Shared by the AbstractScheduleFragment, DayEventFragment, ScheduleFragment and ARFragment
     * injectors.
     */
    private Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider;

    /**
     * Read only by the DailyTabsFragment injector.
     */
    private Provider<DailyTabsFragment.ScheduleAdapter> dailyTabsScheduleAdapterProvider;

    /**
     * Wired the same way as the DayEventFragment injector.
     */
    private MembersInjector<ScheduleFragment> scheduleFragmentMembersInjector;

    /**
     * Takes the six fragment providers plus a host factory and the register-user provider.
     */
    private MembersInjector<ScorecardFragment> scorecardFragmentMembersInjector;

    /**
     * Needs only the location manager.
     */
    private MembersInjector<SendLocationService> sendLocationServiceMembersInjector;

    /**
     * Starts with the first six menu providers and adds the image loader.
     */
    private MembersInjector<SlideMenuFragment> slideMenuFragmentMembersInjector;

    /**
     * Takes the table map, the sync callable, a host factory and the sponsor service.
     */
    private MembersInjector<SponsorLoadingService>
        sponsorLoadingServiceMembersInjector;

    /**
     * Made from the injector above and read only by the PostLaunchTask injector.
     */
    private Provider<SponsorLoadingService> sponsorLoadingServiceProvider;

    /**
     * Takes a host factory, the navigation manager and the image loader.
     */
    private MembersInjector<SponsorService> sponsorServiceMembersInjector;

    /**
     * Not wrapped in DoubleCheck, yet nearly every fragment and activity injector reads it.
     */
    private Provider<SponsorService> sponsorServiceProvider;

    /**
     * Takes the three adapter providers plus billing.
     */
    private MembersInjector<StaggeredTileAdapter> staggeredTileAdapterMembersInjector;

    /**
     * Combines the staggered tile injector with the Activity.
     */
    private Provider<StaggeredTileAdapter> staggeredTileAdapterProvider;

    /**
     * Takes the six fragment providers, the menu manager and the staggered tile adapter provider.
     */
    private MembersInjector<StaggeredTileFragment>
        staggeredTileFragmentMembersInjector;

    /**
     * Takes the image loader and the navigation manager. It runs only on objects passed to
     * inject(StaticHeaderManager).
     */
    private MembersInjector<StaticHeaderManager>
        staticHeaderManagerMembersInjector;

    /**
     * Needs only a host factory.
     */
    private MembersInjector<SubmitFormTask> submitFormTaskMembersInjector;

    /**
     * Takes the eight menu providers plus a host factory, the event service and both cached
     * callables.
     */
    private MembersInjector<SubscribeFragment> subscribeFragmentMembersInjector;

    /**
     * Takes the first six menu providers, the menu adapter and a host factory, but no menu
     * manager.
     */
    private MembersInjector<SurveyFragment> surveyFragmentMembersInjector;

    /**
     * Its only input is the application component's content syncer, reached through
     * contentSyncerProvider.
     */
    private MembersInjector<SyncCallableService> syncCallableServiceMembersInjector;

    /**
     * Needs only an HTTP service factory.
     */
    private MembersInjector<TileFactory> tileFactoryMembersInjector;

    /**
     * Takes the activity helper and the sponsor service.
     */
    private MembersInjector<TileMapActivity> tileMapActivityMembersInjector;

    /**
     * Uses the same thirteen providers, in the same order, as the AmpFragmentActivity injector.
     */
    private MembersInjector<ToggleMenuActivity> toggleMenuActivityMembersInjector;

    /**
     * Receives exactly the six fragment providers.
     */
    private MembersInjector<ToggleMenuFragment> toggleMenuFragmentMembersInjector;

    /**
     * Takes the location manager, the friend finder manager and the navigation manager.
     */
    private MembersInjector<ToolbarPlugin> toolbarPluginMembersInjector;

    /**
     * Made from the toolbar injector and read by the MapLifecycleHelper injector.
     */
    private Provider<ToolbarPlugin> toolbarPluginProvider;

    /**
     * Declared without type arguments. The unchecked suppression on initialize2 covers its use.
     */
    private MembersInjector topicArrayAdapterMembersInjector;

    /**
     * Raw provider read only by the FilterRSSFragment injector.
     */
    private Provider topicArrayAdapterProvider;

    /**
     * Takes the three adapter providers plus the location and navigation managers.
     */
    private MembersInjector<TourFragment.TourAdapter> tourAdapterMembersInjector;

    /**
     * Shared by the TourFragment, CustomTourFragment and SocialTourMenuFragment injectors.
     */
    private Provider<TourFragment.TourAdapter> tourAdapterProvider;

    /**
     * Takes the eight menu providers plus the tour adapter provider.
     */
    private MembersInjector<TourFragment> tourFragmentMembersInjector;

    /**
     * Adds a custom tour adapter provider after the tour adapter. That provider is built inline
     * and kept in no field.
     */
    private MembersInjector<CustomTourFragment> customTourFragmentMembersInjector;

    /**
     * Adds an inline social tour adapter provider and the location manager after the tour adapter.
     */
    private MembersInjector<SocialTourMenuFragment> socialTourMenuFragmentMembersInjector;

    /**
     * Needs only the navigation manager.
     */
    private MembersInjector<TourPlugin> tourPluginMembersInjector;

    /**
     * Made from the tour plugin injector and read by the MapLifecycleHelper injector.
     */
    private Provider<TourPlugin> tourPluginProvider;

    /**
     * Takes the activity helper, the navigation manager and the image loader.
     */
    private MembersInjector<TutorialActivity> tutorialActivityMembersInjector;

    /**
     * Takes only the first six menu providers.
     */
    private MembersInjector<TwitterFragment> twitterFragmentMembersInjector;

    /**
     * Receives exactly the six fragment providers.
     */
    private MembersInjector<UrlFragment> urlFragmentMembersInjector;

    /**
     * Only build() calls this, after checking that both builder fields are set.
     */
    private DaggerBonnarooActivityComponent(Builder builder) {
        // Runs only when assertions are enabled. It cannot fail here anyway, because build()
        // passes this.
        assert builder != null;
        // Must run before initialize2. The second method reads fields set here, such as the
        // sponsor service, the Activity and favoritableMenuAdapterMembersInjector; swapping the
        // calls would pass null into those create calls.
        initialize(builder);
        initialize2(builder);
    }

    /** Returns a new {@link Builder}. */
    public static Builder builder() {
        // Each call returns a builder with both fields unset, so build() fails until both setters
        // have been called.
        return new Builder();
    }

    /**
     * Fills the first half of the fields. Order matters inside this method: a field read before
     * its assignment is still null. Examples are provideAmpWebViewClientProvider,
     * friendFinderManagerProvider and parkingServiceProvider, which are assigned inline in the
     * middle of other calls.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The application-level providers are set first because almost every later step reads one
        // of them.
        this.contentSyncerProvider =
            new ContentSyncerProvider(builder.bonnarooApplicationComponent);
        this.navigationManagerProvider =
            new NavigationManagerProvider(builder.bonnarooApplicationComponent);
        this.imageLoaderProvider =
            new ImageLoaderProvider(builder.bonnarooApplicationComponent);
        this.locationManagerProvider =
            new LocationManagerProvider(builder.bonnarooApplicationComponent);
        this.eventServiceProvider =
            new EventServiceProvider(
                builder.bonnarooApplicationComponent);
        this.getHeaderFactoryProvider =
            new HeaderFactoryProvider(builder.bonnarooApplicationComponent);
        this.getStaticHeaderManagerProvider =
            new StaticHeaderManagerProvider(builder.bonnarooApplicationComponent);
        // Must come before the loading service injector and the LoadingActivity injector, which
        // both take it.
        this.provideSyncCallableSvcProvider =
            DoubleCheck.provider(ActivityModule_ProvideSyncCallableSvcFactory
                .create(builder.activityModule));
        this.loadingServiceMembersInjector =
            LoadingService_MembersInjector.create(
                ServiceToTableMap_Factory.create(),
                HostProvider_Factory.create(),
                provideSyncCallableSvcProvider,
                eventServiceProvider);
        // Ready before the LoadingActivity, CheckRevisionTask and activity injectors that read it.
        this.loadingServiceProvider =
            LoadingService_Factory.create(loadingServiceMembersInjector);
        this.provideDownloadMessageCallableProvider =
            DoubleCheck.provider(ActivityModule_ProvideDownloadMessageCallableFactory
                .create(builder.activityModule));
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
        this.messageManagerMembersInjector =
            MessageManager_MembersInjector.create(navigationManagerProvider);
        // The message manager provider is created here, ahead of NotificationActivity,
        // DownloadMessagesCallable, MessageReceiver and PushListenerService.
        this.messageManagerProvider =
            MessageManager_Factory.create(messageManagerMembersInjector);
        this.notificationActivityMembersInjector =
            NotificationActivity_MembersInjector.create(messageManagerProvider);
        // The web view client provider is assigned as an argument here. Moving any of its later
        // readers above this step would give them null.
        this.headerFactoryMembersInjector =
            HeaderFactory_MembersInjector.create(
                provideAmpWebViewClientProvider = ActivityModule_ProvideAmpWebViewClientFactory
                    .create(builder.activityModule),
                imageLoaderProvider,
                navigationManagerProvider);
        this.registerUserMembersInjector =
            RegisterUser_MembersInjector.create(HostProvider_Factory.create());
        this.contentSyncerMembersInjector =
            ContentSyncer_MembersInjector.create(
                ServiceToTableMap_Factory.create(), HttpAmpService_Factory.create());
        // Must follow the injector on the line before it, and must precede the EventManager
        // injector.
        this.contentSyncerImplProvider =
            ContentSyncer_Factory.create(contentSyncerMembersInjector);
        this.eventManagerMembersInjector =
            EventManager_MembersInjector.create(
                HostProvider_Factory.create(),
                Factory_Factory.create(),
                contentSyncerImplProvider);
        this.downloadMessagesCallableMembersInjector =
            DownloadMessagesCallable_MembersInjector.create(
                HostProvider_Factory.create(), messageManagerProvider);
        this.friendMarkersMembersInjector =
            FriendMarkers_MembersInjector.create(imageLoaderProvider);
        this.abstractLoadingServiceMembersInjector =
            AbstractLoadingService_MembersInjector.create(
                ServiceToTableMap_Factory.create(),
                HostProvider_Factory.create(),
                provideSyncCallableSvcProvider);
        // The sync-callable injector reads the application component's syncer, not
        // contentSyncerImplProvider.
        this.syncCallableServiceMembersInjector =
            SyncCallableService_MembersInjector.create(contentSyncerProvider);
        this.sendLocationServiceMembersInjector =
            SendLocationService_MembersInjector.create(locationManagerProvider);
        this.ampImageDownloaderMembersInjector =
            AmpImageDownloader_MembersInjector.create(HttpAmpService_Factory.create());
        this.submitFormTaskMembersInjector =
            SubmitFormTask_MembersInjector.create(HostProvider_Factory.create());
        this.libraryApplicationMembersInjector =
            LibraryApplication_MembersInjector.create(navigationManagerProvider);
        this.messageReceiverMembersInjector =
            MessageReceiver_MembersInjector.create(
                HostProvider_Factory.create(), messageManagerProvider);
        this.friendFinderServiceMembersInjector =
            FriendFinderService_MembersInjector.create(
                locationManagerProvider,
                HostProvider_Factory.create());
        this.ampLocationManagerMembersInjector =
            AmpLocationManager_MembersInjector.create(HostProvider_Factory.create());
        this.checkRevisionTaskMembersInjector =
            CheckRevisionTask_MembersInjector.create(loadingServiceProvider);
        this.parkingServiceMembersInjector =
            ParkingService_MembersInjector.create(
                HostProvider_Factory.create(), navigationManagerProvider);
        this.customMapSourceMembersInjector =
            CustomMapSource_MembersInjector.create(locationManagerProvider);
        this.adapterFormatterMembersInjector =
            AdapterFormatter_MembersInjector.create(
                imageLoaderProvider, BillingManager_Factory.create());
        this.abstractContentSyncerMembersInjector =
            AbstractContentSyncer_MembersInjector.create(
                ServiceToTableMap_Factory.create(), HttpAmpService_Factory.create());
        this.navigationManagerImplMembersInjector =
            NavigationManagerImpl_MembersInjector.create(
                eventServiceProvider,
                BillingManager_Factory.create(),
                HostProvider_Factory.create());
        this.sponsorServiceMembersInjector =
            SponsorService_MembersInjector.create(
                HostProvider_Factory.create(),
                navigationManagerProvider,
                imageLoaderProvider);
        this.initializeBeaconsMembersInjector =
            InitializeBeacons_MembersInjector.create(navigationManagerProvider);
        this.pushListenerServiceMembersInjector =
            PushListenerService_MembersInjector.create(
                messageManagerProvider, navigationManagerProvider);
        this.imageFinderMembersInjector =
            ImageFinder_MembersInjector.create(HttpAmpService_Factory.create());
        this.tileFactoryMembersInjector =
            TileFactory_MembersInjector.create(HttpAmpService_Factory.create());
        this.imageManagerMembersInjector =
            ImageManager_MembersInjector.create(HttpAmpService_Factory.create());
        // The map controller is cached here, long before BaseActivityHelper's injector reads it in
        // initialize2.
        this.provideMapControllerProvider =
            DoubleCheck.provider(ActivityModule_ProvideMapControllerFactory
                .create(builder.activityModule));
        // Built from the sponsor injector a few lines earlier. It must exist before the activity
        // and fragment injectors that read it.
        this.sponsorServiceProvider =
            SponsorService_Factory.create(sponsorServiceMembersInjector);
        // Cached helper shared from here on by the activity injectors.
        this.provideActivityHelperProvider =
            DoubleCheck.provider(ActivityModule_ProvideActivityHelperFactory
                .create(builder.activityModule));
        this.provideCheckRevisionTaskProvider =
            DoubleCheck.provider(ActivityModule_ProvideCheckRevisionTaskFactory
                .create(builder.activityModule));
        this.providePostLaunchTaskProvider =
            DoubleCheck.provider(ActivityModule_ProvidePostLaunchTaskFactory
                .create(builder.activityModule));
        // The first of the thirteen-provider activity injectors. It relies on every provider
        // assigned above it.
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
        this.aMPListActivityMembersInjector =
            AMPListActivity_MembersInjector.create(
                ServiceManager_Factory.create(), provideActivityHelperProvider);
        this.aMPActivityMembersInjector =
            AMPActivity_MembersInjector.create(provideActivityHelperProvider);
        // Assigns both friend finder fields inside the argument list. The parking activity,
        // fragment, plugins and PostLaunchTask later read the provider assigned here.
        this.ampMapActivityMembersInjector =
            AmpMapActivity_MembersInjector.create(
                provideActivityHelperProvider,
                locationManagerProvider,
                friendFinderManagerProvider = FriendFinderManager_Factory.create(friendFinderManagerMembersInjector =
                    FriendFinderManager_MembersInjector.create(HostProvider_Factory.create())),
                HostProvider_Factory.create());
        // The menu adapter provider must exist before the locations activity and the menu fragment
        // injectors.
        this.provideMenuAdapterProvider =
            ActivityModule_ProvideMenuAdapterFactory.create(builder.activityModule);
        this.locationsActivityMembersInjector =
            LocationsActivity_MembersInjector.create(
                ServiceManager_Factory.create(),
                provideActivityHelperProvider,
                provideMenuAdapterProvider,
                navigationManagerProvider);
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
                ServiceManager_Factory.create(),
                loadingServiceProvider,
                navigationManagerProvider);
        // This is the second HomeActivity type, from the home package. It is written fully
        // qualified because the simple name is already taken by the import from com.zenvevia.amp.lib.
        // The two have different injectors and dependencies.
        this.libraryHomeActivityMembersInjector =
            com.zenvevia.amp.lib.home.HomeActivity_MembersInjector.create(
                provideActivityHelperProvider, navigationManagerProvider);
        // Assigns parkingServiceProvider inline. The AdvancedParkingMapPlugin injector in
        // initialize2 reads it.
        this.abstractParkingMapActivityMembersInjector =
            AbstractParkingMapActivity_MembersInjector.create(
                provideActivityHelperProvider,
                locationManagerProvider,
                friendFinderManagerProvider,
                HostProvider_Factory.create(),
                parkingServiceProvider = ParkingService_Factory.create(parkingServiceMembersInjector));
        this.tileMapActivityMembersInjector =
            TileMapActivity_MembersInjector.create(
                provideActivityHelperProvider, sponsorServiceProvider);
        this.aMPExpandableListActivityMembersInjector =
            AMPExpandableListActivity_MembersInjector.create(provideActivityHelperProvider);
        this.notificationActivity2MembersInjector =
            NotificationActivity2_MembersInjector.create(navigationManagerProvider);
        this.tutorialActivityMembersInjector =
            TutorialActivity_MembersInjector.create(
                provideActivityHelperProvider,
                navigationManagerProvider,
                imageLoaderProvider);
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
        // The six fragment providers are all set by this point. This injector and the fragment
        // injectors after it reuse them.
        this.ampFragmentMembersInjector =
            AmpFragment_MembersInjector.create(
                sponsorServiceProvider,
                imageLoaderProvider,
                getHeaderFactoryProvider,
                getStaticHeaderManagerProvider,
                provideAmpWebViewClientProvider,
                navigationManagerProvider);
        this.registerUserProvider =
            RegisterUser_Factory.create(registerUserMembersInjector);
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
        // Must come before every adapter injector, because each reads this formatter provider.
        this.adapterFormatterProvider =
            AdapterFormatter_Factory.create(adapterFormatterMembersInjector);
        this.galleryAdapterMembersInjector =
            GalleryAdapter_MembersInjector.create(
                getHeaderFactoryProvider,
                provideAmpWebViewClientProvider,
                adapterFormatterProvider,
                imageLoaderProvider);
        // The Activity is cached per component and set before the first adapter factory that takes
        // it.
        this.activityProvider =
            DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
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
        // No DoubleCheck here, so each get() may go back to the module; this component keeps no
        // MenuManager of its own.
        this.menuManagerProvider =
            ActivityModule_MenuManagerFactory.create(builder.activityModule);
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
        this.staggeredTileAdapterMembersInjector =
            StaggeredTileAdapter_MembersInjector.create(
                getHeaderFactoryProvider,
                provideAmpWebViewClientProvider,
                adapterFormatterProvider,
                BillingManager_Factory.create());
        // The tile adapter factory takes the injector and the Activity, as the gallery factory
        // does.
        this.staggeredTileAdapterProvider =
            StaggeredTileAdapter_Factory.create(
                staggeredTileAdapterMembersInjector, activityProvider);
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
        // The tour adapter provider must exist before the three tour fragment injectors that
        // follow.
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
        // The custom tour adapter injector and factory are built inline, so this class has no
        // field for them.
        this.customTourFragmentMembersInjector =
            CustomTourFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, tourAdapterProvider,
                CustomTourFragment_CustomTourAdapter_Factory.create(CustomTourFragment_CustomTourAdapter_MembersInjector.create(
                    getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, locationManagerProvider,
                    navigationManagerProvider), activityProvider));
        // The social tour adapter is built inline, and its injector takes only the three adapter
        // providers.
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
        // The last step of initialize. The provider that reads this injector is the first step of
        // initialize2.
        this.favoritableMenuAdapterMembersInjector =
            FavoritableMenuFragment_FavoritableMenuAdapter_MembersInjector.create(
                getHeaderFactoryProvider,
                provideAmpWebViewClientProvider,
                adapterFormatterProvider,
                imageLoaderProvider);
    }

    /**
     * Fills the remaining fields. It reads many providers from initialize and must run after it.
     * Within this method, plugin and delegate providers precede the MapLifecycleHelper injector
     * that gathers them.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final Builder builder) {
        // Reads favoritableMenuAdapterMembersInjector and activityProvider, both assigned in
        // initialize.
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
                getHeaderFactoryProvider,
                provideAmpWebViewClientProvider,
                adapterFormatterProvider);
        // Must precede the ChallengeObjectiveDetailFragment injector, its only reader.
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
        this.accordionMenuFragmentMembersInjector =
            AccordionMenuFragment_MembersInjector.create(
                BillingManager_Factory.create(),
                getStaticHeaderManagerProvider,
                navigationManagerProvider,
                menuManagerProvider,
                getHeaderFactoryProvider,
                adapterFormatterProvider,
                imageLoaderProvider);
        this.nearestLocationAdapterMembersInjector =
            NearestLocationFragment_NearestLocationAdapter_MembersInjector.create(
                getHeaderFactoryProvider,
                provideAmpWebViewClientProvider,
                adapterFormatterProvider);
        // Both nearest-location adapter providers must exist before their fragment injectors
        // below.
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
        // Cached helper for map fragments. It must exist before the GoogleMapFragment injector.
        this.provideMapLifecycleHelperProvider =
            DoubleCheck.provider(ActivityModule_ProvideMapLifecycleHelperFactory
                .create(builder.activityModule));
        this.googleMapFragmentMembersInjector =
            GoogleMapFragment_MembersInjector.create(
                sponsorServiceProvider,
                imageLoaderProvider,
                getHeaderFactoryProvider,
                getStaticHeaderManagerProvider,
                provideAmpWebViewClientProvider,
                navigationManagerProvider,
                provideMapLifecycleHelperProvider);
        this.messageAdapterMembersInjector =
            MessageInboxFragment_MessageAdapter_MembersInjector.create(
                getHeaderFactoryProvider,
                provideAmpWebViewClientProvider,
                adapterFormatterProvider);
        // The raw message adapter provider is built from the raw injector and the Activity.
        this.messageAdapterProvider =
            MessageInboxFragment_MessageAdapter_Factory.create(messageAdapterMembersInjector, activityProvider);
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
        // Must precede the PostcardFragment injector.
        this.postcardManagerProvider =
            PostcardManager_Factory.create(postcardManagerMembersInjector);
        this.postcardFragmentMembersInjector =
            PostcardFragment_MembersInjector.create(
                sponsorServiceProvider,
                imageLoaderProvider,
                getHeaderFactoryProvider,
                getStaticHeaderManagerProvider,
                provideAmpWebViewClientProvider,
                navigationManagerProvider,
                postcardManagerProvider);
        this.ampExpandableListFragmentMembersInjector =
            AmpExpandableListFragment_MembersInjector.create(
                BillingManager_Factory.create(),
                getStaticHeaderManagerProvider,
                navigationManagerProvider);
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
        this.scheduleAdapterMembersInjector =
            AbstractScheduleFragment_ScheduleAdapter_MembersInjector.create(
                getHeaderFactoryProvider,
                provideAmpWebViewClientProvider,
                adapterFormatterProvider,
                eventServiceProvider);
        // The shared schedule adapter provider must come before the four injectors that read it,
        // the last being ARFragment near the end.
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
        this.dailyTabsScheduleAdapterMembersInjector =
            DailyTabsFragment_ScheduleAdapter_MembersInjector.create(
                getHeaderFactoryProvider,
                provideAmpWebViewClientProvider,
                adapterFormatterProvider,
                eventServiceProvider);
        // The daily-tabs adapter provider is separate from the shared schedule adapter and is read
        // only by DailyTabsFragment's injector.
        this.dailyTabsScheduleAdapterProvider =
            DailyTabsFragment_ScheduleAdapter_Factory.create(
                dailyTabsScheduleAdapterMembersInjector, activityProvider);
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
                dailyTabsScheduleAdapterProvider);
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
        this.topicArrayAdapterMembersInjector =
            FilterRSSFragment_TopicArrayAdapter_MembersInjector.create(
                getHeaderFactoryProvider,
                provideAmpWebViewClientProvider,
                adapterFormatterProvider);
        // The raw topic provider must exist before the FilterRSSFragment injector.
        this.topicArrayAdapterProvider =
            FilterRSSFragment_TopicArrayAdapter_Factory.create(
                topicArrayAdapterMembersInjector, activityProvider);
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
        this.menuManagerMembersInjector =
            MenuManager_MembersInjector.create(getStaticHeaderManagerProvider);
        this.ampMapViewMembersInjector =
            AmpMapView_MembersInjector.create(navigationManagerProvider);
        this.mapStateDelegateMembersInjector =
            MapStateDelegate_MembersInjector.create(
                locationManagerProvider,
                GpsMapDebugPlugin_Factory.create());
        this.challengeObjectiveMenuAdapterMembersInjector =
            ChallengeObjectiveMenuAdapter_MembersInjector.create(
                navigationManagerProvider);
        // Reads parkingServiceProvider, which was assigned inline in the parking activity step of
        // initialize.
        this.advancedParkingMapPluginMembersInjector =
            AdvancedParkingMapPlugin_MembersInjector.create(
                parkingServiceProvider, navigationManagerProvider);
        this.locationDelegateMembersInjector =
            LocationDelegate_MembersInjector.create(locationManagerProvider);
        this.kindleMapControllerMembersInjector =
            KindleMapController_MembersInjector.create(locationManagerProvider);
        // Built from the markers injector of initialize and needed by the FriendFinderPlugin
        // injector just below.
        this.friendMarkersProvider =
            FriendMarkers_Factory.create(friendMarkersMembersInjector);
        this.friendFinderPluginMembersInjector =
            FriendFinderPlugin_MembersInjector.create(
                friendFinderManagerProvider, friendMarkersProvider);
        // Cached directions plugin that must exist before the DirectionToolbarPlugin injector.
        this.provideDirectionsPluginProvider =
            DoubleCheck.provider(ActivityModule_ProvideDirectionsPluginFactory
                .create(builder.activityModule));
        this.directionToolbarPluginMembersInjector =
            DirectionToolbarPlugin_MembersInjector.create(
                locationManagerProvider,
                friendFinderManagerProvider,
                navigationManagerProvider,
                provideDirectionsPluginProvider);
        this.staticHeaderManagerMembersInjector =
            StaticHeaderManager_MembersInjector.create(
                imageLoaderProvider, navigationManagerProvider);
        this.ampAdapterMembersInjector =
            AmpAdapter_MembersInjector.create(
                getHeaderFactoryProvider,
                provideAmpWebViewClientProvider,
                adapterFormatterProvider);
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
        this.sponsorLoadingServiceMembersInjector =
            SponsorLoadingService_MembersInjector.create(
                ServiceToTableMap_Factory.create(),
                provideSyncCallableSvcProvider,
                HostProvider_Factory.create(),
                sponsorServiceProvider);
        // Must precede the PostLaunchTask injector.
        this.sponsorLoadingServiceProvider =
            SponsorLoadingService_Factory.create(sponsorLoadingServiceMembersInjector);
        this.postLoadingServiceMembersInjector =
            PostLoadingService_MembersInjector.create(
                ServiceToTableMap_Factory.create(),
                provideSyncCallableSvcProvider,
                messageManagerProvider,
                provideDownloadMessageCallableProvider);
        // Must also precede the PostLaunchTask injector.
        this.postLoadingServiceProvider =
            PostLoadingService_Factory.create(postLoadingServiceMembersInjector);
        this.postLaunchTaskMembersInjector =
            PostLaunchTask_MembersInjector.create(
                friendFinderManagerProvider,
                sponsorServiceProvider,
                sponsorLoadingServiceProvider,
                postLoadingServiceProvider);
        // Its map-controller input is the DoubleCheck provider that mapController() also returns.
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
                locationManagerProvider,
                navigationManagerProvider);
        // From here to the debug plugin, each line builds a provider that the MapLifecycleHelper
        // injector needs. Moving that injector above any of them would pass null.
        this.locationDelegateProvider =
            LocationDelegate_Factory.create(locationDelegateMembersInjector);
        this.provideMapSettingsProvider =
            DoubleCheck.provider(ActivityModule_ProvideMapSettingsFactory
                .create(builder.activityModule));
        this.tourPluginMembersInjector =
            TourPlugin_MembersInjector.create(navigationManagerProvider);
        this.tourPluginProvider = TourPlugin_Factory.create(tourPluginMembersInjector);
        // A no-op injector is passed here, so this class adds no member injection for the plugin.
        this.dropPinPluginProvider =
            DropPinPlugin_Factory.create(MembersInjectors.noOp());
        this.actionButtonsPluginProvider =
            ActionButtonsPlugin_Factory.create(MembersInjectors.noOp());
        this.challengesTourPluginProvider =
            ChallengesTourPlugin_Factory.create(MembersInjectors.noOp());
        this.provideMapStateDelegateProvider =
            DoubleCheck.provider(ActivityModule_ProvideMapStateDelegateFactory
                .create(builder.activityModule));
        this.toolbarPluginMembersInjector =
            ToolbarPlugin_MembersInjector.create(
                locationManagerProvider,
                friendFinderManagerProvider,
                navigationManagerProvider);
        this.toolbarPluginProvider = ToolbarPlugin_Factory.create(toolbarPluginMembersInjector);
        this.advancedParkingMapPluginProvider =
            AdvancedParkingMapPlugin_Factory.create(advancedParkingMapPluginMembersInjector);
        this.friendFinderPluginProvider =
            FriendFinderPlugin_Factory.create(friendFinderPluginMembersInjector);
        // The custom map source provider must exist before the MyLocationDelegate injector below.
        this.customMapSourceProvider =
            CustomMapSource_Factory.create(customMapSourceMembersInjector);
        this.myLocationDelegateMembersInjector =
            MyLocationDelegate_MembersInjector.create(
                customMapSourceProvider, imageLoaderProvider);
        this.myLocationDelegateProvider =
            MyLocationDelegate_Factory.create(myLocationDelegateMembersInjector);
        this.kmlPluginMembersInjector =
            KmlPlugin_MembersInjector.create(
                KmlUiManager_Factory.create(), navigationManagerProvider);
        this.kmlPluginProvider = KmlPlugin_Factory.create(kmlPluginMembersInjector);
        this.markerCardPluginMembersInjector =
            MarkerCardPlugin_MembersInjector.create(navigationManagerProvider);
        this.markerCardPluginProvider =
            MarkerCardPlugin_Factory.create(markerCardPluginMembersInjector);
        this.debugPluginProvider =
            DebugPlugin_Factory.create(MembersInjectors.noOp());
        // Collects the map plugin and delegate providers built above, plus the sponsor service and
        // the navigation manager.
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
        // Cached plugin that must precede the challenges direction toolbar injector.
        this.provideChallengesDirectionsPluginProvider =
            DoubleCheck.provider(ActivityModule_ProvideChallengesDirectionsPluginFactory
                .create(builder.activityModule));
        this.challengesDirectionToolbarPluginMembersInjector =
            ChallengesDirectionToolbarPlugin_MembersInjector.create(
                locationManagerProvider,
                friendFinderManagerProvider,
                navigationManagerProvider,
                provideChallengesDirectionsPluginProvider);
        this.parkingMapViewMembersInjector =
            ParkingMapView_MembersInjector.create(navigationManagerProvider);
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
        this.aRFragmentMembersInjector =
            ARFragment_MembersInjector.create(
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
        // The last assignment of construction. It reuses the same thirteen providers as the
        // AmpFragmentActivity injector.
        this.aRActivityMembersInjector =
            ARActivity_MembersInjector.create(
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
    }

    /**
     * Goes through contentSyncerProvider to the application component on every call. The result is
     * not the locally built ContentSyncer used by EventManager.
     */
    @Override
    public AbstractContentSyncer contentSyncer() {
        // Throws NullPointerException if the application component returns null.
        return contentSyncerProvider.get();
    }

    /**
     * Asks the application component on every call; this class caches nothing.
     */
    @Override
    public EventService eventService() {
        return eventServiceProvider.get();
    }

    /**
     * The inject overloads are chosen by the argument's static type. An object declared as a
     * supertype gets that supertype's injector, which may set fewer fields.
     */
    @Override
    public void inject(LoadingActivity arg0) {
        loadingActivityMembersInjector.injectMembers(arg0);
    }

    @Override
    public void inject(NotificationActivity arg0) {
        notificationActivityMembersInjector.injectMembers(arg0);
    }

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
     * The no-op injector leaves the argument unchanged, so this call has no effect on the object.
     */
    @Override
    public void inject(DropPinMarkers arg0) {
        MembersInjectors.noOp().injectMembers(arg0);
    }

    /**
     * Another no-op overload; the argument is passed through unchanged.
     */
    @Override
    public void inject(WebViewManager arg0) {
        MembersInjectors.noOp().injectMembers(arg0);
    }

    /**
     * Only the abstract base wiring applies here. A LoadingService declared as
     * AbstractLoadingService misses the event service that inject(LoadingService) adds.
     */
    @Override
    public void inject(AbstractLoadingService arg0) {
        abstractLoadingServiceMembersInjector.injectMembers(arg0);
    }

    @Override
    public void inject(SyncCallableService arg0) {
        syncCallableServiceMembersInjector.injectMembers(arg0);
    }

    /**
     * Adds the event service on top of the table map, host and sync-callable providers.
     */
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
     * No-op injection, so the argument receives nothing from this component.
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

    /**
     * Applies only the table map and HTTP service wiring to the object it is given, whatever its
     * concrete class.
     */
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
     * No-op injection; the argument is untouched.
     */
    @Override
    public void inject(HandleTags arg0) {
        MembersInjectors.noOp().injectMembers(arg0);
    }

    /**
     * No-op injection; the argument is untouched.
     */
    @Override
    public void inject(AnalyticsHolder arg0) {
        MembersInjectors.noOp().injectMembers(arg0);
    }

    /**
     * No-op injection; the argument is untouched.
     */
    @Override
    public void inject(SliderMenu arg0) {
        MembersInjectors.noOp().injectMembers(arg0);
    }

    @Override
    public void inject(PushListenerService arg0) {
        pushListenerServiceMembersInjector.injectMembers(arg0);
    }

    /**
     * No-op injection, so a caller gets no dependencies from this component for the service.
     */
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
     * Returns the DoubleCheck-cached controller, so repeated calls on one component return the
     * same MapController.
     */
    @Override
    public MapController mapController() {
        return provideMapControllerProvider.get();
    }

    /**
     * No-op injector. Any activity passed while typed as Activity receives nothing here, even if a
     * more specific overload exists.
     */
    @Override
    public void inject(Activity arg0) {
        MembersInjectors.noOp().injectMembers(arg0);
    }

    /**
     * Activities typed as AmpFragmentActivity get its thirteen providers. A ToggleMenuActivity or
     * ARActivity typed this way misses nothing only if its injector's fields match.
     */
    @Override
    public void inject(AmpFragmentActivity arg0) {
        ampFragmentActivityMembersInjector.injectMembers(arg0);
    }

    @Override
    public void inject(AMPListActivity arg0) {
        aMPListActivityMembersInjector.injectMembers(arg0);
    }

    /**
     * Only the activity helper is injected. An AMPActivity subclass needing more must be passed
     * with its own static type.
     */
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
     * This is the HomeActivity imported from com.zenvevia.amp.lib. The home package's HomeActivity
     * uses the overload below.
     */
    @Override
    public void inject(HomeActivity arg0) {
        homeActivityMembersInjector.injectMembers(arg0);
    }

    @Override
    public void inject(com.zenvevia.amp.lib.home.HomeActivity arg0) {
        // Reached only when the argument is statically typed as the home package's HomeActivity.
        libraryHomeActivityMembersInjector.injectMembers(arg0);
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
     * Injects only the six fragment providers. A subclass such as ScorecardFragment passed as
     * AmpFragment does not get its extra host and register-user providers.
     */
    @Override
    public void inject(AmpFragment arg0) {
        ampFragmentMembersInjector.injectMembers(arg0);
    }

    /**
     * Adds a host factory and the register-user provider to the six fragment providers.
     */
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

    /**
     * Applies the eight menu providers only. Menu subclasses with their own overloads get their
     * extra providers only when passed with their own static type.
     */
    @Override
    public void inject(AbstractMenuFragment arg0) {
        abstractMenuFragmentMembersInjector.injectMembers(arg0);
    }

    /**
     * Adds the tour adapter to the eight menu providers.
     */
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

    /**
     * Uses the same providers as the DayEventFragment, ScheduleFragment and ARFragment overloads.
     */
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
     * No-op injection. The DoubleCheck-cached plugin from the module is unaffected by this call.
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

    /**
     * The tour adapter injector is also what tourAdapterProvider uses, so provided and injected
     * adapters get the same wiring.
     */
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
     * Runs the sixteen-provider injector. Each call pulls providers such as the tour and toolbar
     * plugins again, and those have no DoubleCheck here.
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
     * No-op injection for the action buttons plugin.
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

    @Override
    public void inject(ARFragment arg0) {
        aRFragmentMembersInjector.injectMembers(arg0);
    }

    @Override
    public void inject(ARActivity arg0) {
        // Applies the thirteen activity providers built in the last step of initialize2.
        aRActivityMembersInjector.injectMembers(arg0);
    }

    /**
     * Calls the application component's navigationManager() each time and rejects null.
     */
    @Override
    public NavigationManager navigationManager() {
        return navigationManagerProvider.get();
    }

    /**
     * Calls the application component's imageLoader() each time and rejects null.
     */
    @Override
    public ImageLoader imageLoader() {
        return imageLoaderProvider.get();
    }

    /**
     * Calls the application component's locationManager() each time; AmpLocationManager is not
     * built in this class.
     */
    @Override
    public AmpLocationManager locationManager() {
        return locationManagerProvider.get();
    }

    /**
     * Delegates to the application component through the adapter, with the same null check.
     */
    @Override
    public StaticHeaderManager getStaticHeaderManager() {
        return getStaticHeaderManagerProvider.get();
    }

    /**
     * Delegates to the application component through the header factory adapter.
     */
    @Override
    public HeaderFactory getHeaderFactory() {
        return getHeaderFactoryProvider.get();
    }

    /**
     * A builder for {@link BonnarooActivityComponent}.
     */
    public static final class Builder {

        /**
         * Must be set before build(). Its current value is captured by the module factories during
         * construction, so setting it again afterward does not affect a built component.
         */
        private ActivityModule activityModule;

        /**
         * Must be set before build(). The provider adapters keep the reference that is current at
         * construction time.
         */
        private BonnarooApplicationComponent bonnarooApplicationComponent;

        private Builder() {
        }

        /**
         * Sets the given module on the component to be created.
         *
         * <p>This method returns this {@code Builder} for chaining.
         *
         * @param activityModule A module to be set
         * @return This {@link Builder} instance.
         */
        public Builder activityModule(final ActivityModule activityModule) {
            // A null module throws NullPointerException here, so build() sees null only when this
            // setter was never called.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Adds a BonnarooApplicationComponent instance to the component to be created.
         *
         * @param bonnarooApplicationComponent A BonnarooApplicationComponent to be set
         *
         * @return This {@link Builder} instance.
         */
        public Builder bonnarooApplicationComponent(
            final BonnarooApplicationComponent bonnarooApplicationComponent) {
            // Rejects null at once; calling this again replaces the earlier component.
            this.bonnarooApplicationComponent = Preconditions.checkNotNull(
                bonnarooApplicationComponent);
            return this;
        }

        /**
         * Returns a new BonnarooActivityComponent of the configured parameters.
         *
         * @return A new {@link BonnarooActivityComponent} instance.
         */
        public BonnarooActivityComponent build() {
            // Checks the module first, so when both are missing the exception names
            // ActivityModule.
            if (activityModule == null) {
                // The message is the canonical class name followed by " must be set".
                throw new IllegalStateException(
                    ActivityModule.class.getCanonicalName() + " must be set");
            }
            // Reached only after the module check passes.
            if (bonnarooApplicationComponent == null) {
                throw new IllegalStateException(
                    BonnarooApplicationComponent.class.getCanonicalName() + " must be set");
            }

            // Each call makes a new component with new DoubleCheck caches, even when the same
            // builder is reused.
            return new DaggerBonnarooActivityComponent(this);
        }
    }

    /**
     * Adapts the application component's contentSyncer() to a Provider. It keeps no cache, so each
     * get() calls that method again.
     */
    private static class ContentSyncerProvider implements Provider<AbstractContentSyncer> {

        private final BonnarooApplicationComponent bonnarooApplicationComponent;

        ContentSyncerProvider(final BonnarooApplicationComponent bonnarooApplicationComponent) {
            // Holds the application component given to the constructor; it is never replaced.
            this.bonnarooApplicationComponent = bonnarooApplicationComponent;
        }

        @Override
        public AbstractContentSyncer get() {
            // A null result throws NullPointerException with this message instead of reaching an
            // injector.
            return Preconditions.checkNotNull(bonnarooApplicationComponent.contentSyncer(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to navigationManager() on each get(). Sharing of the instance therefore depends on
     * the application component.
     */
    private static class NavigationManagerProvider implements Provider<NavigationManager> {

        private final BonnarooApplicationComponent bonnarooApplicationComponent;

        NavigationManagerProvider(final BonnarooApplicationComponent bonnarooApplicationComponent) {
            this.bonnarooApplicationComponent = bonnarooApplicationComponent;
        }

        @Override
        public NavigationManager get() {
            // Rejects a null navigation manager with NullPointerException.
            return Preconditions.checkNotNull(bonnarooApplicationComponent.navigationManager(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to imageLoader() on each get(), with no caching here.
     */
    private static class ImageLoaderProvider implements Provider<ImageLoader> {

        private final BonnarooApplicationComponent bonnarooApplicationComponent;

        ImageLoaderProvider(final BonnarooApplicationComponent bonnarooApplicationComponent) {
            this.bonnarooApplicationComponent = bonnarooApplicationComponent;
        }

        @Override
        public ImageLoader get() {
            // Rejects a null image loader.
            return Preconditions.checkNotNull(bonnarooApplicationComponent.imageLoader(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to locationManager() on each get().
     */
    private static class LocationManagerProvider implements Provider<AmpLocationManager> {

        private final BonnarooApplicationComponent bonnarooApplicationComponent;

        LocationManagerProvider(final BonnarooApplicationComponent bonnarooApplicationComponent) {
            this.bonnarooApplicationComponent = bonnarooApplicationComponent;
        }

        @Override
        public AmpLocationManager get() {
            // Rejects a null location manager with the same message as the other adapters.
            return Preconditions.checkNotNull(bonnarooApplicationComponent.locationManager(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to eventService() on each get().
     */
    private static class EventServiceProvider implements Provider<EventService> {

        private final BonnarooApplicationComponent bonnarooApplicationComponent;

        EventServiceProvider(
            final BonnarooApplicationComponent bonnarooApplicationComponent) {
            this.bonnarooApplicationComponent = bonnarooApplicationComponent;
        }

        @Override
        public EventService get() {
            // Rejects a null event service.
            return Preconditions.checkNotNull(bonnarooApplicationComponent.eventService(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to getHeaderFactory() on each get().
     */
    private static class HeaderFactoryProvider implements Provider<HeaderFactory> {

        private final BonnarooApplicationComponent bonnarooApplicationComponent;

        HeaderFactoryProvider(final BonnarooApplicationComponent bonnarooApplicationComponent) {
            this.bonnarooApplicationComponent = bonnarooApplicationComponent;
        }

        @Override
        public HeaderFactory get() {
            // Rejects a null header factory.
            return Preconditions.checkNotNull(bonnarooApplicationComponent.getHeaderFactory(),
                "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Forwards to getStaticHeaderManager() on each get().
     */
    private static class StaticHeaderManagerProvider implements Provider<StaticHeaderManager> {

        private final BonnarooApplicationComponent bonnarooApplicationComponent;

        StaticHeaderManagerProvider(
            final BonnarooApplicationComponent bonnarooApplicationComponent) {
            this.bonnarooApplicationComponent = bonnarooApplicationComponent;
        }

        @Override
        public StaticHeaderManager get() {
            // Rejects a null static header manager with NullPointerException.
            return Preconditions.checkNotNull(bonnarooApplicationComponent.getStaticHeaderManager(),
                "Cannot return null from a non-@Nullable component method");

        }
    }
}
