/*
 * Declares the activity-level Dagger component: Dagger generates its implementation, which needs
 * an ApplicationComponent instance (listed as a dependency) and draws further bindings from
 * ActivityModule. Each inject method is a members-injection entry point that fills the @Inject
 * fields and methods of the object passed in. Because the interface also extends
 * ApplicationComponent, it carries every method declared there, so one instance can be used
 * wherever the application-level type is expected. A single provision method, mapController(),
 * ends the list and returns a MapController from the graph instead of injecting into an object.
 */
package com.zenvevia.amp.lib.di;

import android.app.Activity;

import com.zenvevia.amp.lib.HomeActivity;
import com.zenvevia.amp.lib.MainActivity;
import com.zenvevia.amp.lib.PostLaunchTask;
import com.zenvevia.amp.lib.appdomainaccess.AppDomainAccessManagementActivity;
import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.lib.base.AMPExpandableListActivity;
import com.zenvevia.amp.lib.base.AMPListActivity;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.base.AmpExpandableListFragment;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.base.AmpListFragment;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.beacon.NotificationActivity2;
import com.zenvevia.amp.lib.challenge.ChallengeCompletionFragment;
import com.zenvevia.amp.lib.challenge.ChallengeInstructionsFragment;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveDetailFragment;
import com.zenvevia.amp.lib.challenge.ChallengeObjectiveTriviaListFragment;
import com.zenvevia.amp.lib.datacollection.DataCollectionFragment;
import com.zenvevia.amp.lib.ff.FriendFinderFragment;
import com.zenvevia.amp.lib.gallery.GalleryAdapter;
import com.zenvevia.amp.lib.gallery.GalleryFragment;
import com.zenvevia.amp.lib.locations.LocationsActivity;
import com.zenvevia.amp.lib.locations.NearestLocationFragment;
import com.zenvevia.amp.lib.locations.NearestLocationMenuFragment;
import com.zenvevia.amp.lib.map.AmpMapActivity;
import com.zenvevia.amp.lib.map.AmpMapView;
import com.zenvevia.amp.lib.map.ar.ArMapFragment;
import com.zenvevia.amp.lib.map.gps_map.ChallengeObjectiveMenuAdapter;
import com.zenvevia.amp.lib.map.gps_map.GoogleMapFragment;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MyLocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.action_buttons.ActionButtonsPlugin;
import com.zenvevia.amp.lib.map.gps_map.controller.KindleMapController;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionsPlugin;
import com.zenvevia.amp.lib.map.gps_map.directions.DirectionToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendFinderPlugin;
import com.zenvevia.amp.lib.map.gps_map.kml.KmlPlugin;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.locations.MarkerCardPlugin;
import com.zenvevia.amp.lib.map.gps_map.parking.AdvancedParkingMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.TourPlugin;
import com.zenvevia.amp.lib.map.parking.AbstractParkingMapActivity;
import com.zenvevia.amp.lib.map.parking.ParkingMapView;
import com.zenvevia.amp.lib.map.tiled.TileMapActivity;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.menu.CarouselMenuFragment;
import com.zenvevia.amp.lib.menu.FavoritableMenuFragment;
import com.zenvevia.amp.lib.menu.GridMenuFragment;
import com.zenvevia.amp.lib.menu.ImageMenuAdapter;
import com.zenvevia.amp.lib.menu.MenuFragment;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.MixedMenuFragment;
import com.zenvevia.amp.lib.menu.RotatingImageMenuFragment;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.menu.ToggleMenuActivity;
import com.zenvevia.amp.lib.menu.ToggleMenuFragment;
import com.zenvevia.amp.lib.menu.accordion.AccordionMenuFragment;
import com.zenvevia.amp.lib.menu.tile.AbstractTileAdapter;
import com.zenvevia.amp.lib.menu.tile.StaggeredTileFragment;
import com.zenvevia.amp.lib.messaging.MessageInboxFragment;
import com.zenvevia.amp.lib.postcard.PostcardFragment;
import com.zenvevia.amp.lib.qrcode.QrCaptureActivity;
import com.zenvevia.amp.lib.rss.LocalRssFragment;
import com.zenvevia.amp.lib.rss.LocalRssMenuFragment;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment;
import com.zenvevia.amp.lib.schedule.CalendarFragment;
import com.zenvevia.amp.lib.schedule.DailyTabsFragment;
import com.zenvevia.amp.lib.schedule.DayEventFragment;
import com.zenvevia.amp.lib.schedule.EventFragment;
import com.zenvevia.amp.lib.schedule.MultipleDaysFragment;
import com.zenvevia.amp.lib.schedule.ScheduleFragment;
import com.zenvevia.amp.lib.score.ScorecardFragment;
import com.zenvevia.amp.lib.slider.SlideMenuFragment;
import com.zenvevia.amp.lib.sn.AbstractProfileFragment;
import com.zenvevia.amp.lib.sn.PbnProfileFragment;
import com.zenvevia.amp.lib.sn.ProfilePostModFragment;
import com.zenvevia.amp.lib.sn.twitter.TwitterFragment;
import com.zenvevia.amp.lib.sponsor.FullScreenSponsorActivity;
import com.zenvevia.amp.lib.subscriptions.FilterRSSFragment;
import com.zenvevia.amp.lib.subscriptions.SubscribeFragment;
import com.zenvevia.amp.lib.survey.SurveyFragment;
import com.zenvevia.amp.lib.tour.CustomTourFragment;
import com.zenvevia.amp.lib.tour.SocialTourMenuFragment;
import com.zenvevia.amp.lib.tour.TourFragment;
import com.zenvevia.amp.lib.tutorial.TutorialActivity;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.PageFragment;
import com.zenvevia.amp.lib.web.UrlFragment;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = ActivityModule.class
)
public interface ActivityComponent extends ApplicationComponent {

    void inject(Activity activity);

    //Special Activities
    void inject(PostLaunchTask postLaunchTask);
    /**
     * Two different HomeActivity types are injected here; this one is
     * com.zenvevia.amp.lib.HomeActivity, the other is named in full further down.
     */
    void inject(HomeActivity homeActivity);
    void inject(MainActivity mainActivity);

    void inject(AppDomainAccessManagementActivity appDomainAccessManagementActivity);
    void inject(AMPActivity ampActivity);
    void inject(AMPExpandableListActivity ampExpandableListActivity);
    void inject(AMPListActivity ampListActivity);
    /**
     * Entry points are not limited to activities and fragments: adapters, helpers and plugins are
     * injected the same way, and nothing happens to such an object until some code calls the
     * matching method with it.
     */
    void inject(AmpAdapter ampAdapter);
    void inject(AmpExpandableListFragment ampExpandableListFragment);
    void inject(AmpFragment ampFragment);
    void inject(AmpFragmentActivity ampFragmentActivity);
    void inject(AmpListFragment ampListFragment);
    void inject(BaseActivityHelper baseActivityHelper);
    void inject(NotificationActivity2 notificationActivity2);
    void inject(ChallengeCompletionFragment challengeCompletionFragment);
    void inject(ChallengeInstructionsFragment challengeInstructionsFragment);
    void inject(ChallengeObjectiveDetailFragment challengeObjectiveDetailFragment);
    void inject(ChallengeObjectiveTriviaListFragment challengeObjectiveTriviaListFragment);
    void inject(DataCollectionFragment dataCollectionFragment);
    void inject(FriendFinderFragment friendFinderFragment);
    void inject(GalleryAdapter galleryAdapter);
    void inject(GalleryFragment galleryFragment);
    /**
     * Written with its full package name to avoid a clash with the imported
     * com.zenvevia.amp.lib.HomeActivity.
     */
    void inject(com.zenvevia.amp.lib.home.HomeActivity homeActivity);
    void inject(LocationsActivity locationsActivity);
    void inject(NearestLocationFragment nearestLocationFragment);
    void inject(NearestLocationMenuFragment nearestLocationMenuFragment);
    void inject(AmpMapActivity ampMapActivity);
    void inject(AmpMapView ampMapView);
    void inject(ArMapFragment arMapFragment);

    void inject(ChallengeObjectiveMenuAdapter challengeObjectiveMenuAdapter);
    void inject(GoogleMapFragment googleMapFragment);
    void inject(MapLifecycleHelper mapLifecycleHelper);
    void inject(MapStateDelegate mapStateDelegate);
    void inject(MyLocationDelegate myLocationDelegate);


    void inject(ActionButtonsPlugin actionButtonsPlugin);
    void inject(KindleMapController kindleMapController);
    void inject(ChallengesDirectionToolbarPlugin challengesDirectionToolbarPlugin);
    /**
     * ChallengesDirectionsPlugin is also supplied by ActivityModule, so the same provide-method
     * rule applies to it.
     */
    void inject(ChallengesDirectionsPlugin challengesDirectionsPlugin);
    void inject(DirectionToolbarPlugin directionToolbarPlugin);
    void inject(FriendFinderPlugin friendFinderPlugin);
    void inject(KmlPlugin kmlPlugin);
    void inject(LocationDelegate locationDelegate);
    void inject(MarkerCardPlugin markerCardPlugin);
    void inject(AdvancedParkingMapPlugin advancedParkingMapPlugin);
    void inject(ToolbarPlugin toolbarPlugin);
    void inject(TourPlugin tourPlugin);

    void inject(AbstractParkingMapActivity abstractParkingMapActivity);
    void inject(ParkingMapView parkingMapView);
    void inject(TileMapActivity tileMapActivity);
    void inject(AbstractMenuFragment abstractMenuFragment);
    void inject(CarouselMenuFragment carouselMenuFragment);
    void inject(FavoritableMenuFragment favoritableMenuFragment);
    void inject(GridMenuFragment gridMenuFragment);
    /**
     * ImageMenuAdapter and MenuManager are also produced by ActivityModule provide methods, so
     * both follow the rule given for BaseActivityHelper.
     */
    void inject(ImageMenuAdapter imageMenuAdapter);
    void inject(MenuFragment menuFragment);
    void inject(MenuManager menuManager);
    void inject(MixedMenuFragment mixedMenuFragment);
    void inject(RotatingImageMenuFragment rotatingImageMenuFragment);
    @Override
    void inject(StaticHeaderManager staticHeaderManager);
    void inject(ToggleMenuActivity toggleMenuActivity);
    void inject(ToggleMenuFragment toggleMenuFragment);
    void inject(AccordionMenuFragment accordionMenuFragment);
    void inject(AbstractTileAdapter abstractTileAdapter);
    void inject(StaggeredTileFragment staggeredTileFragment);
    void inject(MessageInboxFragment messageInboxFragment);
    void inject(PostcardFragment postcardFragment);
    void inject(QrCaptureActivity qrCaptureActivity);
    void inject(LocalRssFragment localRssFragment);
    void inject(LocalRssMenuFragment localRssMenuFragment);
    void inject(AbstractScheduleFragment abstractScheduleFragment);
    void inject(CalendarFragment calendarFragment);
    void inject(DailyTabsFragment dailyTabsFragment);
    void inject(DayEventFragment dayEventFragment);
    void inject(EventFragment eventFragment);
    void inject(MultipleDaysFragment multipleDaysFragment);
    void inject(ScheduleFragment scheduleFragment);
    void inject(ScorecardFragment scorecardFragment);
    void inject(SlideMenuFragment slideMenuFragment);
    void inject(AbstractProfileFragment abstractProfileFragment);
    void inject(PbnProfileFragment pbnProfileFragment);
    void inject(ProfilePostModFragment profilePostModFragment);
    void inject(TwitterFragment twitterFragment);
    /**
     * Also inherited from ApplicationComponent; restating it here does not add a second method,
     * and a FullScreenSponsorActivity injected through an instance of this component draws on this
     * component's bindings, ActivityModule included.
     */
    @Override
    void inject(FullScreenSponsorActivity fullScreenSponsorActivity);
    void inject(FilterRSSFragment filterRSSFragment);
    void inject(SubscribeFragment subscribeFragment);
    void inject(SurveyFragment surveyFragment);
    /**
     * TourAdapter is nested inside TourFragment and is named through it; it has its own entry
     * point because injecting TourFragment does not reach objects the fragment creates.
     */
    void inject(TourFragment.TourAdapter tourAdapter);
    void inject(TourFragment tourFragment);
    void inject(CustomTourFragment customTourFragment);
    void inject(SocialTourMenuFragment socialTourMenuFragment);
    void inject(TutorialActivity tutorialActivity);
    /**
     * AmpWebViewClient is also an ActivityModule binding through provideAmpWebViewClient(), so the
     * rule given for BaseActivityHelper applies here too.
     */
    void inject(AmpWebViewClient ampWebViewClient);
    void inject(PageFragment pageFragment);
    void inject(UrlFragment urlFragment);

    //Exposed Objects
    MapController mapController();

}
