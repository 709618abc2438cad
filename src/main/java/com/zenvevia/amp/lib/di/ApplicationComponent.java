/*
 * Declares the application-wide Dagger component built from AmpModule. Its inject methods fill the
 * @Inject members of objects created outside Dagger, and its no-argument methods hand out
 * instances from the same object graph. Under the @Singleton scope, singleton-scoped bindings are
 * shared only among users of the same component instance. A class needs its own inject method
 * declared here before code can pass it to the component.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.CheckRevisionTask;
import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.LoadingActivity;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.base.AnalyticsHolder;
import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.datacollection.SubmitFormTask;
import com.zenvevia.amp.lib.ff.FriendFinderService;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.image.AmpImageDownloader;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.image.ImageManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.SendLocationService;
import com.zenvevia.amp.lib.map.SliderMenu;
import com.zenvevia.amp.lib.map.gps_map.CustomMapSource;
import com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinMarkers;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendMarkers;
import com.zenvevia.amp.lib.map.gps_map.parking.ParkingService;
import com.zenvevia.amp.lib.map.tiled.TileFactory;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.MessageManager;
import com.zenvevia.amp.lib.messaging.MessageReceiver;
import com.zenvevia.amp.lib.messaging.NotificationActivity;
import com.zenvevia.amp.lib.mobile.push.PushListenerService;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.score.RegisterUser;
import com.zenvevia.amp.lib.sponsor.FullScreenSponsorActivity;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.subscriptions.HandleTags;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer;
import com.zenvevia.amp.lib.sync.AbstractLoadingService;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.zenvevia.amp.lib.web.WebViewManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AmpModule.class})
public interface ApplicationComponent {

	// Each inject method performs members injection based on the declared parameter type. It sets
	// @Inject fields and methods visible from that type, but not those declared only in a
	// subclass.
	void inject(CheckRevisionTask checkRevisionTask);
	// This Factory is com.zenvevia.amp.lib.Factory, not the dagger.internal.Factory used by the
	// provider classes.
	void inject(Factory factory);
	// Objects passed to these methods are not constructed by Dagger, so their @Inject fields stay
	// unset until the matching inject call has run.
	void inject(LibraryApplication libraryApplication);
	void inject(LoadingActivity loadingActivity);
	void inject(SyncCallableService syncCallableService);
	void inject(AnalyticsHolder analyticsHolder);
	void inject(InitializeBeacons initializeBeacons);
	void inject(SubmitFormTask submitFormTask);
	void inject(FriendFinderService friendFinderService);
	void inject(HttpAmpService httpAmpService);
	void inject(AmpImageDownloader ampImageDownloader);
	void inject(ImageFinder imageFinder);
	void inject(ImageManager imageManager);
	void inject(AmpLocationManager ampLocationManager);
	void inject(SendLocationService sendLocationService);
	void inject(SliderMenu sliderMenu);
	void inject(CustomMapSource customMapSource);
	void inject(DropPinMarkers dropPinMarkers);
	void inject(FriendMarkers friendMarkers);
	void inject(ParkingService parkingService);
	void inject(TileFactory tileFactory);
	void inject(AdapterFormatter adapterFormatter);
	void inject(HeaderFactory headerFactory);
	void inject(StaticHeaderManager staticHeaderManager);
	void inject(DownloadMessagesCallable downloadMessagesCallable);
	void inject(MessageManager messageManager);
	void inject(MessageReceiver messageReceiver);
	void inject(NotificationActivity notificationActivity);
	void inject(PushListenerService pushListenerService);
	void inject(NavigationManagerImpl navigationManagerImpl);
	void inject(EventManager eventManager);
	void inject(RegisterUser registerUser);
	void inject(FullScreenSponsorActivity fullScreenSponsorActivity);
	void inject(SponsorService sponsorService);
	void inject(HandleTags handleTags);
	// AbstractContentSyncer and AbstractLoadingService accept subclasses, but only members
	// declared in or above the abstract type are injected. LoadingService has its own method, so
	// members declared in LoadingService are reached as well.
	void inject(AbstractContentSyncer abstractContentSyncer);
	void inject(AbstractLoadingService abstractLoadingService);
	void inject(LoadingService loadingService);
	void inject(WebViewManager webViewManager);

	// Provision methods return objects from the graph directly. ImageLoader, like the other
	// returned types, must be bound in AmpModule or through an @Inject constructor.
	ImageLoader imageLoader();
	// AbstractContentSyncer is both injectable and providable here, so an instance can come from
	// the graph or be created elsewhere and injected afterwards.
	AbstractContentSyncer contentSyncer();
	EventService eventService();
	AmpLocationManager locationManager();
	HeaderFactory getHeaderFactory();
	NavigationManager navigationManager();
	StaticHeaderManager getStaticHeaderManager();
}
