/*
 * Assembles the per-activity dependency graph: a Builder collects an ActivityModule and an
 * ApplicationComponent, and the private constructor wires provider and members-injector fields
 * from them in two passes, initialize and then initialize2. Providers for app-wide objects
 * (content syncer, navigation manager, image loader, location manager, event service, header
 * factory, static header manager) forward every get() to the ApplicationComponent and reject null.
 * Module-backed objects such as the map controller, activity helper, sync and message-download
 * callables are wrapped in DoubleCheck, so one component yields one instance of each. Every inject
 * method hands its argument to a prebuilt MembersInjector, or to Dagger's no-op injector where
 * nothing is filled. Assignments must follow dependency order, because each factory receives the
 * provider references current when it is created.
 */
package com.zenvevia.amp.lib.di;

import android.app.Activity;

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
 * Implements ActivityComponent. Instances come only from builder().build(). All state lives in the
 * provider and injector fields, which are assigned only by initialize and initialize2 during
 * construction; no inject or accessor method reassigns them.
 */
public final class DaggerActivityComponent implements ActivityComponent {

  /**
   * App-level source of the syncer: ContentSyncerProvider asks
   * applicationComponent.contentSyncer() on every get(). SyncCallableService receives this one,
   * while EventManager receives the locally built contentSyncerConcreteProvider, so the two can
   * hold different syncer objects.
   */
  private Provider<AbstractContentSyncer> contentSyncerProvider;

  /**
   * Sets the ServiceToTableMap and HttpAmpService dependencies on ContentSyncer objects. It backs
   * contentSyncerConcreteProvider only; no inject method in this class takes a ContentSyncer
   * parameter directly.
   */
  private MembersInjector<ContentSyncer> contentSyncerMembersInjector;

  /**
   * Builds ContentSyncer objects inside this component instead of asking the application
   * component. Its only consumer is the EventManager injector. It is not wrapped in DoubleCheck,
   * so this component keeps no shared copy of its own.
   */
  private Provider<ContentSyncer> contentSyncerConcreteProvider;

  /**
   * Each call goes through ContentSyncerProvider to the application component. A null answer from
   * there raises NullPointerException instead of being returned.
   */
  @Override
  public AbstractContentSyncer contentSyncer() {
    return contentSyncerProvider.get();
  }

  /**
   * Read by more injectors than any other field: activities, fragments, plugins, services and
   * adapters. It is created first in initialize because so many later assignments pass it on.
   * Nothing is cached here; each get() asks the application component again.
   */
  private Provider<NavigationManager> navigationManagerProvider;

  /**
   * Returns whatever the application component currently gives for navigationManager(), after the
   * non-null check in NavigationManagerProvider.
   */
  @Override
  public NavigationManager navigationManager() {
    return navigationManagerProvider.get();
  }

  /**
   * Delegates to the application component's image loader. It is passed to fragments, adapters,
   * the header factory, postcard and friend marker injectors, and the base activity helper.
   */
  private Provider<ImageLoader> imageLoaderProvider;

  /**
   * Same delegation as the other app-level accessors: one forwarding call per get(), with null
   * turned into a NullPointerException.
   */
  @Override
  public ImageLoader imageLoader() {
    return imageLoaderProvider.get();
  }

  /**
   * App-level AmpLocationManager source. It feeds location-aware injectors such as the map
   * activities, the nearest-location fragments, the toolbar plugins and SendLocationService.
   */
  private Provider<AmpLocationManager> locationManagerProvider;

  /**
   * Returns the application component's location manager. This is separate from
   * inject(AmpLocationManager), which only fills HostProvider-based fields on an instance the
   * caller already has.
   */
  @Override
  public AmpLocationManager locationManager() {
    return locationManagerProvider.get();
  }

  /**
   * App-level EventService source. The schedule, calendar, event and mixed-menu injectors read it,
   * as do LoadingService, NavigationManagerImpl and BaseActivityHelper.
   */
  private Provider<EventService> eventServiceProvider;

  /**
   * Forwards to applicationComponent.eventService() each time; no value is kept on this component.
   */
  @Override
  public EventService eventService() {
    return eventServiceProvider.get();
  }

  /**
   * HeaderFactory as supplied by the application component. The fragment and adapter injectors use
   * this provider, while inject(HeaderFactory) fills a caller's own instance from different
   * sources.
   */
  private Provider<HeaderFactory> getHeaderFactoryProvider;

  /**
   * Each call reaches the application component through HeaderFactoryProvider and fails on null.
   */
  @Override
  public HeaderFactory getHeaderFactory() {
    return getHeaderFactoryProvider.get();
  }

  /**
   * App-level StaticHeaderManager. The fragment, menu and list injectors read it, and the
   * MenuManager injector takes it as its only dependency.
   */
  private Provider<StaticHeaderManager> getStaticHeaderManagerProvider;

  /**
   * Forwards to getStaticHeaderManager() on the application component. The result has not passed
   * through staticHeaderManagerMembersInjector in this class.
   */
  @Override
  public StaticHeaderManager getStaticHeaderManager() {
    return getStaticHeaderManagerProvider.get();
  }

  /**
   * Built from ten sources: ServiceManager, location, navigation, loadingServiceProvider,
   * HostProvider, BillingManager, the cached sync and message-download callables, the image loader
   * and SubmitStartupValues. The argument order in initialize must match what
   * LoadingActivity_MembersInjector.create expects.
   */
  private MembersInjector<LoadingActivity> loadingActivityMembersInjector;

  /**
   * Fills an activity that already exists; this component does not create activities. A
   * DoubleCheck-backed dependency is created the first time any caller asks it for a value, which
   * may be this call.
   */
  @Override
  public void inject(LoadingActivity loadingActivity) {
    loadingActivityMembersInjector.injectMembers(loadingActivity);
  }

  /**
   * Its single dependency is messageManagerProvider, which yields MessageManager objects wired
   * with the navigation manager.
   */
  private MembersInjector<NotificationActivity> notificationActivityMembersInjector;

  /**
   * The caller must pass the exact NotificationActivity type. Java picks the overload from the
   * static type, so passing the same object typed as Activity would reach the no-op
   * inject(Activity) instead.
   */
  @Override
  public void inject(NotificationActivity notificationActivity) {
    notificationActivityMembersInjector.injectMembers(notificationActivity);
  }

  /**
   * Fills a HeaderFactory with the web view client provider, the image loader and the navigation
   * manager. It is reachable only through inject(HeaderFactory).
   */
  private MembersInjector<HeaderFactory> headerFactoryMembersInjector;

  /**
   * Meant for HeaderFactory objects the caller created. Objects returned by getHeaderFactory()
   * come from the application component and do not pass through this injector here.
   */
  @Override
  public void inject(HeaderFactory headerFactory) {
    headerFactoryMembersInjector.injectMembers(headerFactory);
  }

  /**
   * Wraps registerUserMembersInjector. Its only consumer in this class is the ScorecardFragment
   * injector.
   */
  private Provider<RegisterUser> registerUserProvider;

  /**
   * Takes a single HostProvider factory. It is shared by registerUserProvider and
   * inject(RegisterUser), so both paths fill the same fields.
   */
  private MembersInjector<RegisterUser> registerUserMembersInjector;

  @Override
  public void inject(RegisterUser registerUser) {
    registerUserMembersInjector.injectMembers(registerUser);
  }

  /**
   * Needs only the navigation manager. initialize builds it before messageManagerProvider, which
   * takes it as input.
   */
  private MembersInjector<MessageManager> messageManagerMembersInjector;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no shared MessageManager. It is passed to
   * the notification, download, receiver, push, inbox, post-loading and base-helper injectors.
   */
  private Provider<MessageManager> messageManagerProvider;

  /**
   * Uses the same injector as messageManagerProvider, so a hand-made MessageManager ends up wired
   * like a provided one.
   */
  @Override
  public void inject(MessageManager messageManager) {
    messageManagerMembersInjector.injectMembers(messageManager);
  }

  /**
   * Receives HostProvider, Factory and contentSyncerConcreteProvider, which is the locally built
   * ContentSyncer rather than the application component's syncer.
   */
  private MembersInjector<EventManager> eventManagerMembersInjector;

  @Override
  public void inject(EventManager eventManager) {
    eventManagerMembersInjector.injectMembers(eventManager);
  }

  /**
   * DoubleCheck-wrapped module binding, so every consumer of one component shares one
   * DownloadMessagesCallable. The consumers are LoadingActivity, AmpFragmentActivity,
   * MainActivity, ToggleMenuActivity, AppDomainAccessManagementActivity, SubscribeFragment and
   * PostLoadingService.
   */
  private Provider<DownloadMessagesCallable> provideDownloadMessageCallableProvider;

  /**
   * Fills HostProvider and MessageManager fields. Only inject(DownloadMessagesCallable) uses it;
   * the module-backed provider above is not given this injector in this class.
   */
  private MembersInjector<DownloadMessagesCallable> downloadMessagesCallableMembersInjector;

  @Override
  public void inject(DownloadMessagesCallable downloadMessagesCallable) {
    downloadMessagesCallableMembersInjector.injectMembers(downloadMessagesCallable);
  }

  /**
   * Sets the image loader on FriendMarkers. initialize assigns it early, and the same injector is
   * later wrapped by friendMarkersProvider, so plugin-built markers and injected markers are wired
   * the same way.
   */
  private MembersInjector<FriendMarkers> friendMarkersMembersInjector;

  @Override
  public void inject(FriendMarkers friendMarkers) {
    friendMarkersMembersInjector.injectMembers(friendMarkers);
  }

  @Override
  public void inject(DropPinMarkers dropPinMarkers) {
    MembersInjectors.<DropPinMarkers>noOp().injectMembers(dropPinMarkers);
  }

  /**
   * No-op as well; a WebViewManager passed in comes back unchanged.
   */
  @Override
  public void inject(WebViewManager webViewManager) {
    MembersInjectors.<WebViewManager>noOp().injectMembers(webViewManager);
  }

  /**
   * Gets three of the four sources LoadingService gets (table map, host, sync callable) but not
   * the event service.
   */
  private MembersInjector<AbstractLoadingService> abstractLoadingServiceMembersInjector;

  /**
   * Only the AbstractLoadingService fields are filled. Subclass fields are not set unless the
   * caller uses the matching subclass overload, such as inject(LoadingService).
   */
  @Override
  public void inject(AbstractLoadingService abstractLoadingService) {
    abstractLoadingServiceMembersInjector.injectMembers(abstractLoadingService);
  }

  /**
   * DoubleCheck gives one SyncCallableService per component. It is assigned right after the
   * app-level providers because loadingServiceMembersInjector, created next, reads it.
   */
  private Provider<SyncCallableService> provideSyncCallableSvcProvider;

  /**
   * Its only input is contentSyncerProvider, the app-level syncer, not
   * contentSyncerConcreteProvider.
   */
  private MembersInjector<SyncCallableService> syncCallableServiceMembersInjector;

  @Override
  public void inject(SyncCallableService syncCallableService) {
    syncCallableServiceMembersInjector.injectMembers(syncCallableService);
  }

  /**
   * Four sources: ServiceToTableMap, HostProvider, the cached sync callable and the event service.
   * It backs both loadingServiceProvider and inject(LoadingService).
   */
  private MembersInjector<LoadingService> loadingServiceMembersInjector;

  /**
   * Not cached. It is handed to the LoadingActivity, CheckRevisionTask, HomeActivity and several
   * other activity injectors.
   */
  private Provider<LoadingService> loadingServiceProvider;

  @Override
  public void inject(LoadingService loadingService) {
    loadingServiceMembersInjector.injectMembers(loadingService);
  }

  /**
   * Sets only the location manager on SendLocationService.
   */
  private MembersInjector<SendLocationService> sendLocationServiceMembersInjector;

  @Override
  public void inject(SendLocationService sendLocationService) {
    sendLocationServiceMembersInjector.injectMembers(sendLocationService);
  }

  /**
   * Receives a fresh HttpAmpService factory; ImageFinder, TileFactory and ImageManager are wired
   * from the same kind of factory.
   */
  private MembersInjector<AmpImageDownloader> ampImageDownloaderMembersInjector;

  @Override
  public void inject(AmpImageDownloader ampImageDownloader) {
    ampImageDownloaderMembersInjector.injectMembers(ampImageDownloader);
  }

  /**
   * HostProvider is the only dependency SubmitFormTask receives here.
   */
  private MembersInjector<SubmitFormTask> submitFormTaskMembersInjector;

  @Override
  public void inject(SubmitFormTask submitFormTask) {
    submitFormTaskMembersInjector.injectMembers(submitFormTask);
  }

  /**
   * Sets the navigation manager on the application object. The navigation manager itself comes
   * from the application component through navigationManagerProvider.
   */
  private MembersInjector<LibraryApplication> libraryApplicationMembersInjector;

  @Override
  public void inject(LibraryApplication libraryApplication) {
    libraryApplicationMembersInjector.injectMembers(libraryApplication);
  }

  /**
   * MessageReceiver gets HostProvider and messageManagerProvider, in that argument order.
   */
  private MembersInjector<MessageReceiver> messageReceiverMembersInjector;

  @Override
  public void inject(MessageReceiver messageReceiver) {
    messageReceiverMembersInjector.injectMembers(messageReceiver);
  }

  /**
   * Nothing is set on the lib Factory type. Factory_Factory still supplies Factory objects to many
   * injectors in initialize.
   */
  @Override
  public void inject(Factory factory) {
    MembersInjectors.<Factory>noOp().injectMembers(factory);
  }

  /**
   * Location manager first, then HostProvider, matching
   * FriendFinderService_MembersInjector.create.
   */
  private MembersInjector<FriendFinderService> friendFinderServiceMembersInjector;

  @Override
  public void inject(FriendFinderService friendFinderService) {
    friendFinderServiceMembersInjector.injectMembers(friendFinderService);
  }

  /**
   * Fills only the HostProvider-based dependency on an AmpLocationManager instance.
   */
  private MembersInjector<AmpLocationManager> ampLocationManagerMembersInjector;

  /**
   * The locationManager() accessor does not route through this; it returns the application
   * component's instance.
   */
  @Override
  public void inject(AmpLocationManager ampLocationManager) {
    ampLocationManagerMembersInjector.injectMembers(ampLocationManager);
  }

  /**
   * DoubleCheck over the module's CheckRevisionTask. The activity injectors that take it share one
   * task per component.
   */
  private Provider<CheckRevisionTask> provideCheckRevisionTaskProvider;

  /**
   * Wires loadingServiceProvider into CheckRevisionTask. The module-provided task above is not
   * passed through this injector in this class.
   */
  private MembersInjector<CheckRevisionTask> checkRevisionTaskMembersInjector;

  @Override
  public void inject(CheckRevisionTask checkRevisionTask) {
    checkRevisionTaskMembersInjector.injectMembers(checkRevisionTask);
  }

  /**
   * HostProvider and navigation manager. It is created before parkingServiceProvider, which wraps
   * it.
   */
  private MembersInjector<ParkingService> parkingServiceMembersInjector;

  /**
   * Uncached ParkingService source. It is read by the AbstractParkingMapActivity injector and the
   * AdvancedParkingMapPlugin injector.
   */
  private Provider<ParkingService> parkingServiceProvider;

  @Override
  public void inject(ParkingService parkingService) {
    parkingServiceMembersInjector.injectMembers(parkingService);
  }

  /**
   * Location manager only. initialize2 later wraps it in customMapSourceProvider, so it must
   * already be assigned when initialize2 runs.
   */
  private MembersInjector<CustomMapSource> customMapSourceMembersInjector;

  @Override
  public void inject(CustomMapSource customMapSource) {
    customMapSourceMembersInjector.injectMembers(customMapSource);
  }

  /**
   * Image loader plus BillingManager. It is created early because adapterFormatterProvider wraps
   * it before any adapter injector is built.
   */
  private MembersInjector<AdapterFormatter> adapterFormatterMembersInjector;

  @Override
  public void inject(AdapterFormatter adapterFormatter) {
    adapterFormatterMembersInjector.injectMembers(adapterFormatter);
  }

  /**
   * Same two sources as ContentSyncer's injector: ServiceToTableMap and HttpAmpService.
   */
  private MembersInjector<AbstractContentSyncer> abstractContentSyncerMembersInjector;

  @Override
  public void inject(AbstractContentSyncer abstractContentSyncer) {
    abstractContentSyncerMembersInjector.injectMembers(abstractContentSyncer);
  }

  /**
   * Event service, BillingManager and HostProvider, in that order.
   */
  private MembersInjector<NavigationManagerImpl> navigationManagerImplMembersInjector;

  @Override
  public void inject(NavigationManagerImpl navigationManagerImpl) {
    navigationManagerImplMembersInjector.injectMembers(navigationManagerImpl);
  }

  /**
   * HostProvider, navigation manager and image loader. It backs sponsorServiceProvider.
   */
  private MembersInjector<SponsorService> sponsorServiceMembersInjector;

  /**
   * Not cached, and read by most activity and fragment injectors. initialize assigns it before the
   * first activity injector that takes it (AmpFragmentActivity).
   */
  private Provider<SponsorService> sponsorServiceProvider;

  @Override
  public void inject(SponsorService sponsorService) {
    sponsorServiceMembersInjector.injectMembers(sponsorService);
  }

  /**
   * InitializeBeacons gets only the navigation manager.
   */
  private MembersInjector<InitializeBeacons> initializeBeaconsMembersInjector;

  @Override
  public void inject(InitializeBeacons initializeBeacons) {
    initializeBeaconsMembersInjector.injectMembers(initializeBeacons);
  }

  /**
   * No-op: HandleTags has nothing filled from this component.
   */
  @Override
  public void inject(HandleTags handleTags) {
    MembersInjectors.<HandleTags>noOp().injectMembers(handleTags);
  }

  /**
   * No-op for AnalyticsHolder; the argument is returned untouched.
   */
  @Override
  public void inject(AnalyticsHolder analyticsHolder) {
    MembersInjectors.<AnalyticsHolder>noOp().injectMembers(analyticsHolder);
  }

  /**
   * No-op for SliderMenu.
   */
  @Override
  public void inject(SliderMenu sliderMenu) {
    MembersInjectors.<SliderMenu>noOp().injectMembers(sliderMenu);
  }

  /**
   * Message manager first, then navigation manager.
   */
  private MembersInjector<PushListenerService> pushListenerServiceMembersInjector;

  @Override
  public void inject(PushListenerService pushListenerService) {
    pushListenerServiceMembersInjector.injectMembers(pushListenerService);
  }

  /**
   * No-op even though HttpAmpService_Factory is used as a source for several other injectors in
   * this class.
   */
  @Override
  public void inject(HttpAmpService httpAmpService) {
    MembersInjectors.<HttpAmpService>noOp().injectMembers(httpAmpService);
  }

  /**
   * Fills an HttpAmpService dependency, like TileFactory and ImageManager.
   */
  private MembersInjector<ImageFinder> imageFinderMembersInjector;

  @Override
  public void inject(ImageFinder imageFinder) {
    imageFinderMembersInjector.injectMembers(imageFinder);
  }

  private MembersInjector<TileFactory> tileFactoryMembersInjector;

  @Override
  public void inject(TileFactory tileFactory) {
    tileFactoryMembersInjector.injectMembers(tileFactory);
  }

  private MembersInjector<ImageManager> imageManagerMembersInjector;

  @Override
  public void inject(ImageManager imageManager) {
    imageManagerMembersInjector.injectMembers(imageManager);
  }

  /**
   * DoubleCheck, so mapController() returns one instance for the life of this component. The same
   * instance reaches BaseActivityHelper through its injector.
   */
  private Provider<MapController> provideMapControllerProvider;

  /**
   * For example, two calls on one component return the same MapController, while a second
   * component built from the same Builder has its own cache.
   */
  @Override
  public MapController mapController() {
    return provideMapControllerProvider.get();
  }

  /**
   * No-op. Overloads are chosen by static type, so MainActivity held in an Activity-typed variable
   * lands here and gets nothing injected.
   */
  @Override
  public void inject(Activity activity) {
    MembersInjectors.<Activity>noOp().injectMembers(activity);
  }

  /**
   * Thirteen sources, including ServiceManager, loading service, navigation, sponsor, the cached
   * helper, revision, post-launch, sync and download objects, HostProvider, BillingManager,
   * location manager and Factory.
   */
  private MembersInjector<AmpFragmentActivity> ampFragmentActivityMembersInjector;

  @Override
  public void inject(AmpFragmentActivity ampFragmentActivity) {
    ampFragmentActivityMembersInjector.injectMembers(ampFragmentActivity);
  }

  /**
   * ServiceManager and the cached activity helper.
   */
  private MembersInjector<AMPListActivity> aMPListActivityMembersInjector;

  @Override
  public void inject(AMPListActivity aMPListActivity) {
    aMPListActivityMembersInjector.injectMembers(aMPListActivity);
  }

  /**
   * Only the cached BaseActivityHelper.
   */
  private MembersInjector<AMPActivity> aMPActivityMembersInjector;

  @Override
  public void inject(AMPActivity aMPActivity) {
    aMPActivityMembersInjector.injectMembers(aMPActivity);
  }

  /**
   * Created in initialize2 with a no-op injector and read only by the MapLifecycleHelper injector.
   */
  private Provider<DebugPlugin> debugPluginProvider;

  /**
   * HostProvider only. It backs friendFinderManagerProvider.
   */
  private MembersInjector<FriendFinderManager> friendFinderManagerMembersInjector;

  /**
   * Uncached FriendFinderManager source. It is read by the map and parking activities,
   * FriendFinderFragment, the friend finder plugin, the toolbar plugins and PostLaunchTask.
   */
  private Provider<FriendFinderManager> friendFinderManagerProvider;

  /**
   * Activity helper, location manager, friend finder manager and HostProvider.
   */
  private MembersInjector<AmpMapActivity> ampMapActivityMembersInjector;

  @Override
  public void inject(AmpMapActivity ampMapActivity) {
    ampMapActivityMembersInjector.injectMembers(ampMapActivity);
  }

  /**
   * Module binding without DoubleCheck. Menu-style fragment injectors, LocationsActivity and the
   * schedule injectors read it.
   */
  private Provider<MenuAdapter> provideMenuAdapterProvider;

  /**
   * ServiceManager, activity helper, menu adapter and navigation manager, in that order.
   */
  private MembersInjector<LocationsActivity> locationsActivityMembersInjector;

  @Override
  public void inject(LocationsActivity locationsActivity) {
    locationsActivityMembersInjector.injectMembers(locationsActivity);
  }

  /**
   * Same thirteen-slot shape as AmpFragmentActivity, but with the image loader where
   * AmpFragmentActivity has the location manager, and with the activity helper moved after the
   * post-launch task. Argument order must follow MainActivity_MembersInjector.create.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * Fills com.zenvevia.amp.lib.HomeActivity with ServiceManager, loading service and navigation
   * manager.
   */
  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  /**
   * A different class from com.zenvevia.amp.lib.HomeActivity, with a different injector. The fully
   * qualified name keeps the two apart in this file.
   */
  private MembersInjector<com.zenvevia.amp.lib.home.HomeActivity> libHomeActivityMembersInjector;

  /**
   * Reaches the home-package class through its own injector, which is built from the activity
   * helper and navigation manager.
   */
  @Override
  public void inject(com.zenvevia.amp.lib.home.HomeActivity libHomeActivity) {
    libHomeActivityMembersInjector.injectMembers(libHomeActivity);
  }

  /**
   * Five sources: activity helper, location, friend finder manager, HostProvider and parking
   * service.
   */
  private MembersInjector<AbstractParkingMapActivity> abstractParkingMapActivityMembersInjector;

  @Override
  public void inject(AbstractParkingMapActivity abstractParkingMapActivity) {
    abstractParkingMapActivityMembersInjector.injectMembers(abstractParkingMapActivity);
  }

  /**
   * Activity helper plus sponsor service.
   */
  private MembersInjector<TileMapActivity> tileMapActivityMembersInjector;

  @Override
  public void inject(TileMapActivity tileMapActivity) {
    tileMapActivityMembersInjector.injectMembers(tileMapActivity);
  }

  /**
   * Only the cached activity helper.
   */
  private MembersInjector<AMPExpandableListActivity> aMPExpandableListActivityMembersInjector;

  @Override
  public void inject(AMPExpandableListActivity aMPExpandableListActivity) {
    aMPExpandableListActivityMembersInjector.injectMembers(aMPExpandableListActivity);
  }

  /**
   * Navigation manager only.
   */
  private MembersInjector<NotificationActivity2> notificationActivity2MembersInjector;

  @Override
  public void inject(NotificationActivity2 notificationActivity2) {
    notificationActivity2MembersInjector.injectMembers(notificationActivity2);
  }

  /**
   * Activity helper, navigation manager and image loader.
   */
  private MembersInjector<TutorialActivity> tutorialActivityMembersInjector;

  @Override
  public void inject(TutorialActivity tutorialActivity) {
    tutorialActivityMembersInjector.injectMembers(tutorialActivity);
  }

  /**
   * Same thirteen arguments in the same order as MainActivity's list, so the two receive identical
   * wiring apart from the types being filled.
   */
  private MembersInjector<ToggleMenuActivity> toggleMenuActivityMembersInjector;

  @Override
  public void inject(ToggleMenuActivity toggleMenuActivity) {
    toggleMenuActivityMembersInjector.injectMembers(toggleMenuActivity);
  }

  /**
   * Navigation manager and sponsor service.
   */
  private MembersInjector<FullScreenSponsorActivity> fullScreenSponsorActivityMembersInjector;

  @Override
  public void inject(FullScreenSponsorActivity fullScreenSponsorActivity) {
    fullScreenSponsorActivityMembersInjector.injectMembers(fullScreenSponsorActivity);
  }

  /**
   * Navigation manager only.
   */
  private MembersInjector<QrCaptureActivity> qrCaptureActivityMembersInjector;

  @Override
  public void inject(QrCaptureActivity qrCaptureActivity) {
    qrCaptureActivityMembersInjector.injectMembers(qrCaptureActivity);
  }

  /**
   * The fourteen-slot list: AmpFragmentActivity's thirteen sources with the activity helper placed
   * after the sponsor service, plus the event service at the end.
   */
  private MembersInjector<AppDomainAccessManagementActivity> appDomainAccessManagementActivityMembersInjector;

  @Override
  public void inject(AppDomainAccessManagementActivity appDomainAccessManagementActivity) {
    appDomainAccessManagementActivityMembersInjector.injectMembers(appDomainAccessManagementActivity);
  }

  /**
   * Six sources that many fragment injectors begin with in this exact order: sponsor service,
   * image loader, header factory, static header manager, web view client and navigation manager.
   */
  private MembersInjector<AmpFragment> ampFragmentMembersInjector;

  @Override
  public void inject(AmpFragment ampFragment) {
    ampFragmentMembersInjector.injectMembers(ampFragment);
  }

  /**
   * The six common fragment sources, then HostProvider and registerUserProvider.
   */
  private MembersInjector<ScorecardFragment> scorecardFragmentMembersInjector;

  @Override
  public void inject(ScorecardFragment scorecardFragment) {
    scorecardFragmentMembersInjector.injectMembers(scorecardFragment);
  }

  /**
   * The six common fragment sources only.
   */
  private MembersInjector<AbstractProfileFragment> abstractProfileFragmentMembersInjector;

  @Override
  public void inject(AbstractProfileFragment abstractProfileFragment) {
    abstractProfileFragmentMembersInjector.injectMembers(abstractProfileFragment);
  }

  /**
   * The six common sources plus the event service.
   */
  private MembersInjector<CalendarFragment> calendarFragmentMembersInjector;

  @Override
  public void inject(CalendarFragment calendarFragment) {
    calendarFragmentMembersInjector.injectMembers(calendarFragment);
  }

  /**
   * Module binding without DoubleCheck. Only the GridMenuFragment injector reads it;
   * imageMenuAdapterMembersInjector is not attached to it in this class.
   */
  private Provider<ImageMenuAdapter> provideImageMenuAdapterProvider;

  /**
   * The six common sources, then the image menu adapter and BillingManager.
   */
  private MembersInjector<GridMenuFragment> gridMenuFragmentMembersInjector;

  @Override
  public void inject(GridMenuFragment gridMenuFragment) {
    gridMenuFragmentMembersInjector.injectMembers(gridMenuFragment);
  }

  /**
   * The six common sources plus the location manager.
   */
  private MembersInjector<ArMapFragment> arMapFragmentMembersInjector;

  @Override
  public void inject(ArMapFragment arMapFragment) {
    arMapFragmentMembersInjector.injectMembers(arMapFragment);
  }

  /**
   * Wraps adapterFormatterMembersInjector. initialize assigns it immediately before the first
   * adapter injector that reads it, the gallery adapter's.
   */
  private Provider<AdapterFormatter> adapterFormatterProvider;

  /**
   * The four adapter sources are header factory, web view client, adapter formatter and image
   * loader. This injector backs galleryAdapterProvider and inject(GalleryAdapter).
   */
  private MembersInjector<GalleryAdapter> galleryAdapterMembersInjector;

  /**
   * DoubleCheck over the module's Activity, so all adapter factories of one component draw on one
   * cached Activity. It must be assigned before any adapter factory is created.
   */
  private Provider<Activity> activityProvider;

  /**
   * Takes the gallery injector and activityProvider. GalleryFragment's injector reads it.
   */
  private Provider<GalleryAdapter> galleryAdapterProvider;

  /**
   * The six common fragment sources plus galleryAdapterProvider.
   */
  private MembersInjector<GalleryFragment> galleryFragmentMembersInjector;

  @Override
  public void inject(GalleryFragment galleryFragment) {
    galleryFragmentMembersInjector.injectMembers(galleryFragment);
  }

  /**
   * Module binding without DoubleCheck. menuManagerMembersInjector is not attached to it here, so
   * MenuManager objects from this provider do not pass through that injector in this class.
   */
  private Provider<MenuManager> menuManagerProvider;

  /**
   * The six common sources plus the menu manager.
   */
  private MembersInjector<PageFragment> pageFragmentMembersInjector;

  @Override
  public void inject(PageFragment pageFragment) {
    pageFragmentMembersInjector.injectMembers(pageFragment);
  }

  /**
   * Same seven sources as PageFragment.
   */
  private MembersInjector<LocalRssFragment> localRssFragmentMembersInjector;

  @Override
  public void inject(LocalRssFragment localRssFragment) {
    localRssFragmentMembersInjector.injectMembers(localRssFragment);
  }

  /**
   * The six common sources, then the menu manager and event service.
   */
  private MembersInjector<EventFragment> eventFragmentMembersInjector;

  @Override
  public void inject(EventFragment eventFragment) {
    eventFragmentMembersInjector.injectMembers(eventFragment);
  }

  /**
   * Header factory, web view client, adapter formatter and BillingManager.
   */
  private MembersInjector<StaggeredTileAdapter> staggeredTileAdapterMembersInjector;

  /**
   * Combines the staggered injector with activityProvider. StaggeredTileFragment's injector reads
   * it.
   */
  private Provider<StaggeredTileAdapter> staggeredTileAdapterProvider;

  /**
   * The six common sources, the menu manager and staggeredTileAdapterProvider.
   */
  private MembersInjector<StaggeredTileFragment> staggeredTileFragmentMembersInjector;

  @Override
  public void inject(StaggeredTileFragment staggeredTileFragment) {
    staggeredTileFragmentMembersInjector.injectMembers(staggeredTileFragment);
  }

  /**
   * Starts the second fragment family: sponsor, BillingManager, static header manager, header
   * factory, navigation, Factory, menu adapter and menu manager. Static header manager comes
   * before header factory here, unlike the six-source family.
   */
  private MembersInjector<AbstractMenuFragment> abstractMenuFragmentMembersInjector;

  @Override
  public void inject(AbstractMenuFragment abstractMenuFragment) {
    abstractMenuFragmentMembersInjector.injectMembers(abstractMenuFragment);
  }

  /**
   * The tour adapter gets the three adapter sources plus the location and navigation managers. It
   * backs tourAdapterProvider and inject(TourFragment.TourAdapter).
   */
  private MembersInjector<TourFragment.TourAdapter> tourAdapterMembersInjector;

  /**
   * The adapter factory takes activityProvider as well. Tour, custom tour and social tour
   * fragments all read it.
   */
  private Provider<TourFragment.TourAdapter> tourAdapterProvider;

  /**
   * The eight menu-family sources plus tourAdapterProvider.
   */
  private MembersInjector<TourFragment> tourFragmentMembersInjector;

  /**
   * Adds to TourFragment's list a CustomTourAdapter provider built inline in initialize. That
   * adapter's injector and factory are held nowhere else.
   */
  private MembersInjector<CustomTourFragment> customTourFragmentMembersInjector;

  /**
   * Like the custom tour injector, but its inline SocialTourAdapter gets only the three adapter
   * sources, and the location manager is appended last.
   */
  private MembersInjector<SocialTourMenuFragment> socialTourMenuFragmentMembersInjector;

  @Override
  public void inject(TourFragment tourFragment) {
    tourFragmentMembersInjector.injectMembers(tourFragment);
  }

  @Override
  public void inject(CustomTourFragment customTourFragment) {
    customTourFragmentMembersInjector.injectMembers(customTourFragment);
  }

  @Override
  public void inject(SocialTourMenuFragment socialTourMenuFragment) {
    socialTourMenuFragmentMembersInjector.injectMembers(socialTourMenuFragment);
  }

  /**
   * The menu family plus HostProvider.
   */
  private MembersInjector<LocalRssMenuFragment> localRssMenuFragmentMembersInjector;

  @Override
  public void inject(LocalRssMenuFragment localRssMenuFragment) {
    localRssMenuFragmentMembersInjector.injectMembers(localRssMenuFragment);
  }

  /**
   * The menu family plus the image loader.
   */
  private MembersInjector<RotatingImageMenuFragment> rotatingImageMenuFragmentMembersInjector;

  @Override
  public void inject(RotatingImageMenuFragment rotatingImageMenuFragment) {
    rotatingImageMenuFragmentMembersInjector.injectMembers(rotatingImageMenuFragment);
  }

  /**
   * Twelve sources: the menu family, then HostProvider, the event service and the cached sync and
   * message-download callables.
   */
  private MembersInjector<SubscribeFragment> subscribeFragmentMembersInjector;

  @Override
  public void inject(SubscribeFragment subscribeFragment) {
    subscribeFragmentMembersInjector.injectMembers(subscribeFragment);
  }

  /**
   * The six common fragment sources only.
   */
  private MembersInjector<UrlFragment> urlFragmentMembersInjector;

  @Override
  public void inject(UrlFragment urlFragment) {
    urlFragmentMembersInjector.injectMembers(urlFragment);
  }

  /**
   * Exactly the eight menu-family sources, with nothing added.
   */
  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  @Override
  public void inject(MenuFragment menuFragment) {
    menuFragmentMembersInjector.injectMembers(menuFragment);
  }

  /**
   * Header factory, web view client, adapter formatter and image loader for the nested
   * FavoritableMenuAdapter.
   */
  private MembersInjector<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableMenuAdapterMembersInjector;

  /**
   * Pairs that injector with activityProvider for the favoritable fragment.
   */
  private Provider<FavoritableMenuFragment.FavoritableMenuAdapter> favoritableMenuAdapterProvider;

  /**
   * The menu family plus favoritableMenuAdapterProvider.
   */
  private MembersInjector<FavoritableMenuFragment> favoritableMenuFragmentMembersInjector;

  @Override
  public void inject(FavoritableMenuFragment favoritableMenuFragment) {
    favoritableMenuFragmentMembersInjector.injectMembers(favoritableMenuFragment);
  }

  /**
   * The six common sources plus Factory.
   */
  private MembersInjector<ChallengeInstructionsFragment> challengeInstructionsFragmentMembersInjector;

  @Override
  public void inject(ChallengeInstructionsFragment challengeInstructionsFragment) {
    challengeInstructionsFragmentMembersInjector.injectMembers(challengeInstructionsFragment);
  }

  /**
   * The three adapter sources: header factory, web view client and adapter formatter.
   */
  private MembersInjector<ChallengeDetailMenuAdapter> challengeDetailMenuAdapterMembersInjector;

  /**
   * Wraps that injector together with activityProvider. ChallengeObjectiveDetailFragment's
   * injector reads it.
   */
  private Provider<ChallengeDetailMenuAdapter> challengeDetailMenuAdapterProvider;

  /**
   * The six common sources, the challenge detail adapter provider and Factory.
   */
  private MembersInjector<ChallengeObjectiveDetailFragment> challengeObjectiveDetailFragmentMembersInjector;

  @Override
  public void inject(ChallengeObjectiveDetailFragment challengeObjectiveDetailFragment) {
    challengeObjectiveDetailFragmentMembersInjector.injectMembers(challengeObjectiveDetailFragment);
  }

  /**
   * The six common sources only.
   */
  private MembersInjector<ChallengeObjectiveTriviaListFragment> challengeObjectiveTriviaListFragmentMembersInjector;

  @Override
  public void inject(ChallengeObjectiveTriviaListFragment challengeObjectiveTriviaListFragment) {
    challengeObjectiveTriviaListFragmentMembersInjector.injectMembers(challengeObjectiveTriviaListFragment);
  }

  /**
   * The first six menu-family sources (without menu adapter or menu manager), then location
   * manager, friend finder manager and HostProvider.
   */
  private MembersInjector<FriendFinderFragment> friendFinderFragmentMembersInjector;

  @Override
  public void inject(FriendFinderFragment friendFinderFragment) {
    friendFinderFragmentMembersInjector.injectMembers(friendFinderFragment);
  }

  /**
   * Seven sources in an order of its own: BillingManager, static header manager, navigation, menu
   * manager, header factory, adapter formatter and image loader.
   */
  private MembersInjector<AccordionMenuFragment> accordionMenuFragmentMembersInjector;

  @Override
  public void inject(AccordionMenuFragment accordionMenuFragment) {
    accordionMenuFragmentMembersInjector.injectMembers(accordionMenuFragment);
  }

  /**
   * The three adapter sources for the nested nearest-location adapter.
   */
  private MembersInjector<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterMembersInjector;

  /**
   * Built with activityProvider; NearestLocationFragment's injector reads it.
   */
  private Provider<NearestLocationFragment.NearestLocationAdapter> nearestLocationAdapterProvider;

  /**
   * The menu family, the nearest-location adapter provider and the location manager.
   */
  private MembersInjector<NearestLocationFragment> nearestLocationFragmentMembersInjector;

  @Override
  public void inject(NearestLocationFragment nearestLocationFragment) {
    nearestLocationFragmentMembersInjector.injectMembers(nearestLocationFragment);
  }

  /**
   * The three adapter sources for the nested menu-style adapter.
   */
  private MembersInjector<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterMembersInjector;

  /**
   * Combines that injector with activityProvider.
   */
  private Provider<NearestLocationMenuFragment.NearestLocationMenuAdapter> nearestLocationMenuAdapterProvider;

  /**
   * The menu family plus nearestLocationMenuAdapterProvider. Unlike NearestLocationFragment, it
   * gets no location manager.
   */
  private MembersInjector<NearestLocationMenuFragment> nearestLocationMenuFragmentMembersInjector;

  @Override
  public void inject(NearestLocationMenuFragment nearestLocationMenuFragment) {
    nearestLocationMenuFragmentMembersInjector.injectMembers(nearestLocationMenuFragment);
  }

  /**
   * The first six menu-family sources plus the image loader.
   */
  private MembersInjector<SlideMenuFragment> slideMenuFragmentMembersInjector;

  @Override
  public void inject(SlideMenuFragment slideMenuFragment) {
    slideMenuFragmentMembersInjector.injectMembers(slideMenuFragment);
  }

  /**
   * DoubleCheck over the module's MapLifecycleHelper, so GoogleMapFragment shares one helper per
   * component. mapLifecycleHelperMembersInjector is not passed to this module provider in this
   * class.
   */
  private Provider<MapLifecycleHelper> provideMapLifecycleHelperProvider;

  /**
   * The six common sources plus the cached map lifecycle helper.
   */
  private MembersInjector<GoogleMapFragment> googleMapFragmentMembersInjector;

  @Override
  public void inject(GoogleMapFragment googleMapFragment) {
    googleMapFragmentMembersInjector.injectMembers(googleMapFragment);
  }

  /**
   * Declared without a type argument. The unchecked suppression on initialize covers its
   * assignment and its use in the adapter factory.
   */
  private MembersInjector messageAdapterMembersInjector;

  /**
   * Raw-typed provider of the inbox's nested message adapter, combining the injector above with
   * activityProvider.
   */
  private Provider messageAdapterProvider;

  /**
   * Eleven sources: the menu family, then the message manager, message adapter and adapter
   * formatter.
   */
  private MembersInjector<MessageInboxFragment> messageInboxFragmentMembersInjector;

  @Override
  public void inject(MessageInboxFragment messageInboxFragment) {
    messageInboxFragmentMembersInjector.injectMembers(messageInboxFragment);
  }

  /**
   * The image loader is PostcardManager's only source.
   */
  private MembersInjector<PostcardManager> postcardManagerMembersInjector;

  /**
   * Wraps that injector and is read only by PostcardFragment's injector.
   */
  private Provider<PostcardManager> postcardManagerProvider;

  /**
   * The six common sources plus postcardManagerProvider.
   */
  private MembersInjector<PostcardFragment> postcardFragmentMembersInjector;

  @Override
  public void inject(PostcardFragment postcardFragment) {
    postcardFragmentMembersInjector.injectMembers(postcardFragment);
  }

  /**
   * BillingManager, static header manager and navigation manager.
   */
  private MembersInjector<AmpExpandableListFragment> ampExpandableListFragmentMembersInjector;

  @Override
  public void inject(AmpExpandableListFragment ampExpandableListFragment) {
    ampExpandableListFragmentMembersInjector.injectMembers(ampExpandableListFragment);
  }

  /**
   * The first six menu-family sources only.
   */
  private MembersInjector<TwitterFragment> twitterFragmentMembersInjector;

  @Override
  public void inject(TwitterFragment twitterFragment) {
    twitterFragmentMembersInjector.injectMembers(twitterFragment);
  }

  /**
   * Same six sources as TwitterFragment.
   */
  private MembersInjector<AmpListFragment> ampListFragmentMembersInjector;

  @Override
  public void inject(AmpListFragment ampListFragment) {
    ampListFragmentMembersInjector.injectMembers(ampListFragment);
  }

  /**
   * The three adapter sources for the nested multiple-days adapter.
   */
  private MembersInjector<MultipleDaysFragment.MultipleDaysAdapter> multipleDaysAdapterMembersInjector;

  /**
   * Built with activityProvider for MultipleDaysFragment.
   */
  private Provider<MultipleDaysFragment.MultipleDaysAdapter> multipleDaysAdapterProvider;

  /**
   * The first six menu-family sources, then the event service and the multiple-days adapter
   * provider.
   */
  private MembersInjector<MultipleDaysFragment> multipleDaysFragmentMembersInjector;

  @Override
  public void inject(MultipleDaysFragment multipleDaysFragment) {
    multipleDaysFragmentMembersInjector.injectMembers(multipleDaysFragment);
  }

  /**
   * The six common fragment sources.
   */
  private MembersInjector<PbnProfileFragment> pbnProfileFragmentMembersInjector;

  @Override
  public void inject(PbnProfileFragment pbnProfileFragment) {
    pbnProfileFragmentMembersInjector.injectMembers(pbnProfileFragment);
  }

  /**
   * The six common fragment sources.
   */
  private MembersInjector<ProfilePostModFragment> profilePostModFragmentMembersInjector;

  @Override
  public void inject(ProfilePostModFragment profilePostModFragment) {
    profilePostModFragmentMembersInjector.injectMembers(profilePostModFragment);
  }

  /**
   * The three adapter sources plus the event service. It backs scheduleAdapterProvider.
   */
  private MembersInjector<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterMembersInjector;

  /**
   * AbstractScheduleFragment.ScheduleAdapter source. The abstract schedule, day event and schedule
   * fragment injectors share it.
   */
  private Provider<AbstractScheduleFragment.ScheduleAdapter> scheduleAdapterProvider;

  /**
   * Ten sources: the first six menu-family ones, then event service, schedule adapter, menu
   * adapter and location manager.
   */
  private MembersInjector<AbstractScheduleFragment> abstractScheduleFragmentMembersInjector;

  @Override
  public void inject(AbstractScheduleFragment abstractScheduleFragment) {
    abstractScheduleFragmentMembersInjector.injectMembers(abstractScheduleFragment);
  }

  /**
   * Identical ten-source list to AbstractScheduleFragment's.
   */
  private MembersInjector<DayEventFragment> dayEventFragmentMembersInjector;

  @Override
  public void inject(DayEventFragment dayEventFragment) {
    dayEventFragmentMembersInjector.injectMembers(dayEventFragment);
  }

  /**
   * Identical ten-source list to AbstractScheduleFragment's.
   */
  private MembersInjector<ScheduleFragment> scheduleFragmentMembersInjector;

  @Override
  public void inject(ScheduleFragment scheduleFragment) {
    scheduleFragmentMembersInjector.injectMembers(scheduleFragment);
  }

  /**
   * The menu family plus the event service.
   */
  private MembersInjector<MixedMenuFragment> mixedMenuFragmentMembersInjector;

  @Override
  public void inject(MixedMenuFragment mixedMenuFragment) {
    mixedMenuFragmentMembersInjector.injectMembers(mixedMenuFragment);
  }

  /**
   * DailyTabsFragment.ScheduleAdapter is a different type from
   * AbstractScheduleFragment.ScheduleAdapter, so it has its own injector. The sources are the same
   * four: three adapter sources plus the event service.
   */
  private MembersInjector<DailyTabsFragment.ScheduleAdapter> dailyTabsScheduleAdapterMembersInjector;

  /**
   * Daily-tabs adapter factory with activityProvider.
   */
  private Provider<DailyTabsFragment.ScheduleAdapter> dailyTabsScheduleAdapterProvider;

  /**
   * The menu family, then the event service and the daily-tabs adapter provider.
   */
  private MembersInjector<DailyTabsFragment> dailyTabsFragmentMembersInjector;

  @Override
  public void inject(DailyTabsFragment dailyTabsFragment) {
    dailyTabsFragmentMembersInjector.injectMembers(dailyTabsFragment);
  }

  /**
   * The six common sources plus the menu manager.
   */
  private MembersInjector<DataCollectionFragment> dataCollectionFragmentMembersInjector;

  @Override
  public void inject(DataCollectionFragment dataCollectionFragment) {
    dataCollectionFragmentMembersInjector.injectMembers(dataCollectionFragment);
  }

  /**
   * The first seven menu-family sources (through menu adapter) plus HostProvider, with no menu
   * manager.
   */
  private MembersInjector<SurveyFragment> surveyFragmentMembersInjector;

  @Override
  public void inject(SurveyFragment surveyFragment) {
    surveyFragmentMembersInjector.injectMembers(surveyFragment);
  }

  /**
   * The six common fragment sources.
   */
  private MembersInjector<ToggleMenuFragment> toggleMenuFragmentMembersInjector;

  @Override
  public void inject(ToggleMenuFragment toggleMenuFragment) {
    toggleMenuFragmentMembersInjector.injectMembers(toggleMenuFragment);
  }

  /**
   * The six common sources plus Factory.
   */
  private MembersInjector<ChallengeCompletionFragment> challengeCompletionFragmentMembersInjector;

  @Override
  public void inject(ChallengeCompletionFragment challengeCompletionFragment) {
    challengeCompletionFragmentMembersInjector.injectMembers(challengeCompletionFragment);
  }

  /**
   * Raw-typed like the message adapter injector. It holds the three adapter sources for
   * FilterRSSFragment's nested topic adapter.
   */
  private MembersInjector topicArrayAdapterMembersInjector;

  /**
   * Raw provider pairing the topic injector with activityProvider.
   */
  private Provider topicArrayAdapterProvider;

  /**
   * The menu family, the topic adapter provider and the image loader.
   */
  private MembersInjector<FilterRSSFragment> filterRSSFragmentMembersInjector;

  @Override
  public void inject(FilterRSSFragment filterRSSFragment) {
    filterRSSFragmentMembersInjector.injectMembers(filterRSSFragment);
  }

  /**
   * Exactly the eight menu-family sources.
   */
  private MembersInjector<CarouselMenuFragment> carouselMenuFragmentMembersInjector;

  @Override
  public void inject(CarouselMenuFragment carouselMenuFragment) {
    carouselMenuFragmentMembersInjector.injectMembers(carouselMenuFragment);
  }

  /**
   * Only the static header manager. It is reached solely through inject(MenuManager), not through
   * menuManagerProvider.
   */
  private MembersInjector<MenuManager> menuManagerMembersInjector;

  @Override
  public void inject(MenuManager menuManager) {
    menuManagerMembersInjector.injectMembers(menuManager);
  }

  /**
   * The navigation manager only.
   */
  private MembersInjector<AmpMapView> ampMapViewMembersInjector;

  @Override
  public void inject(AmpMapView ampMapView) {
    ampMapViewMembersInjector.injectMembers(ampMapView);
  }

  /**
   * Location manager and a GpsMapDebugPlugin factory. It is reachable only through
   * inject(MapStateDelegate).
   */
  private MembersInjector<MapStateDelegate> mapStateDelegateMembersInjector;

  /**
   * DoubleCheck over the module's MapStateDelegate, read by the MapLifecycleHelper injector. The
   * injector above is not applied to it in this class.
   */
  private Provider<MapStateDelegate> provideMapStateDelegateProvider;

  @Override
  public void inject(MapStateDelegate mapStateDelegate) {
    mapStateDelegateMembersInjector.injectMembers(mapStateDelegate);
  }

  /**
   * The navigation manager only.
   */
  private MembersInjector<ChallengeObjectiveMenuAdapter> challengeObjectiveMenuAdapterMembersInjector;

  @Override
  public void inject(ChallengeObjectiveMenuAdapter challengeObjectiveMenuAdapter) {
    challengeObjectiveMenuAdapterMembersInjector.injectMembers(challengeObjectiveMenuAdapter);
  }

  /**
   * Uncached and built around the injector below. initialize assigns it before initialize2 hands
   * it to the MapLifecycleHelper injector.
   */
  private Provider<AdvancedParkingMapPlugin> advancedParkingMapPluginProvider;

  /**
   * Parking service and navigation manager.
   */
  private MembersInjector<AdvancedParkingMapPlugin> advancedParkingMapPluginMembersInjector;

  @Override
  public void inject(AdvancedParkingMapPlugin advancedParkingMapPlugin) {
    advancedParkingMapPluginMembersInjector.injectMembers(advancedParkingMapPlugin);
  }

  /**
   * Wraps locationDelegateMembersInjector. It is assigned near the end of initialize so that it is
   * ready for the lifecycle helper injector in initialize2.
   */
  private Provider<LocationDelegate> locationDelegateProvider;

  /**
   * The location manager only.
   */
  private MembersInjector<LocationDelegate> locationDelegateMembersInjector;

  @Override
  public void inject(LocationDelegate locationDelegate) {
    locationDelegateMembersInjector.injectMembers(locationDelegate);
  }

  /**
   * The location manager only.
   */
  private MembersInjector<KindleMapController> kindleMapControllerMembersInjector;

  @Override
  public void inject(KindleMapController kindleMapController) {
    kindleMapControllerMembersInjector.injectMembers(kindleMapController);
  }

  /**
   * Wraps friendMarkersMembersInjector, so markers from this provider get the image loader.
   * FriendFinderPlugin's injector reads it.
   */
  private Provider<FriendMarkers> friendMarkersProvider;

  /**
   * Uncached plugin source passed into the MapLifecycleHelper injector.
   */
  private Provider<FriendFinderPlugin> friendFinderPluginProvider;

  /**
   * Friend finder manager and friendMarkersProvider, in that order.
   */
  private MembersInjector<FriendFinderPlugin> friendFinderPluginMembersInjector;

  @Override
  public void inject(FriendFinderPlugin friendFinderPlugin) {
    friendFinderPluginMembersInjector.injectMembers(friendFinderPlugin);
  }

  /**
   * DoubleCheck over the module's DirectionsPlugin. DirectionToolbarPlugin's injector reads it.
   */
  private Provider<DirectionsPlugin> provideDirectionsPluginProvider;

  /**
   * No-op, so a ChallengesDirectionsPlugin passed in is unchanged. Instances from
   * provideChallengesDirectionsPluginProvider come straight from the module.
   */
  @Override
  public void inject(ChallengesDirectionsPlugin challengesDirectionsPlugin) {
    MembersInjectors.<ChallengesDirectionsPlugin>noOp().injectMembers(challengesDirectionsPlugin);
  }

  /**
   * Location, friend finder manager, navigation and the cached directions plugin.
   */
  private MembersInjector<DirectionToolbarPlugin> directionToolbarPluginMembersInjector;

  @Override
  public void inject(DirectionToolbarPlugin directionToolbarPlugin) {
    directionToolbarPluginMembersInjector.injectMembers(directionToolbarPlugin);
  }

  /**
   * Image loader and navigation manager. It fills only StaticHeaderManager objects passed to
   * inject; getStaticHeaderManager() returns the application component's object instead.
   */
  private MembersInjector<StaticHeaderManager> staticHeaderManagerMembersInjector;

  @Override
  public void inject(StaticHeaderManager staticHeaderManager) {
    staticHeaderManagerMembersInjector.injectMembers(staticHeaderManager);
  }

  /**
   * The three adapter sources, which the adapter injectors all begin with in this same order:
   * header factory, web view client and adapter formatter.
   */
  private MembersInjector<AmpAdapter> ampAdapterMembersInjector;

  @Override
  public void inject(AmpAdapter ampAdapter) {
    ampAdapterMembersInjector.injectMembers(ampAdapter);
  }

  /**
   * The three adapter sources, then image loader and BillingManager. It is not attached to
   * provideImageMenuAdapterProvider.
   */
  private MembersInjector<ImageMenuAdapter> imageMenuAdapterMembersInjector;

  @Override
  public void inject(ImageMenuAdapter imageMenuAdapter) {
    imageMenuAdapterMembersInjector.injectMembers(imageMenuAdapter);
  }

  /**
   * Reuses tourAdapterMembersInjector, the same injector tourAdapterProvider uses.
   */
  @Override
  public void inject(TourFragment.TourAdapter tourAdapter) {
    tourAdapterMembersInjector.injectMembers(tourAdapter);
  }

  /**
   * The three adapter sources plus BillingManager.
   */
  private MembersInjector<AbstractTileAdapter> abstractTileAdapterMembersInjector;

  @Override
  public void inject(AbstractTileAdapter abstractTileAdapter) {
    abstractTileAdapterMembersInjector.injectMembers(abstractTileAdapter);
  }

  /**
   * Shares galleryAdapterMembersInjector with galleryAdapterProvider.
   */
  @Override
  public void inject(GalleryAdapter galleryAdapter) {
    galleryAdapterMembersInjector.injectMembers(galleryAdapter);
  }

  /**
   * ServiceToTableMap, the sync callable, HostProvider and sponsor service.
   */
  private MembersInjector<SponsorLoadingService> sponsorLoadingServiceMembersInjector;

  /**
   * Wraps that injector; PostLaunchTask's injector reads it.
   */
  private Provider<SponsorLoadingService> sponsorLoadingServiceProvider;

  /**
   * ServiceToTableMap, the sync callable, message manager and the message-download callable.
   */
  private MembersInjector<PostLoadingService> postLoadingServiceMembersInjector;

  /**
   * Wraps the post-loading injector for PostLaunchTask.
   */
  private Provider<PostLoadingService> postLoadingServiceProvider;

  /**
   * DoubleCheck over the module's PostLaunchTask, shared across the activity injectors of one
   * component.
   */
  private Provider<PostLaunchTask> providePostLaunchTaskProvider;

  /**
   * Friend finder manager, sponsor service, sponsor loading service and post-loading service.
   * initialize assigns the last two immediately before this injector.
   */
  private MembersInjector<PostLaunchTask> postLaunchTaskMembersInjector;

  @Override
  public void inject(PostLaunchTask postLaunchTask) {
    postLaunchTaskMembersInjector.injectMembers(postLaunchTask);
  }

  /**
   * DoubleCheck over the module's BaseActivityHelper. Nearly every activity injector reads this
   * one shared helper.
   */
  private Provider<BaseActivityHelper> provideActivityHelperProvider;

  /**
   * Eight sources: weather helper, ServiceManager, the cached map controller, image loader,
   * message manager, event service, navigation and Factory.
   */
  private MembersInjector<BaseActivityHelper> baseActivityHelperMembersInjector;

  @Override
  public void inject(BaseActivityHelper baseActivityHelper) {
    baseActivityHelperMembersInjector.injectMembers(baseActivityHelper);
  }

  /**
   * Location and navigation managers. It is reached only through inject(AmpWebViewClient).
   */
  private MembersInjector<AmpWebViewClient> ampWebViewClientMembersInjector;

  /**
   * Module binding without DoubleCheck. It is the web view client source for the header factory,
   * all six-source fragments and the adapter injectors; the injector above is not attached to it.
   */
  private Provider<AmpWebViewClient> provideAmpWebViewClientProvider;

  @Override
  public void inject(AmpWebViewClient ampWebviewClient) {
    ampWebViewClientMembersInjector.injectMembers(ampWebviewClient);
  }

  /**
   * DoubleCheck over the module's MapSettings. It is assigned at the end of initialize because the
   * lifecycle helper injector in initialize2 reads it.
   */
  private Provider<MapSettings> provideMapSettingsProvider;

  /**
   * Assigned in initialize2 from the TourPlugin injector, and read only by the lifecycle helper
   * injector.
   */
  private Provider<TourPlugin> tourPluginProvider;

  /**
   * Assigned in initialize2 with a no-op injector, so plugins it builds get nothing filled by this
   * class.
   */
  private Provider<DropPinPlugin> dropPinPluginProvider;

  /**
   * Also built with a no-op injector in initialize2.
   */
  private Provider<ActionButtonsPlugin> actionButtonsPluginProvider;

  /**
   * ChallengesTourPlugin source, built with a no-op injector in initialize2.
   */
  private Provider<ChallengesTourPlugin> challengesTourPluginProvider;

  /**
   * Wraps toolbarPluginMembersInjector. It is created in initialize2 after that injector.
   */
  private Provider<ToolbarPlugin> toolbarPluginProvider;

  /**
   * Wraps customMapSourceMembersInjector from initialize. MyLocationDelegate's injector reads it.
   */
  private Provider<CustomMapSource> customMapSourceProvider;

  /**
   * Wraps its injector, which holds customMapSourceProvider and the image loader.
   */
  private Provider<MyLocationDelegate> myLocationDelegateProvider;

  /**
   * Wraps kmlPluginMembersInjector; it feeds the lifecycle helper.
   */
  private Provider<KmlPlugin> kmlPluginProvider;

  /**
   * Wraps markerCardPluginMembersInjector; it feeds the lifecycle helper.
   */
  private Provider<MarkerCardPlugin> markerCardPluginProvider;

  /**
   * Sixteen plugin and delegate sources, assembled last in initialize2 once every one of them
   * exists.
   */
  private MembersInjector<MapLifecycleHelper> mapLifecycleHelperMembersInjector;

  @Override
  public void inject(MapLifecycleHelper mapLifecycleHelper) {
    mapLifecycleHelperMembersInjector.injectMembers(mapLifecycleHelper);
  }

  /**
   * A KmlUiManager factory plus the navigation manager.
   */
  private MembersInjector<KmlPlugin> kmlPluginMembersInjector;

  @Override
  public void inject(KmlPlugin kmlPlugin) {
    kmlPluginMembersInjector.injectMembers(kmlPlugin);
  }

  /**
   * The navigation manager only; it also backs tourPluginProvider.
   */
  private MembersInjector<TourPlugin> tourPluginMembersInjector;

  @Override
  public void inject(TourPlugin tourPlugin) {
    tourPluginMembersInjector.injectMembers(tourPlugin);
  }

  /**
   * The navigation manager only; shared with markerCardPluginProvider.
   */
  private MembersInjector<MarkerCardPlugin> markerCardPluginMembersInjector;

  @Override
  public void inject(MarkerCardPlugin markerCardPlugin) {
    markerCardPluginMembersInjector.injectMembers(markerCardPlugin);
  }

  /**
   * The custom map source provider and the image loader.
   */
  private MembersInjector<MyLocationDelegate> myLocationDelegateMembersInjector;

  @Override
  public void inject(MyLocationDelegate myLocationDelegate) {
    myLocationDelegateMembersInjector.injectMembers(myLocationDelegate);
  }

  /**
   * Location, friend finder manager and navigation; shared with toolbarPluginProvider.
   */
  private MembersInjector<ToolbarPlugin> toolbarPluginMembersInjector;

  @Override
  public void inject(ToolbarPlugin toolbarPlugin) {
    toolbarPluginMembersInjector.injectMembers(toolbarPlugin);
  }

  /**
   * DoubleCheck over the module's ChallengesDirectionsPlugin. Only the challenges toolbar injector
   * reads it.
   */
  private Provider<ChallengesDirectionsPlugin> provideChallengesDirectionsPluginProvider;

  /**
   * Same shape as DirectionToolbarPlugin's injector, but with the challenges directions plugin in
   * the fourth slot.
   */
  private MembersInjector<ChallengesDirectionToolbarPlugin> challengesDirectionToolbarPluginMembersInjector;

  @Override
  public void inject(ChallengesDirectionToolbarPlugin challengesDirectionToolbarPlugin) {
    challengesDirectionToolbarPluginMembersInjector.injectMembers(challengesDirectionToolbarPlugin);
  }

  /**
   * No-op; actionButtonsPluginProvider is built with a no-op injector too, so the plugin gets
   * nothing from this class either way.
   */
  @Override
  public void inject(ActionButtonsPlugin actionButtonsPlugin) {
    MembersInjectors.<ActionButtonsPlugin>noOp().injectMembers(actionButtonsPlugin);
  }

  /**
   * The navigation manager only.
   */
  private MembersInjector<ParkingMapView> parkingMapViewMembersInjector;

  @Override
  public void inject(ParkingMapView parkingMapView) {
    parkingMapViewMembersInjector.injectMembers(parkingMapView);
  }

  /**
   * Private; Builder.build is the only caller, and it passes the builder itself.
   */
  private DaggerActivityComponent(Builder builder) {
    // Evaluated only when the JVM runs with assertions enabled; build() never passes null in any
    // case.
    assert builder != null;
    // Must run before initialize2, which reads navigation, location, friend finder manager,
    // sponsor, custom map source injector, location delegate, map settings, map state delegate,
    // parking plugin and friend finder plugin fields. Reversing the calls would pass nulls into
    // those factories.
    initialize(builder);
    // Creates the map plugin providers, the MapLifecycleHelper injector, the challenges directions
    // pieces and the parking map view injector.
    initialize2(builder);
  }

  /**
   * Typical use: builder().applicationComponent(app).activityModule(module).build(). The setters
   * may be called in either order, but build() throws if either one was skipped.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked suppression covers the raw message-adapter and topic-adapter fields. Each
   * assignment must come after every field it reads. For example, provideSyncCallableSvcProvider
   * is set before loadingServiceMembersInjector, which is set before loadingServiceProvider, which
   * is set before the LoadingActivity injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The seven app-level providers come first because almost every later assignment passes one of
    // them on. Each stores the same applicationComponent reference.
    this.contentSyncerProvider = new ContentSyncerProvider(builder.applicationComponent);
    this.navigationManagerProvider = new NavigationManagerProvider(builder.applicationComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.applicationComponent);
    this.locationManagerProvider = new LocationManagerProvider(builder.applicationComponent);
    this.eventServiceProvider = new EventServiceProvider(builder.applicationComponent);
    this.getHeaderFactoryProvider = new HeaderFactoryProvider(builder.applicationComponent);
    this.getStaticHeaderManagerProvider =
        new StaticHeaderManagerProvider(builder.applicationComponent);
    // The module factory captures builder.activityModule as it stands now, and DoubleCheck then
    // keeps the first value it returns for this component.
    this.provideSyncCallableSvcProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideSyncCallableSvcFactory.create(builder.activityModule));
    // This injector is shared by loadingServiceProvider and inject(LoadingService), so both
    // produce identically wired services.
    this.loadingServiceMembersInjector =
        LoadingService_MembersInjector.create(
            ServiceToTableMap_Factory.create(),
            HostProvider_Factory.create(),
            provideSyncCallableSvcProvider,
            eventServiceProvider);
    // Needs the injector from the previous assignment; passing it before that assignment would
    // hand the factory a null.
    this.loadingServiceProvider = LoadingService_Factory.create(loadingServiceMembersInjector);
    // Assigned before the LoadingActivity injector, its first consumer.
    this.provideDownloadMessageCallableProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideDownloadMessageCallableFactory.create(builder.activityModule));
    // The first activity injector. Every provider it takes is already assigned above it.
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
    // Chain of three: the message manager injector, then the provider wrapping it, then the
    // notification activity injector consuming that provider.
    this.messageManagerMembersInjector =
        MessageManager_MembersInjector.create(navigationManagerProvider);
    this.messageManagerProvider = MessageManager_Factory.create(messageManagerMembersInjector);
    this.notificationActivityMembersInjector =
        NotificationActivity_MembersInjector.create(messageManagerProvider);
    // Assigned before the HeaderFactory injector, which is the first to read it.
    this.provideAmpWebViewClientProvider =
        ActivityModule_ProvideAmpWebViewClientFactory.create(builder.activityModule);
    this.headerFactoryMembersInjector =
        HeaderFactory_MembersInjector.create(
            provideAmpWebViewClientProvider, imageLoaderProvider, navigationManagerProvider);
    this.registerUserMembersInjector =
        RegisterUser_MembersInjector.create(HostProvider_Factory.create());
    this.registerUserProvider = RegisterUser_Factory.create(registerUserMembersInjector);
    // ContentSyncer's injector and provider are built here because EventManager's injector, two
    // steps later, needs the provider.
    this.contentSyncerMembersInjector =
        ContentSyncer_MembersInjector.create(
            ServiceToTableMap_Factory.create(), HttpAmpService_Factory.create());
    this.contentSyncerConcreteProvider = ContentSyncer_Factory.create(contentSyncerMembersInjector);
    this.eventManagerMembersInjector =
        EventManager_MembersInjector.create(
            HostProvider_Factory.create(),
            Factory_Factory.create(),
            contentSyncerConcreteProvider);
    this.downloadMessagesCallableMembersInjector =
        DownloadMessagesCallable_MembersInjector.create(
            HostProvider_Factory.create(), messageManagerProvider);
    // Set this early, although friendMarkersProvider wraps it only much later in initialize.
    this.friendMarkersMembersInjector = FriendMarkers_MembersInjector.create(imageLoaderProvider);
    // Three sources; eventServiceProvider is not among them, unlike LoadingService.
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
    this.submitFormTaskMembersInjector =
        SubmitFormTask_MembersInjector.create(HostProvider_Factory.create());
    this.libraryApplicationMembersInjector =
        LibraryApplication_MembersInjector.create(navigationManagerProvider);
    this.messageReceiverMembersInjector =
        MessageReceiver_MembersInjector.create(HostProvider_Factory.create(), messageManagerProvider);
    this.friendFinderServiceMembersInjector =
        FriendFinderService_MembersInjector.create(
            locationManagerProvider, HostProvider_Factory.create());
    this.ampLocationManagerMembersInjector =
        AmpLocationManager_MembersInjector.create(HostProvider_Factory.create());
    // loadingServiceProvider was assigned above, so the revision task gets a working
    // LoadingService source.
    this.checkRevisionTaskMembersInjector =
        CheckRevisionTask_MembersInjector.create(loadingServiceProvider);
    this.parkingServiceMembersInjector =
        ParkingService_MembersInjector.create(
            HostProvider_Factory.create(), navigationManagerProvider);
    // Wraps the injector from the previous step; later parking-related injectors read this
    // provider.
    this.parkingServiceProvider = ParkingService_Factory.create(parkingServiceMembersInjector);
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
            eventServiceProvider, BillingManager_Factory.create(), HostProvider_Factory.create());
    // The sponsor service injector and its provider are set up here, ahead of the first activity
    // injector that needs sponsorServiceProvider.
    this.sponsorServiceMembersInjector =
        SponsorService_MembersInjector.create(
            HostProvider_Factory.create(), navigationManagerProvider, imageLoaderProvider);
    this.sponsorServiceProvider = SponsorService_Factory.create(sponsorServiceMembersInjector);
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
    // Four DoubleCheck module bindings (map controller, activity helper, revision task,
    // post-launch task) are created here because the AmpFragmentActivity injector right below
    // reads the last three.
    this.provideMapControllerProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideMapControllerFactory.create(builder.activityModule));
    this.provideActivityHelperProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideActivityHelperFactory.create(builder.activityModule));
    this.provideCheckRevisionTaskProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideCheckRevisionTaskFactory.create(builder.activityModule));
    this.providePostLaunchTaskProvider =
        DoubleCheck.provider(
            ActivityModule_ProvidePostLaunchTaskFactory.create(builder.activityModule));
    // The thirteen arguments must match the order AmpFragmentActivity_MembersInjector.create
    // declares.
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
    // FriendFinderManager's injector and provider are built just before AmpMapActivity's injector
    // reads the provider.
    this.friendFinderManagerMembersInjector =
        FriendFinderManager_MembersInjector.create(HostProvider_Factory.create());
    this.friendFinderManagerProvider =
        FriendFinderManager_Factory.create(friendFinderManagerMembersInjector);
    this.ampMapActivityMembersInjector =
        AmpMapActivity_MembersInjector.create(
            provideActivityHelperProvider,
            locationManagerProvider,
            friendFinderManagerProvider,
            HostProvider_Factory.create());
    // Without DoubleCheck, each get() goes back to the module factory, and this class keeps no
    // shared menu adapter.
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
            ServiceManager_Factory.create(), loadingServiceProvider, navigationManagerProvider);
    // Uses the home-package injector class, distinct from the HomeActivity_MembersInjector
    // imported at the top.
    this.libHomeActivityMembersInjector =
        com.zenvevia.amp.lib.home.HomeActivity_MembersInjector.create(
            provideActivityHelperProvider, navigationManagerProvider);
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
    // The first fragment injector. Its six sources recur, in this order, at the head of many
    // fragment injectors below.
    this.ampFragmentMembersInjector =
        AmpFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider);
    // registerUserProvider was built near the start of initialize, so it is ready here.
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
    // Assigned right before GridMenuFragment's injector, its only reader.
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
    // First needed by the gallery adapter injector below, so it cannot move after that assignment.
    this.adapterFormatterProvider = AdapterFormatter_Factory.create(adapterFormatterMembersInjector);
    this.galleryAdapterMembersInjector =
        GalleryAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            imageLoaderProvider);
    // Must come before the first adapter factory, on the next assignment. Every later adapter
    // factory also takes this same cached Activity source.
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
    // Module binding without DoubleCheck. PageFragment's injector is its first reader.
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
    // The staggered adapter's injector and factory come before the fragment injector that needs
    // the factory.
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
    // Begins the menu-family argument order, which later injectors extend with their own extra
    // sources.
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
    // The tour adapter's chain is built before the three tour fragment injectors, which all take
    // tourAdapterProvider.
    this.tourAdapterMembersInjector =
        TourFragment_TourAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            locationManagerProvider,
            navigationManagerProvider);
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
    // The CustomTourAdapter injector and factory are created inline and not stored, so nothing
    // outside this injector can reach them. The adapter gets the three adapter sources plus
    // location and navigation managers.
    this.customTourFragmentMembersInjector =
        CustomTourFragment_MembersInjector.create(sponsorServiceProvider, BillingManager_Factory.create(), getStaticHeaderManagerProvider, getHeaderFactoryProvider, navigationManagerProvider, Factory_Factory.create(), provideMenuAdapterProvider, menuManagerProvider, tourAdapterProvider,
            CustomTourFragment_CustomTourAdapter_Factory.create(CustomTourFragment_CustomTourAdapter_MembersInjector.create(
                getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider, locationManagerProvider,
                navigationManagerProvider), activityProvider));
    // The social tour adapter is also built inline, from only the three adapter sources. The
    // location manager is the injector's eleventh and final argument.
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
    // The menu family, then HostProvider, event service and the two cached callables, for twelve
    // arguments in all.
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
    // The nested adapter's injector and factory are assigned before FavoritableMenuFragment's
    // injector uses the factory.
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
    // The challenge detail adapter is built with activityProvider, then consumed by the objective
    // detail fragment injector.
    this.challengeDetailMenuAdapterMembersInjector =
        ChallengeDetailMenuAdapter_MembersInjector.create(
            getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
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
    // Takes friendFinderManagerProvider, which was assigned well above.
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
    // The argument order here differs from the menu family, so it must follow
    // AccordionMenuFragment_MembersInjector.create exactly.
    this.accordionMenuFragmentMembersInjector =
        AccordionMenuFragment_MembersInjector.create(
            BillingManager_Factory.create(),
            getStaticHeaderManagerProvider,
            navigationManagerProvider,
            menuManagerProvider,
            getHeaderFactoryProvider,
            adapterFormatterProvider,
            imageLoaderProvider);
    // Each nested adapter follows the same pattern: injector, then factory with activityProvider,
    // then the fragment injector that takes the factory.
    this.nearestLocationAdapterMembersInjector =
        NearestLocationFragment_NearestLocationAdapter_MembersInjector.create(
            getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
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
            getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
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
    // DoubleCheck; it is created right before GoogleMapFragment's injector, its only reader.
    this.provideMapLifecycleHelperProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideMapLifecycleHelperFactory.create(builder.activityModule));
    this.googleMapFragmentMembersInjector =
        GoogleMapFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            getHeaderFactoryProvider,
            getStaticHeaderManagerProvider,
            provideAmpWebViewClientProvider,
            navigationManagerProvider,
            provideMapLifecycleHelperProvider);
    // Raw-typed assignment; the unchecked warning it raises is the one suppressed on initialize.
    this.messageAdapterMembersInjector =
        MessageInboxFragment_MessageAdapter_MembersInjector.create(
            getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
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
    // PostcardManager's injector and provider precede PostcardFragment's injector.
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
    // The multiple-days adapter chain follows the same injector, factory, fragment order.
    this.multipleDaysAdapterMembersInjector =
        MultipleDaysFragment_MultipleDaysAdapter_MembersInjector.create(
            getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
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
    // One ScheduleAdapter provider is created and handed to the abstract schedule, day event and
    // schedule fragment injectors below.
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
    // Daily tabs get their own adapter chain because their ScheduleAdapter is a separate nested
    // type.
    this.dailyTabsScheduleAdapterMembersInjector =
        DailyTabsFragment_ScheduleAdapter_MembersInjector.create(
            getHeaderFactoryProvider,
            provideAmpWebViewClientProvider,
            adapterFormatterProvider,
            eventServiceProvider);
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
    // The topic adapter chain is raw-typed like the message adapter's.
    this.topicArrayAdapterMembersInjector =
        FilterRSSFragment_TopicArrayAdapter_MembersInjector.create(
            getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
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
    // Attaches only to inject(MenuManager); menuManagerProvider was created earlier without it.
    this.menuManagerMembersInjector =
        MenuManager_MembersInjector.create(getStaticHeaderManagerProvider);
    this.ampMapViewMembersInjector = AmpMapView_MembersInjector.create(navigationManagerProvider);
    // Used only by inject(MapStateDelegate). The DoubleCheck provider right after it comes from
    // the module instead.
    this.mapStateDelegateMembersInjector =
        MapStateDelegate_MembersInjector.create(
            locationManagerProvider, GpsMapDebugPlugin_Factory.create());
    this.provideMapStateDelegateProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideMapStateDelegateFactory.create(builder.activityModule));
    this.challengeObjectiveMenuAdapterMembersInjector =
        ChallengeObjectiveMenuAdapter_MembersInjector.create(navigationManagerProvider);
    // The parking plugin's injector and provider are built here so that initialize2 can pass the
    // provider on.
    this.advancedParkingMapPluginMembersInjector =
        AdvancedParkingMapPlugin_MembersInjector.create(
            parkingServiceProvider, navigationManagerProvider);
    this.advancedParkingMapPluginProvider =
        AdvancedParkingMapPlugin_Factory.create(advancedParkingMapPluginMembersInjector);
    this.locationDelegateMembersInjector =
        LocationDelegate_MembersInjector.create(locationManagerProvider);
    this.kindleMapControllerMembersInjector =
        KindleMapController_MembersInjector.create(locationManagerProvider);
    // Placed after friendMarkersMembersInjector and before FriendFinderPlugin's injector, which
    // reads it.
    this.friendMarkersProvider = FriendMarkers_Factory.create(friendMarkersMembersInjector);
    this.friendFinderPluginMembersInjector =
        FriendFinderPlugin_MembersInjector.create(
            friendFinderManagerProvider, friendMarkersProvider);
    this.friendFinderPluginProvider =
        FriendFinderPlugin_Factory.create(friendFinderPluginMembersInjector);
    // DoubleCheck; assigned right before DirectionToolbarPlugin's injector reads it.
    this.provideDirectionsPluginProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideDirectionsPluginFactory.create(builder.activityModule));
    this.directionToolbarPluginMembersInjector =
        DirectionToolbarPlugin_MembersInjector.create(
            locationManagerProvider,
            friendFinderManagerProvider,
            navigationManagerProvider,
            provideDirectionsPluginProvider);
    this.staticHeaderManagerMembersInjector =
        StaticHeaderManager_MembersInjector.create(imageLoaderProvider, navigationManagerProvider);
    this.ampAdapterMembersInjector =
        AmpAdapter_MembersInjector.create(
            getHeaderFactoryProvider, provideAmpWebViewClientProvider, adapterFormatterProvider);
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
    // The sponsor loading and post-loading chains both have to exist before PostLaunchTask's
    // injector, which reads both providers.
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
    this.postLoadingServiceProvider = PostLoadingService_Factory.create(postLoadingServiceMembersInjector);
    this.postLaunchTaskMembersInjector =
        PostLaunchTask_MembersInjector.create(
            friendFinderManagerProvider,
            sponsorServiceProvider,
            sponsorLoadingServiceProvider,
            postLoadingServiceProvider);
    // provideMapControllerProvider was assigned earlier in initialize, so the helper receives the
    // cached controller.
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
        AmpWebViewClient_MembersInjector.create(locationManagerProvider, navigationManagerProvider);
    // Assigned at the end of initialize because only the lifecycle helper injector in initialize2
    // reads it.
    this.locationDelegateProvider = LocationDelegate_Factory.create(locationDelegateMembersInjector);
    // Also read only in initialize2, by the lifecycle helper injector.
    this.provideMapSettingsProvider =
        DoubleCheck.provider(ActivityModule_ProvideMapSettingsFactory.create(builder.activityModule));
  }

  /**
   * Relies on initialize having run, since most arguments here are fields assigned there.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {
    // The tour plugin injector must exist before the provider on the next line wraps it.
    this.tourPluginMembersInjector = TourPlugin_MembersInjector.create(navigationManagerProvider);
    this.tourPluginProvider = TourPlugin_Factory.create(tourPluginMembersInjector);
    // DropPinPlugin objects get nothing injected, because the factory receives a no-op injector.
    this.dropPinPluginProvider = DropPinPlugin_Factory.create(MembersInjectors.<DropPinPlugin>noOp());
    this.actionButtonsPluginProvider =
        ActionButtonsPlugin_Factory.create(MembersInjectors.<ActionButtonsPlugin>noOp());
    this.challengesTourPluginProvider =
        ChallengesTourPlugin_Factory.create(MembersInjectors.<ChallengesTourPlugin>noOp());
    this.toolbarPluginMembersInjector =
        ToolbarPlugin_MembersInjector.create(
            locationManagerProvider, friendFinderManagerProvider, navigationManagerProvider);
    this.toolbarPluginProvider = ToolbarPlugin_Factory.create(toolbarPluginMembersInjector);
    // Uses customMapSourceMembersInjector from initialize. It must precede MyLocationDelegate's
    // injector, which takes this provider.
    this.customMapSourceProvider = CustomMapSource_Factory.create(customMapSourceMembersInjector);
    this.myLocationDelegateMembersInjector =
        MyLocationDelegate_MembersInjector.create(customMapSourceProvider, imageLoaderProvider);
    // Wraps the injector assigned just above.
    this.myLocationDelegateProvider = MyLocationDelegate_Factory.create(myLocationDelegateMembersInjector);
    this.kmlPluginMembersInjector =
        KmlPlugin_MembersInjector.create(KmlUiManager_Factory.create(), navigationManagerProvider);
    this.kmlPluginProvider = KmlPlugin_Factory.create(kmlPluginMembersInjector);
    this.markerCardPluginMembersInjector =
        MarkerCardPlugin_MembersInjector.create(navigationManagerProvider);
    this.markerCardPluginProvider = MarkerCardPlugin_Factory.create(markerCardPluginMembersInjector);
    // DebugPlugin is built with a no-op injector.
    this.debugPluginProvider = DebugPlugin_Factory.create(MembersInjectors.<DebugPlugin>noOp());
    // All sixteen sources are assigned by this point: seven in initialize (sponsor, location
    // delegate, map settings, map state delegate, parking plugin, friend finder plugin,
    // navigation) and nine earlier in initialize2.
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
    // DoubleCheck; the challenges toolbar injector right below is its only reader.
    this.provideChallengesDirectionsPluginProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideChallengesDirectionsPluginFactory.create(builder.activityModule));
    this.challengesDirectionToolbarPluginMembersInjector =
        ChallengesDirectionToolbarPlugin_MembersInjector.create(
            locationManagerProvider,
            friendFinderManagerProvider,
            navigationManagerProvider,
            provideChallengesDirectionsPluginProvider);
    // The last assignment. No other field depends on it.
    this.parkingMapViewMembersInjector =
        ParkingMapView_MembersInjector.create(navigationManagerProvider);
  }

  /**
   * Collects the two required inputs. The fields stay null until their setters are called, and
   * build() checks both.
   */
  public static final class Builder {
    /**
     * Read during construction by every module-backed factory.
     */
    private ActivityModule activityModule;

    /**
     * Shared by all seven app-level provider classes.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {}

    /**
     * Throws IllegalStateException if either input was never set. For example, setting only
     * applicationComponent fails on the activityModule check first.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        // The message names the missing type by its canonical name.
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder's fields only while it is being constructed. Setter calls
      // made afterwards do not reach an already built component, and each build() makes an
      // independent component with its own DoubleCheck caches.
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, not later in build(). A second call
     * replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Null is rejected immediately; the last non-null value passed wins.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts applicationComponent.contentSyncer() to Provider. Nothing is cached, so each get() asks
   * again.
   */
  private static class ContentSyncerProvider implements Provider<AbstractContentSyncer> {
      private final ApplicationComponent applicationComponent;

      ContentSyncerProvider(ApplicationComponent applicationComponent) {
          this.applicationComponent = applicationComponent;
      }

      @Override
      public AbstractContentSyncer get() {
          // Turns a null result into a NullPointerException that carries this message.
          return Preconditions.checkNotNull(applicationComponent.contentSyncer(), "Cannot return null from a non-@Nullable component method");
      }
  }

  /**
   * Forwards navigation manager requests to the application component on every get().
   */
  private static class NavigationManagerProvider implements Provider<NavigationManager> {
    private final ApplicationComponent applicationComponent;

    NavigationManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NavigationManager get() {
      // Same null rejection as the other app-level providers.
      return Preconditions.checkNotNull(applicationComponent.navigationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to applicationComponent.imageLoader() each time.
   */
  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final ApplicationComponent applicationComponent;

    ImageLoaderProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(applicationComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to applicationComponent.locationManager() each time.
   */
  private static class LocationManagerProvider implements Provider<AmpLocationManager> {
    private final ApplicationComponent applicationComponent;

    LocationManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AmpLocationManager get() {
      return Preconditions.checkNotNull(applicationComponent.locationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to applicationComponent.eventService() each time.
   */
  private static class EventServiceProvider implements Provider<EventService> {
    private final ApplicationComponent applicationComponent;

    EventServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventService get() {
      return Preconditions.checkNotNull(applicationComponent.eventService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to getHeaderFactory() on the application component, with the same null rejection.
   */
  private static class HeaderFactoryProvider implements Provider<HeaderFactory> {
    private final ApplicationComponent applicationComponent;

    HeaderFactoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public HeaderFactory get() {
      return Preconditions.checkNotNull(applicationComponent.getHeaderFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to getStaticHeaderManager() on the application component; a null return fails here
   * rather than inside an injected object.
   */
  private static class StaticHeaderManagerProvider implements Provider<StaticHeaderManager> {
    private final ApplicationComponent applicationComponent;

    StaticHeaderManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public StaticHeaderManager get() {
      return Preconditions.checkNotNull(applicationComponent.getStaticHeaderManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
