/*
 * Binds the library's services for injection, and most @Provides methods forward to a protected
 * get...() method that builds the object, so a subclass can swap an implementation by overriding
 * only that getter. Methods marked @Singleton run at most once per component and their result is
 * reused, while unmarked ones run for every injection and hand out a fresh object. The application
 * given to the constructor is itself the Context binding and is also passed to the location
 * manager, the event manager and the image loader setup. The ImageLoader() provider also
 * configures the library-wide ImageLoader instance as a side effect.
 */
package com.zenvevia.amp.lib.di;

import android.content.Context;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.HomeActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.PostLoadingService;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.base.AnalyticsHolder;
import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.image.AmpImageDownloader;
import com.zenvevia.amp.lib.image.ImageParams;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.GoogleLocationManager;
import com.zenvevia.amp.lib.locations.SendLocationService;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.MessageManager;
import com.zenvevia.amp.lib.messaging.MessageReceiver;
import com.zenvevia.amp.lib.messaging.MessagingBroadcastReceiver;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.subscriptions.HandleTags;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer;
import com.zenvevia.amp.lib.sync.AbstractLoadingService;
import com.zenvevia.amp.lib.sync.ContentSyncer;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.zenvevia.amp.lib.sync.SubmitStartupValues;
import com.zenvevia.amp.lib.weather.WeatherHelper;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dagger.Provides;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Singleton;

@dagger.Module
public class AmpModule {

	/**
	 * Protected so overriding getters in a subclass can pass the application to the objects they
	 * build.
	 */
	protected final LibraryApplication application;

	public AmpModule(LibraryApplication application) {
		this.application = application;
	}

	@Provides @Singleton NavigationManager provideNavigationManager() {
		return getNavigationManager();
	}

	protected NavigationManager getNavigationManager() {
		return new NavigationManagerImpl();
	}

	/**
	 * The application object is bound as Context, so an injected Context lives as long as the
	 * process rather than any single activity.
	 */
	@Provides @Singleton Context provideContext() {
		return application;
	}

	/**
	 * Unscoped, so each injection site gets its own new HeaderFactory.
	 */
	@Provides HeaderFactory provideHeaderFactory() {
		return getHeaderFactory();
	}

	protected HeaderFactory getHeaderFactory() {
		return new HeaderFactory();
	}

	@Provides SendLocationService provideSendLocationService() {
		return getSendLocationService();
	}

	protected SendLocationService getSendLocationService() {
		return new SendLocationService();
	}

	@Provides @Singleton BillingManager provideBillingManager() {
		return getBillingManager();
	}

	protected BillingManager getBillingManager() {
		return new BillingManager();
	}

	@Provides @Singleton SponsorService provideSponsorService() {
		return getSponsorService();
	}

	protected SponsorService getSponsorService() {
		return new SponsorService();
	}

	@Provides @Singleton ServiceManager provideServiceManager() {
		return getServiceManager();
	}

	protected ServiceManager getServiceManager() {
		return new ServiceManager();
	}

	@Provides @Singleton Factory provideFactory() {
		return getFactory();
	}

	/**
	 * This Factory is the library's own com.zenvevia.amp.lib.Factory, not the Dagger Factory
	 * interface that the provider classes implement.
	 */
	protected Factory getFactory() {
		return new Factory();
	}

	@Provides @Singleton ItemManager provideItemManager() {
		return getItemManager();
	}

	protected ItemManager getItemManager() {
		return new ItemManager();
	}

	@Provides @Singleton MessageReceiver provideMessageReceiver() {
		return getMessageReceiver();
	}

	protected MessageReceiver getMessageReceiver() {
		return new MessageReceiver();
	}

	@Provides @Singleton MessageManager provideMessageManager() {
		return getMessageManager();
	}

	protected MessageManager getMessageManager() {
		return new MessageManager();
	}

	/**
	 * Unscoped, unlike most bindings here, so every injection receives a new SyncCallableService.
	 */
	@Provides SyncCallableService provideSyncCallableService() {
		return getSyncCallableService();
	}

	protected SyncCallableService getSyncCallableService() {
		return new SyncCallableService();
	}

	@Provides @Singleton ServiceToTableMap provideServiceToTableMap() {
		return getServiceToTableMap();
	}

	protected ServiceToTableMap getServiceToTableMap() {
		return new ServiceToTableMap();
	}

	@Provides @Singleton HostProvider provideHostProvider() {
		return getHostProvider();
	}

	protected HostProvider getHostProvider() {
		return new HostProvider();
	}

	@Provides @Singleton AbstractContentSyncer provideAbstractContentSyncer() {
		return getAbstractContentSyncer();
	}

	/**
	 * Delegates to getContentSyncer(), so overriding that one method changes both this binding and
	 * the ContentSyncer binding; each binding keeps its own singleton slot and calls the getter on
	 * its own.
	 */
	protected AbstractContentSyncer getAbstractContentSyncer() {
		return getContentSyncer();
	}

	@Provides @Singleton ContentSyncer provideContentSyncer() {
		return getContentSyncer();
	}

	protected ContentSyncer getContentSyncer() {
		return new ContentSyncer();
	}

	@Provides @Singleton SubmitStartupValues provideSubmitStartupValues() {
		return getSubmitStartupValues();
	}

	protected SubmitStartupValues getSubmitStartupValues() {
		return new SubmitStartupValues();
	}

	@Provides @Singleton AmpLocationManager provideAmpLocationManager() {
		return getAmpLocationManager();
	}

	protected AmpLocationManager getAmpLocationManager() {
		// The AmpLocationManager type is backed by the GoogleLocationManager implementation, built
		// with the application context.
		return new GoogleLocationManager(application);
	}

	@Provides @Singleton LoadingService provideLoadingService() {
		return getLoadingService();
	}

	protected LoadingService getLoadingService() {
		return new LoadingService();
	}

	@Provides @Singleton AbstractLoadingService provideAbstractLoadingService() {
		// Uses getLoadingService(), so an override of that method changes this binding and the
		// LoadingService binding alike; the two scoped bindings still call it separately.
		return getLoadingService();
	}

	protected AbstractLoadingService getAbstractLoadingService() {
		return new LoadingService();
	}

	@Provides DownloadMessagesCallable provideDownloadMessagesCallable() {
		return getDownloadMessagesCallable();
	}

	protected DownloadMessagesCallable getDownloadMessagesCallable() {
		return new DownloadMessagesCallable();
	}

	@Provides @Singleton EventService provideEventService() {
		return getEventService();
	}

	protected EventService getEventService() {
		// EventService consumers receive an EventManager built with the application.
		return new EventManager(application);
	}

	@Provides @Singleton WeatherHelper provideWeatherHelper() {
		return getWeatherHelper();
	}

	protected WeatherHelper getWeatherHelper() {
		return new WeatherHelper();
	}

	@Provides @Singleton PostLoadingService providePostLoadingService() {
		return getPostLoadingService();
	}

	protected PostLoadingService getPostLoadingService() {
		return new PostLoadingService();
	}

	@Provides @Singleton HomeActivity provideHomeActivity() {
		return getHomeActivity();
	}

	protected HomeActivity getHomeActivity() {
		return new HomeActivity();
	}

	@Provides @Singleton MessagingBroadcastReceiver provideMessagingBroadcastReceiver() {
		return getMessagingBroadcastReceiver();
	}

	protected MessagingBroadcastReceiver getMessagingBroadcastReceiver() {
		return new MessagingBroadcastReceiver();
	}

	@Provides @Singleton InitializeBeacons provideInitializeBeacons() {
		return getInitializeBeacons();
	}

	protected InitializeBeacons getInitializeBeacons() {
		return new InitializeBeacons();
	}

	@Provides @Singleton HandleTags provideHandleTags() {
		return getHandleTags();
	}

	protected HandleTags getHandleTags() {
		return new HandleTags();
	}

	@Provides @Singleton AnalyticsHolder provideAnalyticsHolder() {
		return getAnalyticsHolder();
	}

	protected AnalyticsHolder getAnalyticsHolder() {
		return new AnalyticsHolder();
	}

	@Provides StaticHeaderManager provideStaticHeaderManager() {
		return getStaticHeaderManager();
	}

	protected StaticHeaderManager getStaticHeaderManager() {
		return new StaticHeaderManager();
	}

	@Provides HttpAmpService provideHttpAmpService() {
		return getHttpAmpService();
	}

	protected HttpAmpService getHttpAmpService() {
		return new HttpAmpService("");
	}

	@Singleton @Provides ImageLoader ImageLoader() {
		final int NO_SIZE = -1;
		// Both size arguments get the same NO_SIZE value; this ImageParams rides along with every
		// request whose own options supply no other extra.
		ImageParams imageParams = new ImageParams(NO_SIZE, NO_SIZE, false);

		// cacheInMemory keeps loaded images in the memory cache set up below, and showStubImage
		// shows the placeholder until loading finishes.
		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory()
				.showStubImage(R.drawable.placeholder).extraForDownloader(imageParams).build();

		// Three worker threads run at thread priority 3, below Thread.NORM_PRIORITY of 5, and the
		// LRU memory cache is capped at 1,500,000 bytes, about 1.43 MiB, dropping the least
		// recently used images once the total passes that cap.
		final int NUMTHREADS = 3;
		final int MEM_MAX = 1500000;
		// AmpImageDownloader takes the place of the library's default downloader, so every fetch
		// goes through it with the application as its context.
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(application)
				.threadPoolSize(NUMTHREADS).threadPriority(3)
				.memoryCache(new LRULimitedMemoryCache(MEM_MAX))
				.imageDownloader(new AmpImageDownloader(application))
				.defaultDisplayImageOptions(displayOptions);

		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = builder.build();

		// init configures the shared instance, and returning getInstance() means injected users
		// and direct getInstance() callers work with the same configured object.
		ImageLoader.getInstance().init(config);
		return ImageLoader.getInstance();
	}

	/**
	 * Marker annotation with no members, retained at runtime so reflection can see it.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface MapTiles {
	}
}
