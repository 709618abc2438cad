/*
 * Shows festival story entries (user media, festival content, and events added from the schedule
 * or flagged as Gimbal content) in a slide-and-drag list, and starts audio playback when an event
 * row's image is tapped. The anonymous BaseAdapter reads rows from mListItems, sizes each row from
 * rowHeight and menuIconWidth, loads images through Glide or the shared item formatter, and
 * finally wires the image's click handler in setPlayIcon. A tap resolves the event's
 * streaming-media item and either asks SCService for SoundCloud track details or runs
 * DownloadSpotifyTrackInfoTask against the Spotify Web API. Both paths write player state into the
 * "PREFS_SOUND_CLOUD" preferences before starting BackgroundAudioService, and the shared
 * isServiceStarted flag ignores further taps until the current attempt ends.
 */
package com.zenvevia.amp.c3_library.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenvevia.amp.c3_library.R;
import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.schedule.MyFestivalJourneyDailyTabsFragment;
import com.zenvevia.amp.c3_library.sdlv.DragListView;
import com.zenvevia.amp.c3_library.sdlv.SlideAndDragListView;
import com.zenvevia.amp.c3_library.sdlv.model.DragListViewModel;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.base.AmpFragmentActivity;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.schedule.AbstractScheduleAdapter;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.soundcloud.BackgroundAudioService;
import com.zenvevia.amp.lib.soundcloud.SCService;
import com.zenvevia.amp.lib.soundcloud.SoundCloud;
import com.zenvevia.amp.lib.soundcloud.SoundCloudPlayerActivity;
import com.zenvevia.amp.lib.soundcloud.Track;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment that registers for the list's long-click, drag, slide, click, menu, delete and scroll
 * callbacks and for day-tab clicks, and binds its rows through mAdapter; rootItem and the
 * inherited adapter's formatter come from AbstractMenuFragment and are used on every row bind.
 */
public class MyFestivalStoryFragment extends AbstractMenuFragment implements
		SlideAndDragListView.OnListItemLongClickListener,
		DragListView.OnDragListener, SlideAndDragListView.OnSlideListener,
		SlideAndDragListView.OnListItemClickListener,
		SlideAndDragListView.OnMenuItemClickListener,
		SlideAndDragListView.OnItemDeleteListener,
		SlideAndDragListView.OnListScrollListener, MyFestivalJourneyDailyTabsFragment.tabClickListener {

	public static final String TAG = MyFestivalStoryFragment.class.getName();

	/**
	 * Reports each started stream, SoundCloud or Spotify, from the playback callbacks, so it must
	 * be set before any image tap can complete.
	 */
	private C3AnalyticsManager analyticsManager;

	/**
	 * Rows read directly by the adapter for count, item and view type; setPlayIcon also writes a
	 * Spotify track id back into the row at the bound position, so indices must match what the
	 * list is showing.
	 */
	private List<DragListViewModel> mListItems;

	// Icon width in dp for event rows
	private int menuIconWidth = 0;

    /**
     * Row height in dp; zero or less hands sizing to the formatter's setupRowHeight, a positive
     * value is converted to pixels, and user-media and festival rows add the listview_height
     * integer resource, e.g. 80 dp plus a resource value of 40 gives a 120 dp row.
     */
    private int rowHeight = 0;

    /**
     * Adapter that binds each DragListViewModel to a myfestival_item_row view and owns the
     * tap-to-play logic and the background track-info task.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {

        // Guard shared by every row's image listener and by both playback callbacks; set true on
        // the first accepted tap and cleared on every success, failure, early return or no-media
        // outcome, so a second tap during a pending request is ignored.
        private boolean isServiceStarted = false;

        // Caches the row's child views in the view tag so recycled rows skip findViewById.
        class CustomViewHolder {

            public ImageView imgLogo;

            public ImageView icon_play_button;

            public ImageView reorder;

            public TextView txtName;

            public TextView locationTV;

            public TextView timeTV;
        }

        public int getCount() {
            return mListItems.size();
        }

        public Object getItem(int position) {
            return mListItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

		@Override
		public int getItemViewType(int position) {
			// Rows whose model reports showDelete get type 1 and all others type 0, which keeps
			// the list from recycling a view across the two kinds; getViewTypeCount must stay at 2
			// to match.
			return mListItems.get(position).showDelete() ? 1 : 0;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			CustomViewHolder cvh = null;

			// A new view is inflated only when the list offers none to recycle; otherwise the
			// holder stored in its tag is reused.
			if (convertView == null) {

				cvh = new CustomViewHolder();

				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.myfestival_item_row, null);

				cvh.imgLogo = (ImageView) convertView
						.findViewById(R.id.myfestival_item_image);
				cvh.icon_play_button = (ImageView) convertView
						.findViewById(R.id.image_play_iv);
				cvh.reorder = (ImageView) convertView
						.findViewById(R.id.myfestival_item_reorder);

				cvh.txtName = (TextView) convertView
						.findViewById(R.id.myfestival_item_title);

				cvh.locationTV = (TextView) convertView
						.findViewById(R.id.myfestival_item_location);
				cvh.timeTV = (TextView) convertView
						.findViewById(R.id.myfestival_item_date);

				convertView.setTag(cvh);
			} else {
				cvh = (CustomViewHolder) convertView.getTag();
			}
			// Recycled views may have been hidden by a previous user-media row, so visibility is
			// reset to visible before this row's kind decides again.
			cvh.locationTV.setVisibility(View.VISIBLE);
			cvh.timeTV.setVisibility(View.VISIBLE);
			cvh.imgLogo.setVisibility(View.VISIBLE);

			final DragListViewModel dragListViewModel = mListItems.get(position);

			// The formatter is re-initialised with rootItem on every bind, before any of its
			// sizing, icon or colour calls below.
			adapter.getFormatter().init(rootItem);

            if (rowHeight <= 0 ) {
                adapter.getFormatter().setupRowHeight(convertView, null,cvh.imgLogo);
            } else {
                int rHeight = rowHeight;
                // User-media and festival rows get the extended height; other rows use rowHeight
                // alone.
                if (dragListViewModel.isUgc() || dragListViewModel.isFestivalContent()) {
                    rHeight = rowHeight+ MyFestivalStoryFragment.this.getResources().getInteger(R.integer.listview_height);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, rHeight);
                // The layout params are built with the dp value and then the height is overwritten
                // with the pixel value, so only the converted size reaches the view.
                layoutParams.height = (int) PxConverter.convertDpToPixel(rHeight);
                convertView.setLayoutParams(layoutParams);
            }
            cvh.txtName.setText(dragListViewModel.getName());

            // User-media rows hide location and time with INVISIBLE so they keep their space;
            // event rows fill them from the model's content and time.
            if (dragListViewModel.isUgc()) {
                cvh.locationTV.setVisibility(View.INVISIBLE);
                cvh.timeTV.setVisibility(View.INVISIBLE);
            } else if (dragListViewModel.isArtistAddedFromMySchedule() || dragListViewModel.isGimbalContent()) {
                cvh.locationTV.setText(dragListViewModel.getContent());
                cvh.timeTV.setText(dragListViewModel.getTime());
            }

            // The reorder handle is hidden by default and shown only for user-media rows.
            cvh.reorder.setVisibility(View.GONE);
            Log.d(TAG, "dragListViewModel.getMediaPath()=" + dragListViewModel.getMediaPath() + "---" + dragListViewModel.isUgc() + "---" +
                    dragListViewModel.getName() + "---" + position);
            // The image view's size is reset every bind because the branches below replace it with
            // fixed sizes that would otherwise carry over to a recycled row.
            cvh.imgLogo.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            // User media fills the screen width and the extended row height, cropped to fill.
            if (dragListViewModel.isUgc()) {
                cvh.reorder.setVisibility(View.VISIBLE);
                int width = DeviceInfo.getScreenWidth();
                Glide.with(LibraryApplication.context)
                        .load(dragListViewModel.getMediaPath())
                        .centerCrop()
                        .override(width,
                                (int) PxConverter.convertDpToPixel(rowHeight + getResources().getInteger(R.integer.listview_height)))
                        .into(cvh.imgLogo);

            } else if (dragListViewModel.isFestivalContent()) {
                // Festival content sizes the image view itself to screen width by extended height
                // and fits the whole picture inside it rather than cropping.
                int width = DeviceInfo.getScreenWidth();
                cvh.imgLogo.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) PxConverter.convertDpToPixel(rowHeight + getResources().getInteger(R.integer.listview_height))));
                Glide.with(LibraryApplication.context)
                        .load(dragListViewModel.getMediaPath())
                        .fitCenter()
                        .override(width,
                                (int) PxConverter.convertDpToPixel(rowHeight + getResources().getInteger(R.integer.listview_height)))
                        .into(cvh.imgLogo);
            } else if (dragListViewModel.isArtistAddedFromMySchedule() || dragListViewModel.isGimbalContent()) {

                adapter.getFormatter().init(rootItem);

                // Event rows take their image from the attached Event, not from the model's media
                // path.
                final String imageUrl = dragListViewModel.getEvent().getImageUrl();
                Log.d(TAG, "before dragListViewModel rowWidth=" + menuIconWidth + "---" + rowHeight + "---" + cvh.imgLogo.getLayoutParams().width + "---" + cvh.imgLogo.getLayoutParams().height + "----" + imageUrl);
                cvh.imgLogo.setVisibility(View.VISIBLE);
                // With a configured icon width the image gets a fixed pixel width, and its height
                // comes from rowHeight when positive or else keeps the current layout height.
                if (menuIconWidth > 0) {

                    int rowWidth = (int) PxConverter.convertDpToPixel(menuIconWidth);
                    cvh.imgLogo.getLayoutParams().width = rowWidth;
                    int mRowHeight = cvh.imgLogo.getLayoutParams().height;
                    if (rowHeight > 0) {
                        mRowHeight = (int) PxConverter.convertDpToPixel(rowHeight);
                        cvh.imgLogo.getLayoutParams().height = mRowHeight;
                    }

                    // Without an image URL, or with the spacer placeholder, the image view is
                    // collapsed to 0 by 0 so the row shows no image area.
                    if (!Utils.isNullOrEmpty(imageUrl) && !imageUrl.contains("spacer.gif")) {
                        Log.d(TAG, "before dragListViewModel rowWidth= IF");
                        RelativeLayout.LayoutParams imagelp = new RelativeLayout.LayoutParams(
                                cvh.imgLogo.getLayoutParams().width, cvh.imgLogo.getLayoutParams().height);
                        cvh.imgLogo.setLayoutParams(imagelp);
                    } else {
                        Log.d(TAG, "before dragListViewModel rowWidth= ELSE");
                        RelativeLayout.LayoutParams imagelp = new RelativeLayout.LayoutParams(0, 0);
                        cvh.imgLogo.setLayoutParams(imagelp);
                    }

                    Log.d(TAG, "after dragListViewModel rowWidth=" + rowWidth + "---" + rowHeight + "---" + cvh.imgLogo.getLayoutParams().width + "---" + cvh.imgLogo.getLayoutParams().height);
                    // The formatter loads the icon at the pixel width and height worked out above.
                    adapter.getFormatter().loadIcon(position, imageUrl, rowWidth, mRowHeight, cvh.imgLogo);

                } else {

                    // Without a configured icon width the formatter chooses the icon size itself.
                    adapter.getFormatter().setupIcon(imageUrl, cvh.imgLogo, position);
                }

                    // Event rows get the plain rowHeight, replacing the extended height applied
                    // earlier only for user-media and festival rows.
                    if (rowHeight <= 0) {
                        adapter.getFormatter().setupRowHeight(convertView, null, cvh.imgLogo);
                    } else {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, rowHeight);
                        layoutParams.height = (int) PxConverter.convertDpToPixel(rowHeight);
                        convertView.setLayoutParams(layoutParams);
                    }

                // Title, location and time take their colour from the event via the formatter.
                adapter.getFormatter().setTextColor(dragListViewModel.getEvent(), cvh.txtName);
                adapter.getFormatter().setTextColor(dragListViewModel.getEvent(), cvh.locationTV);
                adapter.getFormatter().setTextColor(dragListViewModel.getEvent(), cvh.timeTV);

            } else {

                // Any other row kind loads its media path center-cropped at the view's own size.
                Glide.with(LibraryApplication.context)
                        .load(dragListViewModel.getMediaPath())
                        .centerCrop()
                        .into(cvh.imgLogo);

            }

			// Runs for every row kind; rows without an Event just get a hidden play icon and no
			// click handler.
			setPlayIcon(dragListViewModel.getEvent(),cvh,position);

			return convertView;
		}
		// Works out whether the row's event has playable audio, sets the play icon, and attaches a
		// click listener that starts SoundCloud or Spotify playback through
		// BackgroundAudioService.
		private void setPlayIcon(Event mRow, CustomViewHolder eventHolder, final int position) {
			if(mRow == null){
				eventHolder.icon_play_button.setVisibility(View.INVISIBLE);
			} else{
				int itemId = mRow.getItemId();
				Item eventItem = ItemManager
						.getItemForId(itemId);

				boolean hasStreamingMedianf = false;
				String streamingMediaUrlnf = "";
				String streamingMediaTypeTemp = "";
				String spotifyTrackIdTemp = "";

				String streamingMediaItemIdString = "";
				// The event's item may name a separate streaming-media item by id through the
				// StreamingMediaItemId extra property; that item holds the media type, URL and
				// Spotify track id.
				if (eventItem != null) {
					streamingMediaItemIdString = eventItem
							.getItemExtraProperty("StreamingMediaItemId");
				}

				// A DisableStreamingMediaPlayback flag on the root item turns off the lookup,
				// leaving URL, type and track id empty so a tap plays nothing.
				boolean disableStreamingMediaPlayback = getRootItem()
						.getItemExtraPropertyBool(
								"DisableStreamingMediaPlayback", false);
				if (!Utils.isNullOrEmpty(streamingMediaItemIdString)
						&& !disableStreamingMediaPlayback) {

					Item streamingMediaUrlItem = ItemManager
							.getItemForId(Integer
									.parseInt(streamingMediaItemIdString));
					streamingMediaTypeTemp = streamingMediaUrlItem
							.getItemExtraProperty("StreamingMediaType");
					streamingMediaUrlnf = streamingMediaUrlItem
							.getItemExtraProperty("StreamingMediaUrl");

					spotifyTrackIdTemp = streamingMediaUrlItem
							.getItemExtraProperty("SpotifyTrackId");

				}
				if (!Utils.isNullOrEmpty(streamingMediaUrlnf)) {
					hasStreamingMedianf = true;
				}

				// With no media type given, SoundCloud is assumed.
				if (Utils.isNullOrEmpty(streamingMediaTypeTemp)) {
					streamingMediaTypeTemp = "SoundCloud";
				}
				if (eventHolder.icon_play_button != null) {
					// The play icon is shown only when a Spotify track id was found; a SoundCloud
					// URL alone does not show it.
					if (!Utils.isNullOrEmpty(spotifyTrackIdTemp)) {
						eventHolder.icon_play_button
								.setVisibility(View.VISIBLE);
					} else {
						eventHolder.icon_play_button
								.setVisibility(View.INVISIBLE);
					}

					// A FlashbackSpotifyUri on the event is stored on the row without its prefix,
					// e.g. "spotify:track:abc" becomes "abc".
					String flashbackSpotifyUri = mRow
							.getItemExtraProperty("FlashbackSpotifyUri");
					if (!Utils.isNullOrEmpty(flashbackSpotifyUri)) {
						String spotifyTrackIdLocal = flashbackSpotifyUri
								.replace("spotify:track:", "");
						mListItems.get(position).setSpotifyUrl(spotifyTrackIdLocal);
					}
				}

				// Final copies so the anonymous click listener can capture this row's values.
				final boolean hasStreamingMedia = hasStreamingMedianf;
				final String streamingMediaUrl = streamingMediaUrlnf;
				final String spotifyTrackId = spotifyTrackIdTemp;
				final String streamingMediaType = streamingMediaTypeTemp;

				// The listener is replaced on every bind, so a recycled view always plays the row
				// it currently shows.
				if (eventHolder.imgLogo != null) {
					eventHolder.imgLogo
							.setOnClickListener(new View.OnClickListener() {

								public void onClick(View v) {

									if (!isServiceStarted) {

										isServiceStarted = true;

										final SharedPreferences mPrefs = getActivity()
												.getSharedPreferences("PREFS_SOUND_CLOUD",
														Context.MODE_PRIVATE);
										final Intent intent = new Intent(
												getActivity(),
												BackgroundAudioService.class);

										// SoundCloud path: the track id is the last path segment
										// of the URL, e.g. ".../tracks/12345" gives 12345; a
										// segment that does not parse leaves -1, which clears the
										// guard and shows the error alert.
										int trackId = -1;
										if (hasStreamingMedia
												&& !Utils
														.isNullOrEmpty(streamingMediaUrl)) {
											eventHolder.imgLogo.setAlpha(0.5f);

											try {
												trackId = Integer
														.parseInt(streamingMediaUrl
																.substring(streamingMediaUrl
																		.lastIndexOf("/") + 1));
											} catch (Exception e) {
											}
											if (trackId == -1) {
												isServiceStarted = false;
												((AmpFragmentActivity) getActivity())
														.showAlert(
																getActivity(),
																getResources()
																		.getString(
																				R.string.soundcloud_error_title),
																getResources()
																		.getString(
																				R.string.soundcloud_error_message));
											} else {

												// When the audio service already runs, a playing
												// Spotify stream is stopped, and the stored Track
												// JSON is compared with this id: a match opens the
												// player screen and returns without fetching, a
												// mismatch stops the service before the new track is
												// fetched.
												if (AbstractScheduleAdapter
														.isMyServiceRunning(
																BackgroundAudioService.class,
																getActivity())) {
													isServiceStarted = false;
													if (BackgroundAudioService.mMediaPlayer != null
															&& BackgroundAudioService.mMediaPlayer
																	.isPlaying()
															&& mPrefs
																	.getBoolean(
																			"PREFS_SHOW_SPOTIFY_PLAYER",
																			false)) {
														getActivity()
																.stopService(intent);
													}
													Gson gson = new Gson();

													String json = mPrefs
															.getString("Track",
																	"");
													Track track = gson
															.fromJson(
																	json,
																	Track.class);
													if (track != null) {
														if (track.getID() == trackId) {
															Intent playerIntent = new Intent(
																	getActivity(),
																	SoundCloudPlayerActivity.class);
															playerIntent
																	.putExtra(
																			"INTENT_EXTRA_SHOWN_FROM_ITEM",
																			itemId);
															getActivity()
																	.startActivity(
																			playerIntent);
															return;
														} else {
															getActivity()
																	.stopService(intent);
														}
													}

												}

												// The track lookup is asynchronous; the guard stays
												// set until one of the callbacks clears it.
												SCService service = SoundCloud
														.getService();
												service.getTrack(
														trackId,
														LibraryApplication.SOUND_CLOUD_CLIENT_ID,
														new Callback<Track>() {

															@Override
															public void failure(
																	RetrofitError error) {
																isServiceStarted = false;
																((AmpFragmentActivity) getActivity())
																		.showAlert(
																				getActivity(),
																				getResources()
																						.getString(
																								R.string.soundcloud_error_title),
																				getResources()
																						.getString(
																								R.string.soundcloud_error_message));
															}

															@Override
															public void success(
																	Track track,
																	Response response) {
																// On success the track is tagged with the event's
																// item id, stored as JSON, marked as the SoundCloud
																// player, and every Spotify player field is cleared
																// so the two players never look active together.
																isServiceStarted = false;
																track.setItemId(itemId);
																SharedPreferences.Editor prefsEditor = mPrefs
																		.edit();
																Gson gson = new Gson();
																String json = gson
																		.toJson(track);
																prefsEditor
																		.putString(
																				"Track",
																				json);
																prefsEditor
																		.putBoolean(
																				"SoundCloudPlayer",
																				true);

																prefsEditor
																		.putBoolean(
																				"PREFS_SHOW_SPOTIFY_PLAYER",
																				false);
																prefsEditor
																		.putString(
																				"PREFS_SPOTIFY_PLAYER_TRACK_URL",
																				null);
																prefsEditor
																		.putLong(
																				"PREFS_SPOTIFY_PLAYER_TRACK_DURATION",
																				0);
																prefsEditor
																		.putString(
																				"PREFS_SPOTIFY_PLAYER_TITLE",
																				null);
																prefsEditor
																		.putString(
																				"PREFS_SPOTIFY_PLAYER_ALBUM",
																				null);
																prefsEditor
																		.putInt(
																				"PREFS_SPOTIFY_PLAYER_ITEM_ID",
																				0);
																prefsEditor
																		.putString(
																				"PREFS_SPOTIFY_PLAYER_TRACK_ID",
																				null);
																prefsEditor
																		.putBoolean(
																				"PREFS_SHOW_SPOTIFY_PLAYER",
																				false);

																// commit writes synchronously, so the new state is
																// stored before the service start request is sent.
																prefsEditor
																		.commit();
																// The stream URL gets the client id appended as a
																// query parameter, and the same string is reported
																// to analytics.
																intent.putExtra(
																		"INTENT_EXTRA_URL",
																		track.getStreamURL()
																				+ "?client_id="
																				+ LibraryApplication.SOUND_CLOUD_CLIENT_ID);
																// start the
																// service
																getActivity()
																		.startService(
																				intent);

																analyticsManager
																		.reportAudioPlayback(
																				track.getStreamURL()
																						+ "?client_id="
																						+ LibraryApplication.SOUND_CLOUD_CLIENT_ID,
																				"SoundCloud");

																// Rebuilds the activity's options menu after
																// playback starts.
																getActivity()
																		.invalidateOptionsMenu();

															}
														});
											}
										} else if (!Utils
												.isNullOrEmpty(spotifyTrackId)) {
											// Spotify path: the track id is stripped of its
											// "spotify:track:" prefix before it is compared with
											// the stored id and used in the API URL.
											eventHolder.imgLogo.setAlpha(0.5f);

											String spotifyTrackIdLocal = spotifyTrackId
													.replace("spotify:track:",
															"");

											// When the audio service already runs, a playing
											// SoundCloud stream is stopped; a stored Spotify track
											// id equal to this one, ignoring case, opens the
											// player screen and returns, while a different one
											// stops the service.
											if (MenuAdapter.isMyServiceRunning(
													BackgroundAudioService.class,
													getActivity())) {

												isServiceStarted = false;

												if (BackgroundAudioService.mMediaPlayer != null
														&& BackgroundAudioService.mMediaPlayer
																.isPlaying()
														&& mPrefs
																.getBoolean(
																		"SoundCloudPlayer",
																		false)) {
													getActivity()
															.stopService(
																	intent);
												}

												String spotifyTrackIdPrefs = mPrefs
														.getString(
																"PREFS_SPOTIFY_PLAYER_TRACK_ID",
																"");
												if (!Utils
														.isNullOrEmpty(spotifyTrackIdPrefs)) {
													if (spotifyTrackIdPrefs
															.equalsIgnoreCase(spotifyTrackIdLocal)) {
														Intent playerIntent = new Intent(
																getActivity(),
																SoundCloudPlayerActivity.class);
														playerIntent
																.putExtra(
																		"INTENT_EXTRA_SHOWN_FROM_ITEM",
																		itemId);
														getActivity()
																.startActivity(
																		playerIntent);
														return;
													} else {
														getActivity()
																.stopService(
																		intent);
													}

												}
											}

											// Track details are fetched off the main thread; the
											// guard stays set until onPostExecute clears it.
											new DownloadSpotifyTrackInfoTask(
													itemId, spotifyTrackIdLocal)
													.execute("https://api.spotify.com/v1/tracks/"
															+ spotifyTrackIdLocal);

										} else if ((!Utils
												.isNullOrEmpty(spotifyTrackId) && !streamingMediaType
												.equalsIgnoreCase("Spotify"))
												|| (!Utils
														.isNullOrEmpty(streamingMediaUrl) && !streamingMediaType
														.equalsIgnoreCase("SoundCloud"))) {
											isServiceStarted = false;
											((AmpFragmentActivity) getActivity())
													.showAlert(
															getActivity(),
															getResources()
																	.getString(
																			R.string.soundcloud_error_title),
															getResources()
																	.getString(
																			R.string.soundcloud_error_message));
										}else{
											// No URL and no track id means nothing to play, so the
											// guard is just cleared for later taps.
											isServiceStarted = false;
										}
									}
								}
							});
				}
			}
		}

		// Downloads one Spotify track's JSON in the background, then on the main thread stores the
		// player fields in preferences and starts BackgroundAudioService with the track's preview
		// URL.
		class DownloadSpotifyTrackInfoTask extends AsyncTask<String, Void, String> {

			/**
			 * Item id of the tapped event, stored so the player screen can find the item that
			 * started playback.
			 */
			private int itemId;

			/**
			 * Prefix-free track id, stored so a later tap on the same track opens the player
			 * instead of downloading again.
			 */
			private String spotifyTrackId;

			public DownloadSpotifyTrackInfoTask(int itemId,
					String spotifyTrackId) {
				this.itemId = itemId;
				this.spotifyTrackId = spotifyTrackId;
			}

			@Override
			protected String doInBackground(String... urls) {
				Log.d(TAG,
						"DownloadSpotifyTrackInfoTask url="
								+ urls[0]);
				try {
					return downloadUrl(urls[0]);
				} catch (IOException e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				Log.d(TAG,
						"onPostExecute result: " + result);

				// Cleared first so every outcome, including a failed download, lets the user tap
				// again.
				isServiceStarted = false;

				if (!Utils.isNullOrEmpty(result)) {

					JSONArray imagesJsonArray = null;
					String preview_url = "";
					String title = "";
					String album = "";
					String duration_ms = "";
					try {
						// Reads duration_ms, preview_url and the track's top-level name (kept in
						// album), the album's images and its first artist's name (kept in title);
						// uri is only logged, and on a JSONException the fields read so far keep
						// their values while the rest stay empty.
						JSONObject  jsonObject = new JSONObject(result);
						String uri = jsonObject.getString("uri");
						Log.d(TAG, "uri = " + uri);

						JSONObject albumJsonObj = jsonObject
								.getJSONObject("album");
						duration_ms = jsonObject.getString("duration_ms");
						Log.d(TAG,
								"duration_ms = " + duration_ms);

						preview_url = jsonObject.getString("preview_url");

						album = jsonObject.getString("name");

						imagesJsonArray = albumJsonObj
								.getJSONArray("images");
						JSONArray artistJsonArray = albumJsonObj
								.getJSONArray("artists");
						JSONObject artistJsonObj = (JSONObject) artistJsonArray
								.get(0);
						title = artistJsonObj.getString("name");

						// Only logs each image URL; the first image is the one stored below.
						for (int i = 0; i < imagesJsonArray.length(); i++) {

							JSONObject imageObj = (JSONObject) imagesJsonArray
									.get(i);
							Log.d(TAG,
									"imageUrl = "
											+ imageObj.getString("url"));

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

					SharedPreferences mPrefs = getActivity()
							.getSharedPreferences("PREFS_SOUND_CLOUD",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor prefsEditor = mPrefs.edit();

					// The first album image, when any exists, becomes the player's image URL.
					if (imagesJsonArray != null && imagesJsonArray.length() > 0) {
						JSONObject imageObj;
						try {
							imageObj = (JSONObject) imagesJsonArray
									.get(0);

							prefsEditor.putString(
									"PREFS_SPOTIFY_PLAYER_IMAGE_URL",
									imageObj.getString("url"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// The stored SoundCloud Track is cleared, so a later SoundCloud tap finds no
					// stored track and fetches again instead of reopening the player.
					prefsEditor.putString("Track", null);

					prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_URL",
							preview_url);
					prefsEditor
							.putLong("PREFS_SPOTIFY_PLAYER_TRACK_DURATION",
									Long.parseLong(duration_ms));
					prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TITLE", title);
					prefsEditor
							.putString("PREFS_SPOTIFY_PLAYER_ALBUM", album);
					prefsEditor.putInt("PREFS_SPOTIFY_PLAYER_ITEM_ID", itemId);
					prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_ID",
							spotifyTrackId);

					// Marks the Spotify player as active and the SoundCloud player as inactive,
					// the reverse of the SoundCloud success callback.
					prefsEditor.putBoolean("PREFS_SHOW_SPOTIFY_PLAYER", true);

					prefsEditor.putBoolean("SoundCloudPlayer", false);

					prefsEditor.commit();
					// The service receives the preview URL, the same value stored as
					// PREFS_SPOTIFY_PLAYER_TRACK_URL and reported to analytics.
					Intent intent = new Intent(getActivity(),
							BackgroundAudioService.class);
					intent.putExtra("INTENT_EXTRA_URL",
							preview_url);
					// start the service
					getActivity().startService(intent);

					analyticsManager.reportAudioPlayback(
							preview_url, "Spotify");
					getActivity().invalidateOptionsMenu();
				}
			}

			/**
			 * Sends a GET and returns the body only for HTTP 200; any other status returns null.
			 */
			private String downloadUrl(String preview_url)
					throws IOException {
				InputStream is = null;

				try {
					URL url = new URL(preview_url);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					// Starts the query
					conn.connect();
					int response = conn.getResponseCode();

					if (response == HttpURLConnection.HTTP_OK) {
						is = conn.getInputStream();
						return fromStream(is);
					}

				} finally {
					// Makes sure that the InputStream is closed after the app
					// is
					// finished using it.
					if (is != null) {
						is.close();
					}
				}
				return null;
			}

			/**
			 * Joins lines without separators, e.g. a body of "{", "\"a\":1" and "}" on three lines
			 * becomes "{\"a\":1}", which still parses as JSON.
			 */
			private String fromStream(InputStream stream) throws IOException {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(stream));
				StringBuilder out = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null)
					out.append(line);
				return out.toString();
			}
		}


	};
}
