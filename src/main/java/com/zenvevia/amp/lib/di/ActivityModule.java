package com.zenvevia.amp.lib.di;

import android.app.Activity;

import com.zenvevia.amp.lib.CheckRevisionTask;
import com.zenvevia.amp.lib.PostLaunchTask;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.beacon.NotificationActivity2;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.controller.GoogleMapController;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.directions.ChallengesDirectionsPlugin;
import com.zenvevia.amp.lib.map.gps_map.directions.DirectionsPlugin;
import com.zenvevia.amp.lib.menu.ImageMenuAdapter;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import java.util.ArrayList;

import dagger.Provides;

/**
 * A module to wrap the Activity state and expose it to the graph. As in AmpModule, each binding
 * calls a protected getter, so a subclass overrides the getter to swap an implementation.
 */
@dagger.Module
public class ActivityModule {

	protected final Activity activity;

	public ActivityModule(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Expose the activity to dependents in the graph.
	 */
	@Provides @PerActivity Activity activity() {
		return activity;
	}

	@Provides @PerActivity BaseActivityHelper provideActivityHelper() {
		return getBaseActivityHelper();
	}

	protected BaseActivityHelper getBaseActivityHelper() {
		return new BaseActivityHelper(activity);
	}

	@Provides @PerActivity MapController provideMapController() {
		return getMapController();
	}

	protected MapController getMapController() {
		return new GoogleMapController();
	}

	@Provides @PerActivity CheckRevisionTask provideCheckRevisionTask() {
		return new CheckRevisionTask();
	}

	@Provides @PerActivity PostLaunchTask providePostLaunchTask() {
		return new PostLaunchTask();
	}

	@Provides @PerActivity SyncCallableService provideSyncCallableSvc() {
		return new SyncCallableService();
	}

	@Provides @PerActivity DownloadMessagesCallable provideDownloadMessageCallable() {
		return new DownloadMessagesCallable();
	}

	@Provides AmpWebViewClient provideAmpWebViewClient() {
		return new AmpWebViewClient();
	}

	@Provides MenuAdapter provideMenuAdapter() {
		return new MenuAdapter(activity);
	}

	@Provides ImageMenuAdapter provideImageMenuAdapter() {
		return new ImageMenuAdapter(activity, new ArrayList<Item>());
	}

	@Provides MenuManager menuManager() {
		return new MenuManager(activity);
	}

	@Provides NotificationActivity2 provideNotificationActivity2() {
		return new NotificationActivity2();
	}

	/**
	 * The plugins and the controller are left null: MapLifecycleHelper.init fills each with its
	 * default.
	 */
	@Provides @PerActivity MapLifecycleHelper provideMapLifecycleHelper() {
		return new MapLifecycleHelper(null, null, null, null);
	}

	@Provides @PerActivity MapStateDelegate provideMapStateDelegate() {
		return new MapStateDelegate();
	}

	@Provides @PerActivity MapSettings provideMapSettings() {
		return new MapSettings();
	}

	@Provides @PerActivity DirectionsPlugin provideDirectionsPlugin() {
		return new DirectionsPlugin();
	}

	@Provides @PerActivity ChallengesDirectionsPlugin provideChallengesDirectionsPlugin() {
		return new ChallengesDirectionsPlugin();
	}
}
