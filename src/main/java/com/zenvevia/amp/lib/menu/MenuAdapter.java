/*
 * Shows a list of menu rows built from Item objects, inflating one cell layout per row and styling
 * it through the inherited formatter, with extra parts chosen by MenuType: favorite buttons,
 * bookmark delete buttons and subtitles. Tapping a row's icon looks through the item's child menu
 * items for streaming media. It then starts BackgroundAudioService with a SoundCloud stream
 * resolved through SCService or a Spotify preview fetched by DownloadSpotifyTrackInfoTask, reopens
 * the player screen if that track is already loaded, or falls back to normal item navigation.
 * Player state is shared with other screens through the PREFS_SOUND_CLOUD preferences file and the
 * PREFS_* keys. One of the init overloads must run before the list is displayed, because getView
 * depends on the layout id, menu type, items and activity it sets.
 */
package com.zenvevia.amp.lib.menu;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenvevia.amp.lib.CustomFavorites;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventManager;
import com.zenvevia.amp.lib.soundcloud.BackgroundAudioService;
import com.zenvevia.amp.lib.soundcloud.SCService;
import com.zenvevia.amp.lib.soundcloud.SoundCloud;
import com.zenvevia.amp.lib.soundcloud.SoundCloudPlayerActivity;
import com.zenvevia.amp.lib.soundcloud.Track;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.Bookmark;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MenuAdapter extends AmpAdapter {

	public static final String TAG = "Head-MenuAdapter";

	/**
	 * Name of the SharedPreferences file that holds player state for both streaming paths; every
	 * key constant below is stored in it.
	 */
	public static final String PREFS_SOUND_CLOUD = "PREFS_SOUND_CLOUD";
	/**
	 * Written true when a Spotify preview becomes the active player and false when a SoundCloud
	 * track takes over.
	 */
	public static final String PREFS_SHOW_SPOTIFY_PLAYER = "PREFS_SHOW_SPOTIFY_PLAYER";
	public static final String PREFS_SPOTIFY_PLAYER_TRACK_URL = "PREFS_SPOTIFY_PLAYER_TRACK_URL";
	public static final String PREFS_SPOTIFY_PLAYER_TRACK_DURATION = "PREFS_SPOTIFY_PLAYER_TRACK_DURATION";
	public static final String PREFS_SPOTIFY_PLAYER_TITLE = "PREFS_SPOTIFY_PLAYER_TITLE";
	public static final String PREFS_SPOTIFY_PLAYER_ALBUM = "PREFS_SPOTIFY_PLAYER_ALBUM";
	public static final String PREFS_SPOTIFY_PLAYER_IMAGE_URL = "PREFS_SPOTIFY_PLAYER_IMAGE_URL";
	public static final String PREFS_SPOTIFY_PLAYER_TRACK_ID = "PREFS_SPOTIFY_PLAYER_TRACK_ID";
	public static final String PREFS_SPOTIFY_PLAYER_ITEM_ID = "PREFS_SPOTIFY_PLAYER_ITEM_ID";
	/**
	 * Flag for the SoundCloud player, written true together with a Gson-serialized Track under
	 * PREFS_SOUND_CLOUD_PLAYER_TRACK.
	 */
	public static final String PREFS_SHOW_SOUND_CLOUD_PLAYER = "SoundCloudPlayer";
	public static final String PREFS_SOUND_CLOUD_PLAYER_TRACK = "Track";

	/**
	 * Chooses what getView and setupRow add to each row: ITEM and FAVORITE get favorite buttons
	 * and formatter images, BOOKMARK shows the URL and a delete button, and SURVEY matches none of
	 * those branches.
	 */
	public enum MenuType
	{
		ITEM,
		SURVEY,
		BOOKMARK,
		FAVORITE};
	private MenuType menuType;
	private int layoutId;

	private BookmarkDelegate bookmarkDelegate;

	/**
	 * Set when an icon tap starts a playback lookup and cleared when it ends, so taps made while a
	 * network call is pending are ignored.
	 */
	private boolean isServiceStarted;


	/**
	 * Implemented by the screen that owns bookmark rows; it receives the row position from the
	 * delete button.
	 */
	public interface BookmarkDelegate
	{
		void toggleBookmark(int position);
	}

	protected AnalyticsManager analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();


	@Inject
	public MenuAdapter(Activity theActivity) {
		super(theActivity);
	}

	/**
	 * Backing list that getCount, getItem, getView and remove index into; update replaces it and
	 * refreshes the list.
	 */
	protected List<Item> items;

	private List<Row> rows;

	/**
	 * Bookmark variant: the delegate is stored after the shared init so delete taps in BOOKMARK
	 * mode have a receiver; the cell layout is R.layout.cell_menu.
	 */
	public void init(Activity theActivity, Item aParentItem, List<Item> items, MenuType menuType, BookmarkDelegate bookmarkDelegate) {
		init(theActivity, aParentItem, items, menuType, R.layout.cell_menu);
		this.bookmarkDelegate = bookmarkDelegate;
	}

	public void init(Activity theActivity, Item aParentItem, List<Item> items, MenuType menuType) {
		init(theActivity, aParentItem, items, menuType, R.layout.cell_menu);
	}

	/**
	 * Initializer that the other overloads call; it sets the layout to inflate, the items, the
	 * menu type and the activity used by dialogs, preferences and intents.
	 */
	public void init(Activity theActivity, Item aParentItem, List<Item> items, MenuType menuType, int menuCellResourceId) {
		super.init(aParentItem);
		setLayoutId(menuCellResourceId);
		this.items = items;
		setMenuType(menuType);
		this.activity = theActivity;
	}

	/**
	 * Replaces the list reference, which the adapter does not copy, and redraws the rows.
	 */
	public void update(List<Item> items)
	{
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	// Different view types must be set up for different object class (Item
	// or String)in order to separate the action.
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		// The value must stay below getViewTypeCount(), because ListView uses it to decide which
		// recycled cells can be reused for a position.
		return getItem(position) instanceof Section ? 1 : 0;
	}

	@Override
	public long getItemId(int position) {
		// Ids are list positions, so they change when rows are removed or the list is replaced.
		return position;
	}

	/**
	 * Does not call notifyDataSetChanged, so the list redraws only when the caller triggers it.
	 * The size check covers an empty list but not a position outside the list.
	 */
	public void remove(int position) {
		if (items.size() > 0)
			items.remove(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows come straight from items, so position must be below getCount().
		final Item row = items.get(position);
		final MenuViewHolder menuHolder;

		// A new cell caches its child views in a MenuViewHolder tag and a recycled convertView
		// reuses them, so each findViewById runs once per inflated cell.
		if (convertView == null)
		{
			convertView = getInflater().inflate(getLayoutId(), null);

			menuHolder = new MenuViewHolder();
			menuHolder.text = (TextView) convertView.findViewById(R.id.name);
			menuHolder.icon = (ImageView) convertView.findViewById(R.id.image);
			menuHolder.nextarrow = (ImageView) convertView.findViewById(R.id.nextarrow);
			menuHolder.icon_play_iv = (ImageView) convertView.findViewById(R.id.image_play_iv);
			menuHolder.link = (TextView) convertView.findViewById(R.id.link);

			// With faved set, the favorite view is used as an ImageButton and made non-focusable
			// so the ListView row still gets its own clicks while the button handles taps.
			if (faved)
			{
				menuHolder.mfavorite = (ImageButton) convertView.findViewById(R.id.favorite);
				menuHolder.mfavorite.setFocusable(false);
				menuHolder.mfavorite.setFocusableInTouchMode(false);
				menuHolder.mfavorite.setClickable(true);
			}

			if (getMenuType() == MenuType.BOOKMARK)
			{
				menuHolder.link = (TextView) convertView.findViewById(R.id.link);
				LinearLayout menubar = (LinearLayout) convertView.findViewById(R.id.menubar);
				// Gives the text bar a fixed 220-pixel width, full height and weight 1.0 in
				// bookmark cells.
				menubar.setLayoutParams(new LinearLayout.LayoutParams(220, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

			}

			// Without faved, the same favorite id is cast to ToggleButton, so FAVORITE layouts
			// used this way must declare that type.
			if (getMenuType() == MenuType.FAVORITE && !faved)
			{

				menuHolder.favorite =(ToggleButton) convertView.findViewById(R.id.favorite);

			}


			convertView.setTag(menuHolder);

			

		} else {
			menuHolder = (MenuViewHolder) convertView.getTag();
		}

		// The formatter may return another view; the returned view is the one bound below and
		// handed back to the list.
		convertView = getFormatter().setupRowStyling(convertView, row, menuHolder);
		if (menuHolder.icon_play_iv != null) {
			// The play overlay appears only when the HasStreamingMedia extra is true; INVISIBLE
			// instead of GONE keeps the cell layout the same in both cases.
			if (row.getItemExtraPropertyBool("HasStreamingMedia", false) == true) {
				menuHolder.icon_play_iv.setVisibility(View.VISIBLE);
			} else {
				menuHolder.icon_play_iv.setVisibility(View.INVISIBLE);
			}
		}
		if (menuHolder.icon != null) {
			final MenuViewHolder holder = menuHolder;
			// A new listener replaces the old one on every bind, so a recycled cell always acts on
			// the row it currently shows.
			menuHolder.icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isServiceStarted == false)
					{
						isServiceStarted = true;
						boolean hasStreamingMedia = false;
						boolean hasSpotifyTrackId = false;
						String streamingMediaType = "";
						String streamingMediaUrl = "";
						String spotifyTrackId = "";
						final int itemId = row.getId();
						// Playback data is stored on the row's child menu items, not on the row
						// itself.
						List<Item> menuItems = ItemManager.getMenuItems(itemId);
						if (menuItems != null) {
							// The scan stops at the first child whose type is streamingmedia in
							// any case, and its URL is preferred over a Spotify id. All three
							// extras are read from every child visited, so when no streaming child
							// exists they hold the last child's values while both has-flags stay
							// false.
							for (int i = 0; i < menuItems.size(); i++) {
								Item item = menuItems.get(i);
								streamingMediaType = item.getItemExtraProperty("StreamingMediaType");
								streamingMediaUrl = item.getItemExtraProperty("StreamingMediaUrl");
								spotifyTrackId = item.getItemExtraProperty("SpotifyTrackId");
								if (!(Utils.isNullOrEmpty(item.getItemType())) && item.getItemType().equalsIgnoreCase("streamingmedia")) {
									if (!(Utils.isNullOrEmpty(streamingMediaUrl))) {
										hasStreamingMedia = true;
									}
									else if (!(Utils.isNullOrEmpty(spotifyTrackId))) {
										hasSpotifyTrackId = true;
									}
									break;
								}
							}

							// A missing type defaults to SoundCloud; for example, a streaming
							// child that has only a SpotifyTrackId and no type ends in the error
							// branch further down.
							if (Utils.isNullOrEmpty(streamingMediaType)) {
								streamingMediaType = "SoundCloud";
							}

							final SharedPreferences mPrefs = activity.getSharedPreferences(PREFS_SOUND_CLOUD, Activity.MODE_PRIVATE);
							final Intent intent = new Intent(activity,BackgroundAudioService.class);
							// Stays -1 when the URL's last path segment is not an integer, and
							// that sends the tap to the error dialog.
							int trackId = -1;

							if (hasStreamingMedia && !(Utils.isNullOrEmpty(streamingMediaUrl)) && streamingMediaType.equalsIgnoreCase("SoundCloud")) {
								// Dims the icon to show the tap was accepted.
								holder.icon.setAlpha(.5f);

								try {
									// For a URL ending in /12345, the text after the last slash,
									// 12345, becomes the track id. A trailing slash or a
									// non-numeric segment throws and leaves -1.
									trackId = Integer.parseInt(streamingMediaUrl.substring(streamingMediaUrl.lastIndexOf("/") + 1));
								} catch (Exception e) {

								}

								if (trackId == -1) {
									isServiceStarted = false;
									showAlert();
									return;
								}

								if (isMyServiceRunning(BackgroundAudioService.class,activity)) {
									isServiceStarted = false;
									if (BackgroundAudioService.mMediaPlayer != null  && BackgroundAudioService.mMediaPlayer.isPlaying() && mPrefs.getBoolean(PREFS_SHOW_SPOTIFY_PLAYER, false))  {
										// Spotify player is playing, so stop it before starting SoundCloud player
										activity.stopService(intent);
									}
									// The stored Track is matched by id. The same id reopens
									// SoundCloudPlayerActivity for this item without refetching, a
									// different stored track stops the service before a new fetch,
									// and an empty stored string deserializes to null and skips
									// both branches.
									Gson gson = new Gson();
									String json = mPrefs.getString(PREFS_SOUND_CLOUD_PLAYER_TRACK, "");
									Track track = gson.fromJson(json, Track.class);
									if (track != null && track.getID() == trackId) {
										Intent nextScr = new Intent(activity, SoundCloudPlayerActivity.class);
										nextScr.putExtra("INTENT_EXTRA_SHOWN_FROM_ITEM", itemId);
										activity.startActivity(nextScr);
										return;
									}
									else if (track != null) {
										// Different track playing, so stop service
										activity.stopService(intent);
									}

								}

								// Asks SoundCloud for the track metadata; the callback runs later,
								// so isServiceStarted stays set until success or failure.
								SCService scService = SoundCloud.getService();
								scService.getTrack(trackId, LibraryApplication.SOUND_CLOUD_CLIENT_ID, new Callback<Track>() {
									@Override
									public void success(Track track, Response response) {
										// Records the item id on the track, stores it as JSON and
										// clears the Spotify keys so the player shows SoundCloud.
										// commit writes synchronously, so the values are saved
										// before the service starts.
										isServiceStarted = false;
										track.setItemId(itemId);
										SharedPreferences.Editor prefsEditor = mPrefs.edit();
										Gson gson = new Gson();
										String json = gson.toJson(track);
										prefsEditor.putString(PREFS_SOUND_CLOUD_PLAYER_TRACK, json);
										prefsEditor.putBoolean(PREFS_SHOW_SOUND_CLOUD_PLAYER, true);
										prefsEditor.putBoolean(PREFS_SHOW_SPOTIFY_PLAYER, false);
										prefsEditor.putString(PREFS_SPOTIFY_PLAYER_TRACK_URL, null);
										prefsEditor.putLong(PREFS_SPOTIFY_PLAYER_TRACK_DURATION, 0);
										prefsEditor.putString(PREFS_SPOTIFY_PLAYER_TITLE, null);
										prefsEditor.putString(PREFS_SPOTIFY_PLAYER_ALBUM, null);
										prefsEditor.putInt(PREFS_SPOTIFY_PLAYER_ITEM_ID, 0);
										prefsEditor.putString(PREFS_SPOTIFY_PLAYER_TRACK_ID, null);
										prefsEditor.putBoolean(PREFS_SHOW_SPOTIFY_PLAYER, false);
										prefsEditor.commit();

										// The client id is appended to the stream URL as a query
										// parameter before it is handed to the service.
										intent.putExtra("INTENT_EXTRA_URL", track.getStreamURL() + "?client_id=" + LibraryApplication.SOUND_CLOUD_CLIENT_ID);
										// Starts the audio service in foreground form through the
										// compat helper and rebuilds the options menu against the
										// updated preferences.
										ContextCompat.startForegroundService(activity,intent);
										activity.invalidateOptionsMenu();
									}

									@Override
									public void failure(RetrofitError error) {
										// Releases the tap guard so the user can try again after
										// the dialog.
										isServiceStarted = false;
										showAlert();
									}
								});
							} else if (hasSpotifyTrackId && !(Utils.isNullOrEmpty(spotifyTrackId)) && streamingMediaType.equalsIgnoreCase("Spotify")) {
								holder.icon.setAlpha(.5f);

								// Removes the URI prefix so a bare id and a full URI give the same
								// id; for example spotify:track:abc becomes abc.
								spotifyTrackId = spotifyTrackId.replace("spotify:track:", "");

								if (isMyServiceRunning(BackgroundAudioService.class,activity)) {
									isServiceStarted = false;
									if (BackgroundAudioService.mMediaPlayer != null  && BackgroundAudioService.mMediaPlayer.isPlaying() && mPrefs.getBoolean(PREFS_SHOW_SOUND_CLOUD_PLAYER, false))  {
										// SoundCloud player is playing, so stop it before starting Spotify player
										activity.stopService(intent);
									}
									// The stored Spotify id is compared ignoring case: a match
									// reopens the player for this item, and a different non-empty
									// id stops the service before the new fetch.
									String spotifyTrackIdPrefs = mPrefs.getString(PREFS_SPOTIFY_PLAYER_TRACK_ID, "");
									if (!Utils.isNullOrEmpty(spotifyTrackIdPrefs) && spotifyTrackIdPrefs.equalsIgnoreCase(spotifyTrackId)) {
										Intent nextScr = new Intent(activity, SoundCloudPlayerActivity.class);
										nextScr.putExtra("INTENT_EXTRA_SHOWN_FROM_ITEM", itemId);
										activity.startActivity(nextScr);
										return;
									}
									else if (!Utils.isNullOrEmpty(spotifyTrackIdPrefs)) {
										// Different track playing, so stop service
										activity.stopService(intent);
									}
								}

								// Fetches the track metadata off the main thread; the task's
								// onPostExecute stores it and starts playback.
								DownloadSpotifyTrackInfoTask downloadSpotifyTrackInfoTask = new DownloadSpotifyTrackInfoTask(itemId, spotifyTrackId);
								downloadSpotifyTrackInfoTask.execute("https://api.spotify.com/v1/tracks/" + spotifyTrackId);
							} else if ((hasSpotifyTrackId && !(Utils.isNullOrEmpty(spotifyTrackId)) && !(streamingMediaType.equalsIgnoreCase("Spotify"))) || (hasStreamingMedia && !(Utils.isNullOrEmpty(streamingMediaUrl)) && !(streamingMediaType.equalsIgnoreCase("SoundCloud")))) {
								isServiceStarted = false;
								showAlert();
							} else {
								isServiceStarted = false;
								// Rows without playable media open like a normal item tap, with
								// the item looked up again by id.
								LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity(activity, 0, ItemManager.getItemForId(itemId));
							}

						}
					}
				}
			});
		}

		setupRow(row, menuHolder, position);
		return convertView;
	}

	/**
	 * Non-cancelable error dialog used by the playback error branches; it is built on the
	 * adapter's activity, so init must have run first.
	 */
	private void showAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.soundcloud_error_title));
		builder.setMessage(activity.getResources().getString(R.string.soundcloud_error_message));
		builder.setPositiveButton(android.R.string.ok, null);
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Walks the services that ActivityManager reports and matches on the fully qualified class
	 * name. On recent Android versions this list is limited to the caller's own services, and that
	 * still covers this app's audio service.
	 */
	public static boolean isMyServiceRunning(Class<?> serviceClass, Activity activity) {
		ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs on every bind, after getView has prepared the holder; it sets the name, color and
	 * optional size, then the parts for the current menu type and the subtitle line.
	 */
	protected void setupRow(final Item row, MenuViewHolder menuHolder, final int position) {
		menuHolder.text.setText(row.getName());
		getFormatter().setTextColor(row, menuHolder.text);
		// Sizing is applied only when the app defines MenuSizeLarge; -1 means the setting is
		// absent.
		if(LibraryApplication.getAppDomainSettingInt("MenuSizeLarge", -1) != -1)
		{
			handleTextSize(menuHolder.text);
		}
		getFormatter().setupInAppProductRow(row, menuHolder.text);

		if (getMenuType() == MenuType.ITEM || getMenuType() == MenuType.FAVORITE)
		{
			// The favorite icon follows ItemManager's stored flag, drawn with the CustomFavorites
			// drawables when hasCustomIcons is set and with the bundled mipmaps otherwise.
			if(faved)
			{
				if(hasCustomIcons)
				{
					if(ItemManager.itemIsFavorite(row.getId()))
						menuHolder.mfavorite.setImageDrawable(CustomFavorites.getInstance().getFav());
					else
						menuHolder.mfavorite.setImageDrawable(CustomFavorites.getInstance().getUnFav());
				}
				else
				{
					if(ItemManager.itemIsFavorite(row.getId()))
						menuHolder.mfavorite.setBackgroundResource(R.mipmap.favorite);
					else
						menuHolder.mfavorite.setBackgroundResource(R.mipmap.un_favorite);
				}

				menuHolder.mfavorite.setVisibility(View.VISIBLE);
				setFavoriteListener(menuHolder.mfavorite, row);
			}	
			getFormatter().setupRowImages(row, menuHolder.icon, menuHolder.nextarrow, position);
		}
		else if (getMenuType() == MenuType.BOOKMARK)
		{
			// Bookmark rows hide the icon, turn the arrow into a delete button and show the
			// bookmark's URL, so each row here must be a Bookmark.
			menuHolder.icon.setImageDrawable(null);
			menuHolder.nextarrow.setImageResource(R.drawable.delete_btn);
			menuHolder.icon.setVisibility(View.GONE);
			menuHolder.link.setVisibility(View.VISIBLE);
			menuHolder.link.setText(((Bookmark)row).getUrl());

			menuHolder.nextarrow.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(bookmarkDelegate != null)
					{
						// Passes the position captured when this row was last bound.
						bookmarkDelegate.toggleBookmark(position);
					}
				}
			});

		}
		if (getMenuType() == MenuType.FAVORITE && !faved)
		{
			// Three spaces for every state, so the toggle shows no label text.
			menuHolder.favorite.setText("   ");
			menuHolder.favorite.setTextOff("   ");
			menuHolder.favorite.setTextOn("   ");
			menuHolder.favorite.setVisibility(View.VISIBLE);

		}		

		// A non-empty Subtitle setting for the item fills the link line and limits the name to one
		// line; otherwise the name gets two lines and the link is cleared and hidden, so recycled
		// cells lose any old subtitle.
		String itemSubtitle = SettingsManager.getStringSetting(row.getId(), "Subtitle", "");
		if (!Utils.isNullOrEmpty(itemSubtitle) && menuHolder.link != null)
		{
			getFormatter().setTextColor(row, menuHolder.link);
			menuHolder.link.setVisibility(View.VISIBLE);
			menuHolder.link.setText(itemSubtitle);

			menuHolder.text.setMaxLines(1);
			menuHolder.text.setSingleLine();
		}
		else
		{
			menuHolder.text.setMaxLines(2);

			if (menuHolder.link != null)
			{
				menuHolder.link.setVisibility(View.GONE);
				menuHolder.link.setText("");
			}
		}
	}



	/**
	 * A tap rebuilds the options menu and then flips the favorite through setCurrentRowAndButton.
	 */
	private void setFavoriteListener(ImageButton favorite, final Item row)
	{

		final ImageButton b = favorite;
		final int rId = row.getId();
		favorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.invalidateOptionsMenu();

				setCurrentRowAndButton(b, row);
			}
		});

	}

	/**
	 * Reads the current favorite flag, saves the opposite in ItemManager and redraws the button to
	 * match, then logs analytics. When the autoaddfavoriteitemtomyschedule setting is on, adding a
	 * favorite also adds matching schedule events.
	 */
	private void setCurrentRowAndButton(ImageButton b, Item row)
	{

		final int rId = row.getId();
		final String artistName = row.getName();
		boolean isFave = ItemManager.itemIsFavorite(rId);
		boolean autoAddFavoriteToMySchedule = LibraryApplication.getAppDomainSettingBoolean("autoaddfavoriteitemtomyschedule", false);

		if (isFave) //We are going to set it to un fav...
		{
			if(hasCustomIcons)
			{	b.setImageDrawable(CustomFavorites.getInstance().getUnFav());
				ItemManager.setFavorite(rId, false);
			}
			else
			{
				b.setBackgroundResource(R.mipmap.un_favorite);
				ItemManager.setFavorite(rId, false);
			}

			if (autoAddFavoriteToMySchedule)
			{
				analyticsManager.logAutoAddFavoriteToMySchedule("DisableAutoAdd", artistName);
			}
			else
			{
				analyticsManager.logEvent(artistName, "Favorites_Remove");
			}		

		}
		else
		{
			if(hasCustomIcons)
			{
				b.setImageDrawable(CustomFavorites.getInstance().getFav());
				ItemManager.setFavorite(rId, true);
			}
			else
			{
				b.setBackgroundResource(R.mipmap.favorite);
				ItemManager.setFavorite(rId, true);
			}

			if (autoAddFavoriteToMySchedule)
			{
				// One-time notice: showOnce starts true and is set false with apply before the
				// dialog opens, so later additions do not show it again.
				final SharedPreferences autoAddAlertShowOncePrefs = activity.getSharedPreferences("showAutoAddAlert", Activity.MODE_PRIVATE);
				boolean alertShowOnce = autoAddAlertShowOncePrefs.getBoolean("showOnce", true);

				if (activity != null && !(activity.isFinishing()) && alertShowOnce) {
					autoAddAlertShowOncePrefs.edit().putBoolean("showOnce", false).apply();

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(activity.getResources().getString(R.string.auto_add_alert_title));
					builder.setMessage(activity.getResources().getString(R.string.auto_add_alert_message));
					builder.setPositiveButton(android.R.string.ok, null);
					builder.setCancelable(false);
					builder.show();
				}

				// The event search and schedule writes run on a plain background thread, and the
				// list is not refreshed when it finishes.
				Thread t = new Thread(new Runnable() {

					@Override
					public void run() {

						String[] keywords = {artistName};

						try
						{
							if (keywords.length > 0)
							{

								EventManager eventManager = new EventManager(LibraryApplication.context);
								// Searches events using the item's name as the only keyword and
								// marks each match in My Schedule.
								List<Event> scheduleEvents = eventManager.getKeywordEvents(null, false, 250, 0, 0, 250, keywords); //get max 250 events
								Log.d(TAG, "setCurrentRowAndButton scheduleEvents=" + scheduleEvents.size());

								for (int i = 0; i<scheduleEvents.size(); i++) 
								{ 
									Log.d(TAG, "setCurrentRowAndButton getName=" + scheduleEvents.get(i).getName());
									eventManager.updateMySchedule(scheduleEvents.get(i), true);
									analyticsManager.logAutoAddFavoriteToMySchedule("EventBulkAddedToMySchedule", scheduleEvents.get(i).getName());
								}
							}
						}
						catch(Exception e)
						{
							// Errors are only printed, and the EnableAutoAdd event below is still
							// logged.
							e.printStackTrace();
						}

						analyticsManager.logAutoAddFavoriteToMySchedule("EnableAutoAdd", artistName);
					}
				});
				t.start();	

			}
			else
			{
				analyticsManager.logEvent(artistName, "Favorites_Add");
			}		


		}
	}

	/**
	 * Maps the saved small, medium or large option, with medium as the default, to the matching
	 * MenuSize app setting. An unknown option or a missing setting leaves the size unchanged; the
	 * one-argument setTextSize uses sp units.
	 */
	private void handleTextSize(TextView textView)
	{
		SharedPreferences myPref = getContext().getSharedPreferences("ttt_prefs", Context.MODE_PRIVATE);
		String savedPref = myPref.getString("savedTextOption", "medium");
		int selectedSizeConfig = -1;

		if(savedPref.equals("small"))
			selectedSizeConfig = LibraryApplication.getAppDomainSettingInt("MenuSizeSmall", -1);
		else if(savedPref.equals("medium"))
			selectedSizeConfig = LibraryApplication.getAppDomainSettingInt("MenuSizeMedium", -1);
		else if(savedPref.equals("large"))
			selectedSizeConfig = LibraryApplication.getAppDomainSettingInt("MenuSizeLarge", -1);

		if(selectedSizeConfig != -1)
			textView.setTextSize(selectedSizeConfig);
	}

	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public MenuType getMenuType() {
		return menuType;
	}

	public void setMenuType(MenuType menuType) {
		this.menuType = menuType;
	}

	/**
	 * Base type for the header and entry rows passed to setRows.
	 */
	public abstract static class Row {

	}

	public static final class Section extends Row {
		public final String text;

		public Section(String text) {
			this.text = text;
		}
	}

	public static final class RowItem extends Row {
		public final String text;

		public RowItem(String text) {
			this.text = text;
		}
	}

	public void setRows(List<Row> rows) {
		this.rows = rows;
	}




	/**
	 * Downloads the Spotify track JSON on a background thread, then on the main thread stores it
	 * in the player preferences and starts the audio service with the preview URL. The item and
	 * track ids are captured at creation so they can be stored with the result.
	 */
	private class DownloadSpotifyTrackInfoTask extends AsyncTask<String, Void, String> {

		private int itemId;
		private String spotifyTrackId;

		DownloadSpotifyTrackInfoTask(int itemId, String spotifyTrackId) {
			this.itemId = itemId;
			this.spotifyTrackId = spotifyTrackId;
		}

		@Override
		protected String doInBackground(String... urls) {
			String result = null;

			Log.d(TAG, "DownloadSpotifyTrackInfoTask url=" + urls[0]);

			try {
				// An IOException leaves result null, which onPostExecute treats like an empty body
				// and skips playback.
				result = downloadUrl(urls[0]);
			} catch (IOException e) {
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			Log.d(TAG, "onPostExecute result: " + result);
			// Cleared before the result is checked, so a failed download still allows a new tap.
			isServiceStarted = false;

			if (!Utils.isNullOrEmpty(result)) {

				String uri = "";
				JSONObject albumJsonObj;
				String duration_ms = "";
				String preview_url = "";
				String title = "";
				String album = "";
				JSONArray imagesJsonArray = null;
				JSONArray artistJsonArray = null;

				try {
					JSONObject jsonObject = new JSONObject(result);
					// Fields are read in order inside one try block, so a missing key throws and
					// leaves that field and all later ones at their defaults.
					uri = jsonObject.getString("uri");

					Log.d(TAG, "uri = " + uri);

					albumJsonObj = jsonObject.getJSONObject("album");
					duration_ms = jsonObject.getString("duration_ms");
					Log.d(TAG, "duration_ms = " + duration_ms);

					preview_url = jsonObject.getString("preview_url");

					// The track's own name is stored as the album value, and the first album
					// artist's name is stored as the title.
					album = jsonObject.getString("name");

					imagesJsonArray = albumJsonObj.getJSONArray("images");

					artistJsonArray = albumJsonObj.getJSONArray("artists");
					JSONObject jsonArtistObj = (JSONObject) artistJsonArray.get(0);
					title = jsonArtistObj.getString("name");

					// Logs every image URL; only the first one is saved below.
					for(int i = 0; i< imagesJsonArray.length(); i++) {
						JSONObject imageObj = (JSONObject) imagesJsonArray.get(i);
						String imageUrl = imageObj.getString ("url");
						Log.d(TAG, "imageUrl = " + imageUrl);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				final SharedPreferences mPrefs = activity.getSharedPreferences(PREFS_SOUND_CLOUD, Activity.MODE_PRIVATE);
				SharedPreferences.Editor prefsEditor = mPrefs.edit();

				if (imagesJsonArray != null && imagesJsonArray.length() > 0) {
					try {
						JSONObject jsonObject = (JSONObject) imagesJsonArray.get(0);
						prefsEditor.putString(PREFS_SPOTIFY_PLAYER_IMAGE_URL, jsonObject.getString("url"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Clears the SoundCloud track, writes the Spotify fields and swaps both show flags
				// so the player screen switches to the preview.
				prefsEditor.putString(PREFS_SOUND_CLOUD_PLAYER_TRACK, null);
				prefsEditor.putString(PREFS_SPOTIFY_PLAYER_TRACK_URL, preview_url);
				prefsEditor.putLong(PREFS_SPOTIFY_PLAYER_TRACK_DURATION, Long.parseLong(duration_ms));
				prefsEditor.putString(PREFS_SPOTIFY_PLAYER_TITLE, title);
				prefsEditor.putString(PREFS_SPOTIFY_PLAYER_ALBUM, album);
				prefsEditor.putInt(PREFS_SPOTIFY_PLAYER_ITEM_ID, itemId);
				prefsEditor.putString(PREFS_SPOTIFY_PLAYER_TRACK_ID, spotifyTrackId);
				prefsEditor.putBoolean(PREFS_SHOW_SPOTIFY_PLAYER, true);
				prefsEditor.putBoolean(PREFS_SHOW_SOUND_CLOUD_PLAYER, false);
				prefsEditor.commit();

				final Intent intent = new Intent(activity,BackgroundAudioService.class);
				intent.putExtra("INTENT_EXTRA_URL", preview_url);
				// Plays the preview URL through the same service the SoundCloud path uses, then
				// rebuilds the options menu.
				ContextCompat.startForegroundService(activity,intent);
				activity.invalidateOptionsMenu();

			}
		}

		// Given a string representation of a URL, sets up a connection and gets
		// an input stream.
		private String downloadUrl(String myurl) throws IOException {
			URL url = new URL(myurl);
			String contentAsString = null;
			InputStream is = null;

			try {
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				// Starts the query
				conn.connect();
				int response = conn.getResponseCode();

				// Only a 200 response is read; any other status returns null without an exception.
				if (response == 200)
				{
					is = conn.getInputStream();
					// Convert the InputStream into a string
					contentAsString = fromStream(is);
				}

			} finally {
				// The stream is closed in finally, so it is released even when reading it fails.
				if (is != null) {
					is.close();
				}
			}

			return contentAsString;
		}

		// Reads an InputStream and converts it to a String.
		private String fromStream(InputStream stream) throws IOException {
			// Joins the lines without their line breaks, which is enough for parsing a JSON body.
			BufferedReader streamReader = new BufferedReader(new InputStreamReader(stream));
			StringBuilder responseStrBuilder = new StringBuilder();

			String inputStr;
			while ((inputStr = streamReader.readLine()) != null) {
				responseStrBuilder.append(inputStr);
			}

			return responseStrBuilder.toString();
		}
	}
}
