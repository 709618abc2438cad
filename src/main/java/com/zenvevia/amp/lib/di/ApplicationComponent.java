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

	// Each inject method fills only the @Inject members visible on its declared parameter type;
	// the overload is chosen by the static type at the call site, so a subclass passed as its
	// parent gets only the parent's fields.
	void inject(CheckRevisionTask thingy);
	// This Factory is com.zenvevia.amp.lib.Factory, not the dagger.internal.Factory used by the
	// provider classes.
	void inject(Factory thingy);
	void inject(LibraryApplication thingy);
	void inject(LoadingActivity thingy);
	void inject(SyncCallableService thingy);
	void inject(AnalyticsHolder thingy);
	void inject(InitializeBeacons thingy);
	void inject(SubmitFormTask thingy);
	void inject(FriendFinderService thingy);
	void inject(HttpAmpService thingy);
	void inject(AmpImageDownloader thingy);
	void inject(ImageFinder thingy);
	void inject(ImageManager thingy);
	void inject(AmpLocationManager thingy);
	void inject(SendLocationService thingy);
	void inject(SliderMenu thingy);
	void inject(CustomMapSource thingy);
	void inject(DropPinMarkers thingy);
	void inject(FriendMarkers thingy);
	void inject(ParkingService thingy);
	void inject(TileFactory thingy);
	void inject(AdapterFormatter thingy);
	void inject(HeaderFactory thingy);
	void inject(StaticHeaderManager thingy);
	void inject(DownloadMessagesCallable thingy);
	void inject(MessageManager thingy);
	void inject(MessageReceiver thingy);
	void inject(NotificationActivity thingy);
	void inject(PushListenerService thingy);
	void inject(NavigationManagerImpl thingy);
	void inject(EventManager thingy);
	void inject(RegisterUser thingy);
	void inject(FullScreenSponsorActivity thingy);
	void inject(SponsorService thingy);
	void inject(HandleTags thingy);
	// Both the abstract syncer and loading service types have their own overloads; a concrete
	// subclass referenced through one of these types gets only the fields declared there and
	// above.
	void inject(AbstractContentSyncer thingy);
	void inject(AbstractLoadingService thingy);
	void inject(LoadingService thingy);
	void inject(WebViewManager thingy);

	// These accessors let code that Dagger does not construct fetch bindings directly; each
	// returns a binding from AmpModule or an @Inject constructor, with the same scoping as
	// injected fields.
	ImageLoader imageLoader();
	AbstractContentSyncer contentSyncer();
	EventService eventService();
	AmpLocationManager locationManager();
	HeaderFactory getHeaderFactory();
	NavigationManager navigationManager();
	StaticHeaderManager getStaticHeaderManager();
}
