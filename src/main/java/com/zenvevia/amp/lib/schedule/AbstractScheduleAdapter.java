/*
 * Drives a list of schedule events: init chooses and filters the event list, getView binds each
 * row through setupEvent, and helper methods fill the title, location, date/time text, day section
 * headers and either the My Schedule toggle or a separate calendar-alarm button. Tapping a row
 * icon starts an audio preview. SoundCloud tracks are fetched through the SoundCloud service and
 * Spotify tracks through DownloadSpotifyTrackInfoTask. Both paths write the active player state
 * into the shared PREFS_SOUND_CLOUD preferences before starting BackgroundAudioService. The
 * isServiceStarted flag is shared by the click handler, the Retrofit callback and the task, so
 * taps are ignored while a start is pending. init must run before the adapter is asked for its
 * count or views, because menuItems is only set there.
 */
package com.zenvevia.amp.lib.schedule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.MenuAdapter;
import com.zenvevia.amp.lib.menu.MenuFormatter;
import com.zenvevia.amp.lib.soundcloud.BackgroundAudioService;
import com.zenvevia.amp.lib.soundcloud.SCService;
import com.zenvevia.amp.lib.soundcloud.SoundCloud;
import com.zenvevia.amp.lib.soundcloud.SoundCloudPlayerActivity;
import com.zenvevia.amp.lib.soundcloud.Track;
import com.zenvevia.amp.lib.tour.SocialTourMenuFragment;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Adapter whose rows are Event objects held in menuItems; positions map directly onto that list,
 * so getItem and getItemId both return the position itself rather than an event.
 */
public class AbstractScheduleAdapter extends AmpAdapter {

    public interface ScheduleToggleDelegate {
        /**
         * Called by the adapter when a toggle button on the schedule screen is clicked.
         * This is invoked on the main thread.
         */
        void changeMyScheduleState(int location, boolean newState);
    }

    /**
     * Caches the views of one cell_schedule row and is stored as the row's tag, so recycled rows
     * skip the findViewById lookups; getIcon hands the event image to the shared formatter for
     * sizing.
     */
    public class EventViewHolder implements AmpAdapter.RowHolder {
        public TextView name;
        public TextView secondRow;
        public TextView bottomRow;
        public TextView optionalThirdRow;
        public ImageView icon;
        public ImageView icon_play_button;
        public LinearLayout ll;
        public ToggleButton nextarrow;
        /**
         * Looked up only when the SeparateSetAlarm setting is on, otherwise null; the code that
         * touches it is guarded by that same setting.
         */
        public LinearLayout alarm;
        public TextView tv_empty;
        public ImageView nextarrow_image;
        /**
         * Carries the day heading shown above the first event of each new start date.
         */
        public TextView sectionHeaderView;

        @Override
        public ImageView getIcon() {
            return this.icon;
        }
    }

    // SharedPrefs for SoundCloud Audio Preference Settings
    public static final String PREFS_SOUND_CLOUD = "PREFS_SOUND_CLOUD";

    // Key to check whether SoundCloudPlayerActivity should show or not
    public static final String PREFS_SHOW_SOUND_CLOUD_PLAYER = "SoundCloudPlayer";

    private static final String TAG = "AbstractScheduleAdapter";

    /**
     * Events at least this long count as all-day: 1000*60*60*24 - 60*1000 = 86,400,000 - 60,000 =
     * 86,340,000 ms, which is 23 h 59 min, so an event from 00:00 to 23:59 still qualifies.
     */
    private static final long ALL_DAY_MIN_LENGTH_MILLIS = 1000 * 60 * 60 * 24 - 60 * 1000;

    /**
     * Depending on the init path this is either the caller's own list or a new filtered list, so
     * later changes to the caller's list may or may not show up in the rows.
     */
    public List<Event> menuItems;

    protected MenuFormatter.MenuSettings appDomainSettings;
    protected Context ctx;

    @Inject
    EventService eventSvc;

    /**
     * When non-empty, this icon URL replaces every event's own image in setupEvent;
     * hasEventLocationIcon caches that check.
     */
    protected String eventLocationIconUrl = "";
    protected boolean hasEventLocationIcon = false;
    /**
     * Text color from the social tour menu settings; 0 means none, and any other value overrides
     * the formatter color in setTextColor.
     */
    protected int socialTourColor = 0;

    /**
     * These two flags switch the date/time row to time only and hide the day section headers.
     */
    protected boolean isDailyTabs;
    protected boolean isInCalendarView;
    /**
     * Set when a playback start begins and cleared when it completes, fails or hands over to the
     * player screen; while set, taps on row icons do nothing.
     */
    protected boolean isServiceStarted = false;

    /**
     * Optional row background; when non-null it takes precedence over the formatter's per-row
     * background in setBackground.
     */
    Drawable itembar;

    /**
     * Receives My Schedule toggle taps from the click listener set in setupRegularScheduleRow.
     */
    protected ScheduleToggleDelegate toggleDelegate;
    protected AnalyticsManager analyticsManager;
    /**
     * The hosting activity, used to start and stop the audio service, open the player screen, read
     * preferences and resolve strings.
     */
    private Activity mActivity;

    /**
     * Built by injection with the hosting activity; the analytics manager comes from the
     * application object, so LibraryApplication.context must already be set.
     */
    @Inject
    public AbstractScheduleAdapter(Activity activity) {
        super(activity);

        this.mActivity = activity;
        analyticsManager = ((LibraryApplication) LibraryApplication.context).getAnalyticsManager();
    }

    /**
     * @param locationIdsToFilterBy when non-empty, takes precedence over keywordsToFilerBy
     * @param keywordsToFilerBy used only when locationIdsToFilterBy is null or empty
     */
    public void init(Item item, List<Event> menu, Context ctx, ScheduleToggleDelegate toggleDelegate, List<Integer> locationIdsToFilterBy, List<String> keywordsToFilerBy) {
        // The base class is initialised with the item before the list is filtered and the item's
        // settings are read.
        super.init(item);
        this.setupAdapter(item, menu, ctx, toggleDelegate, locationIdsToFilterBy, keywordsToFilerBy);
    }

    /**
     * Variant without filtering: the given list is used as it is, and menubar becomes the
     * background of every row.
     */
    public void init(Item item, List<Event> menu, Context ctx, ScheduleToggleDelegate toggleDelegate, Drawable menubar) {
        super.init(item);
        this.setupAdapter(menu, ctx, toggleDelegate, menubar);
    }

    protected void setupAdapter(List<Event> menu, Context ctx, ScheduleToggleDelegate toggleDelegate, Drawable menubar) {
        menuItems = menu;

        // menuSettings is a static shared with the social tour fragment; when present, its
        // children text color becomes the override for all rows, otherwise socialTourColor keeps
        // its current value.
        if (SocialTourMenuFragment.menuSettings != null)
            this.socialTourColor = SocialTourMenuFragment.menuSettings.getChildrenTextColor();

        this.ctx = ctx;
        this.toggleDelegate = toggleDelegate;
        this.itembar = menubar;
    }

    /**
     * Resolves the event icon URL, then builds menuItems from menu. Location IDs take precedence
     * over keywords, and with neither filter the list is used unfiltered. For example,
     * locationIdsToFilterBy [3] keeps only events whose location ID is 3, in their original order.
     */
    protected void setupAdapter(Item item, List<Event> menu, Context ctx, ScheduleToggleDelegate toggleDelegate, List<Integer> locationIdsToFilterBy, List<String> keywordsToFilterBy) {
        // Resetting the override here means rows set up through this path use only the formatter's
        // text color.
        this.socialTourColor = 0;
        this.ctx = ctx;
        this.toggleDelegate = toggleDelegate;


        // A fresh list, so filtering leaves the caller's list unchanged; it is replaced by the
        // caller's list only in the unfiltered case.
        menuItems = new ArrayList<>();

        eventLocationIconUrl = item.getItemExtraProperty("EventIconUrl");

        String itemExtraPropertyItemType = item.getItemType();

        if (Utils.isNullOrEmpty(itemExtraPropertyItemType))
            itemExtraPropertyItemType = "";

        // The app-wide EventIconUrl is a fallback only for items whose type is neither schedule
        // nor myschedule (compared ignoring case); those two types keep an empty URL unless the
        // item sets one itself.
        if (Utils.isNullOrEmpty(eventLocationIconUrl) && !itemExtraPropertyItemType.equalsIgnoreCase("schedule")
                && !itemExtraPropertyItemType.equalsIgnoreCase("myschedule"))
            eventLocationIconUrl = LibraryApplication.getAppDomainSetting("EventIconUrl");

        // A non-empty URL turns on the icon override used in setupEvent.
        if (!Utils.isNullOrEmpty(eventLocationIconUrl))
            hasEventLocationIcon = true;

        if (locationIdsToFilterBy != null && locationIdsToFilterBy.size() > 0) {
            for (Event event : menu) {
                // The contains check (by equals) skips an event that has already been added, so a
                // repeated entry in the source list appears once.
                if (locationIdsToFilterBy.contains(event.getLocationId()) && !this.menuItems.contains(event))

                    menuItems.add(event);
            }
        }
        else if (keywordsToFilterBy != null && keywordsToFilterBy.size() > 0) {
            for (Event event : menu) {
                // An event is kept when any keyword of its item matches any filter keyword,
                // ignoring case; for example filter ["Music"] keeps an event whose item has the
                // keyword "music".
                for (String keyword : ItemManager.getKeywordsForItem(event.getItemId())) {
                    for (String keywordToFilter : keywordsToFilterBy) {
                        if (keywordToFilter.equalsIgnoreCase(keyword) && !this.menuItems.contains(event))
                            this.menuItems.add(event);
                    }
                }
            }
        }
        else {
            // No filter: the caller's list object itself is shared with the adapter.
            this.menuItems = menu;
        }

        // The formatter built from the item supplies the global menu settings kept in
        // appDomainSettings.
        MenuFormatter menuFormatter = new MenuFormatter(item);
        this.appDomainSettings = menuFormatter.getGlobalSettings();
    }


    /**
     * Returns the live list, not a copy, so edits made through it change what the adapter shows.
     */
    public List<Event> getItemsForMenu() {
        return menuItems;
    }

    @Override
    public int getCount() {
        // No extra row is added, so the count is exactly the number of events.
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself; callers that need the Event index menuItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int count = menuItems.size();

        Log.i(TAG, "isInCalendarView=" + isInCalendarView);

        // Rows inside the list, and the empty case, are bound by setupEvent, which renders a 'no
        // events' placeholder when the list is empty.
        if (count == 0 || position < count) {
            convertView = setupEvent(position, convertView, parent);
        }
        else if (position < getCount()) {
            Log.d(TAG, "show more row");

            // The 'more events' cell is inflated when there is no view to recycle or the recycled
            // view is an event row; clearing its tag makes setupEvent re-inflate it instead of
            // reusing it as an event row.
            if (convertView == null || convertView.getTag() instanceof EventViewHolder) {
                convertView = getInflater().inflate(R.layout.cell_more_events, parent, false);
                convertView.setTag(null);
            }

            // A null row lets itembar or the formatter apply the default background.
            setBackground(null, convertView);
        }
        return convertView;
    }

    /**
     * Sets the colored text per a menu item's background, if existent.
     */
    protected void setTextColor(Item row, final EventViewHolder holder) {
        // A formatter color of 0 means no custom color, so the layout's own colors stay.
        int color = this.getFormatter().getTextColor(row);

        if (color != 0) {
            holder.name.setTextColor(color);
            holder.secondRow.setTextColor(color);

            if (holder.optionalThirdRow != null)
                holder.optionalThirdRow.setTextColor(color);

            holder.bottomRow.setTextColor(color);
            holder.tv_empty.setTextColor(color);
        }

        // Applied after the formatter color so the social tour color wins; tv_empty keeps the
        // formatter color.
        if (socialTourColor != 0) {
            holder.name.setTextColor(socialTourColor);
            holder.secondRow.setTextColor(socialTourColor);
            holder.optionalThirdRow.setTextColor(socialTourColor);
            holder.bottomRow.setTextColor(socialTourColor);
        }
    }

    /**
     * Binds an event row, or the empty-state row when there are no events, and sets up
     * the streaming media controls on the row icon.
     */
    protected View setupEvent(final int position, View convertView, ViewGroup parent) {
        EventViewHolder holder;

        // A new row is inflated when there is nothing to recycle or the recycled view is a 'more
        // events' cell, whose tag is null.
        if (convertView == null || !(convertView.getTag() instanceof EventViewHolder)) {
            convertView = getInflater().inflate(R.layout.cell_schedule, parent, false);
            holder = new EventViewHolder();

            holder.ll = (LinearLayout) convertView.findViewById(R.id.schedule_layout);

            holder.icon = (ImageView) convertView.findViewById(R.id.image);
            holder.icon_play_button = (ImageView) convertView.findViewById(R.id.image_play_iv);

            holder.nextarrow = (ToggleButton) convertView.findViewById(R.id.nextarrow);
            // With its text and button drawable cleared, the toggle draws nothing itself; the
            // visible arrow is nextarrow_image.
            holder.nextarrow.setText(null);
            holder.nextarrow.setTextOn(null);
            holder.nextarrow.setTextOff(null);
            holder.nextarrow.setButtonDrawable(null);

            holder.nextarrow_image = (ImageView) convertView.findViewById(R.id.nextarrow_image);

            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.secondRow = (TextView) convertView.findViewById(R.id.date);
            holder.optionalThirdRow = (TextView) convertView.findViewById(R.id.location);
            holder.bottomRow = (TextView) convertView.findViewById(R.id.time);
            holder.sectionHeaderView = (TextView) convertView.findViewById(R.id.sectionHeaderView);
            holder.tv_empty = (TextView) convertView.findViewById(R.id.tv_empty);

            // The alarm button is configured once here, when the row is inflated, not on every
            // bind.
            initSeparateSetAlarmView(convertView, holder);

            convertView.setTag(holder);
        }
        else
            holder = (EventViewHolder) convertView.getTag();

        final Event row;

        // With no events a placeholder Event with ID 0 is bound, so the shared layout code below
        // still has a row to read.
        if (menuItems.size() > 0) {
            row = menuItems.get(position);
        }
        else {
            row = new Event();
            row.setId(0);
        }

        int id = row.getEventId();

        // Updates the event's expired flag in place against the current time before the row is
        // styled.
        setEventExpired(row);

        getFormatter().setupRowHeight(convertView.findViewById(R.id.schedule_layout), row, holder.getIcon());
        setBackground(row, convertView.findViewById(R.id.schedule_layout));

        holder.name.setText(row.getName());

        // Only rows with a positive event ID are drawn as events; anything else becomes the 'no
        // events' row.
        if (id > 0) {
            //Return true if the Event Title is HIDDEN
            boolean hideEventTitle = isHideEventTitle(row);

            if (hideEventTitle)
                holder.name.setVisibility(View.GONE);
            else
                holder.name.setVisibility(View.VISIBLE);

            // When a location icon URL is configured, the second setupIcon call overwrites the
            // event's own image.
            getFormatter().setupIcon(row.getImageUrl(), holder.icon, position);

            if (hasEventLocationIcon)
                getFormatter().setupIcon(eventLocationIconUrl, holder.icon, position);

            // Set alarm icon for normal schedule list screen.
            setupScheduleRow(position, convertView, row, holder);

            handleDateTimeAndLocationText(row, holder);

            // check whether to slot header view between the rows based on the start date.
            boolean isDateDifferent = true;

            // Position 0 always counts as a new date; later rows compare their start date string
            // with the previous row's, so a run of same-day events gets one header. For start
            // dates A, A, B, headers appear at positions 0 and 2.
            if (position != 0) {
                final Event previousEvent = menuItems.get(position - 1);
                final String currDate = row.getStartDateString();
                final String prevEventDate = previousEvent.getStartDateString();

                if (currDate.equals(prevEventDate))
                    isDateDifferent = false;
                else
                    isDateDifferent = true;
            }

            if (isDateDifferent && holder.sectionHeaderView != null) {
                Item rootItem = this.getRootItem();
                String rootItemType = rootItem.getItemType();

                boolean isMySchedule = false;

                if (!Utils.isNullOrEmpty(rootItemType))
                    isMySchedule = rootItemType.equalsIgnoreCase("MySchedule");

                // Headers are suppressed in calendar view, in daily tabs and under a MySchedule
                // root, even when the date changes.
                if (isInCalendarView || isDailyTabs || isMySchedule) {
                    holder.sectionHeaderView.setVisibility(View.GONE);
                }
                else {
                    holder.sectionHeaderView.setVisibility(View.VISIBLE);
                    holder.sectionHeaderView.setText(row.getStartDateString());

                    // ItemTextColor, when set, is converted by ColorService and overrides the
                    // header's layout color.
                    final String color = LibraryApplication.getAppDomainSetting("ItemTextColor");

                    if (color != null && color.length() > 0)
                        holder.sectionHeaderView.setTextColor(ColorService.getColorInt(color));
                }
            }
            else {
                holder.sectionHeaderView.setVisibility(View.GONE);
            }
        }
        else {
            setupNonEvent(holder);
        }

        setTextColor(row, holder);

        // streaming media controls
        if (menuItems.size() > 0) {
            // These defaults leave the row without media when its item has no StreamingMediaItemId
            // or when playback is disabled on the root item.
            String streamingMediaUrl = "";
            String spotifyTrackId = "";
            String streamingMediaType = "";
            boolean hasStreamingMedia = false;
            int streamingMediaItemId = 0;

            int itemId = row.getItemId();

            Item rowItem = ItemManager.getItemForId(itemId);
            String streamingMediaItemIdStr = "";

            if (rowItem != null)
                streamingMediaItemIdStr = rowItem.getItemExtraProperty("StreamingMediaItemId");

            // DisableStreamingMediaPlayback on the root item turns off the media lookup for every
            // row.
            boolean disableStreamingMediaPlayback = this.getRootItem().getItemExtraPropertyBool("DisableStreamingMediaPlayback", false);

            if (!Utils.isNullOrEmpty(streamingMediaItemIdStr) && !disableStreamingMediaPlayback) {
                // StreamingMediaItemId names a separate item that carries the media type, URL and
                // Spotify track ID; the value must be an integer string.
                streamingMediaItemId = Integer.parseInt(streamingMediaItemIdStr);
                Item rowItemStreamingMediaItem = ItemManager.getItemForId(streamingMediaItemId);
                streamingMediaType = rowItemStreamingMediaItem.getItemExtraProperty("StreamingMediaType");

                streamingMediaUrl = rowItemStreamingMediaItem.getItemExtraProperty("StreamingMediaUrl");
                spotifyTrackId = rowItemStreamingMediaItem.getItemExtraProperty("SpotifyTrackId");
            }

            // Only a media URL counts here, so a row with just a Spotify track ID does not show
            // the play overlay.
            hasStreamingMedia = !Utils.isNullOrEmpty(streamingMediaUrl);

            // A missing media type defaults to SoundCloud.
            if (Utils.isNullOrEmpty(streamingMediaType))
                streamingMediaType = "SoundCloud";

            // INVISIBLE, unlike GONE, keeps the overlay's layout space when there is no media.
            if (holder.icon_play_button != null) {
                if (hasStreamingMedia)
                    holder.icon_play_button.setVisibility(View.VISIBLE);
                else
                    holder.icon_play_button.setVisibility(View.INVISIBLE);
            }

            // Final copies for the click listener, which runs later and uses the values as they
            // were at bind time.
            final String streamingMediaUrlFinal = streamingMediaUrl;
            final String streamingMediaTypeFinal = streamingMediaType;
            final String spotifyTrackIdFinal = spotifyTrackId;
            final boolean hasStreamingMediaFinal = hasStreamingMedia;
            final int itemIdFinal = itemId;

            if (holder.icon != null) {
                final EventViewHolder holderFinal = holder;
                // The listener is set again on every bind, so a recycled icon always plays the
                // media of its current row.
                holder.icon.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View v) {
                        // Taps while an earlier start is still pending fall through here and are
                        // ignored.
                        if (!isServiceStarted) {
                            isServiceStarted = true;
                            // This preferences file holds both the SoundCloud Track JSON and the
                            // Spotify player keys, so each path can see and clear the other's
                            // state.
                            SharedPreferences mPrefs = activity.getSharedPreferences(PREFS_SOUND_CLOUD, Context.MODE_PRIVATE);

                            final Intent soundCloudService = new Intent(activity, BackgroundAudioService.class);

                            if (hasStreamingMediaFinal && !Utils.isNullOrEmpty(streamingMediaUrlFinal)) {
                                // Dims the icon while the track is being prepared.
                                holderFinal.icon.setAlpha(0.5f);

                                int trackID = -1;
                                try {
                                    // The track ID is the text after the last slash, so
                                    // "tracks/12345" gives 12345; anything that does not parse as
                                    // an int leaves -1 and leads to the error dialog.
                                    trackID = Integer.parseInt(streamingMediaUrlFinal.substring(streamingMediaUrlFinal.lastIndexOf("/") + 1));
                                } catch (Exception e) { }

                                if (trackID == -1) {
                                    isServiceStarted = false;
                                    showAlert();
                                }
                                else {
                                    // With the service already running, the guard is cleared at
                                    // once, because either the player screen opens or a new start
                                    // follows in this same call.
                                    if (isMyServiceRunning(BackgroundAudioService.class, activity)) {

                                        isServiceStarted = false;

                                        // A playing Spotify preview is stopped before switching to
                                        // SoundCloud.
                                        if (BackgroundAudioService.mMediaPlayer != null && BackgroundAudioService.mMediaPlayer.isPlaying() &&
                                            mPrefs.getBoolean("PREFS_SHOW_SPOTIFY_PLAYER", false))
                                            mActivity.stopService(soundCloudService);

                                        Gson gson = new Gson();
                                        String json = mPrefs.getString("Track", "");
                                        // The last SoundCloud track is stored as Gson JSON under
                                        // "Track"; an empty value parses to null.
                                        Track track = gson.fromJson(json, Track.class);
                                        // if sound cloud preview is already running and user selected that same preview again
                                        if (track != null && track.getID() == trackID) {
                                            // Same track as the one already stored: open the
                                            // player screen for this row's item instead of
                                            // restarting playback.
                                            Intent intent = new Intent(activity, SoundCloudPlayerActivity.class);
                                            intent.putExtra("INTENT_EXTRA_SHOWN_FROM_ITEM", itemIdFinal);
                                            activity.startActivity(intent);
                                            return;
                                        }
                                        else if (track != null) // if already some other preview running, stop that
                                            activity.stopService(soundCloudService);
                                    }

                                    // Fetches the track details by ID with the app's client ID;
                                    // the callback continues the start or reports failure.
                                    SCService scService = SoundCloud.getService();

                                    scService.getTrack(trackID, LibraryApplication.SOUND_CLOUD_CLIENT_ID, new Callback<Track>() {

                                        @Override
                                        public void success(Track track, Response response) {
                                            // Cleared first so the next tap works whatever happens
                                            // below.
                                            isServiceStarted = false;
                                            // The track records the row's item ID before it is
                                            // serialized into the preferences.
                                            track.setItemId(itemIdFinal);
                                            SharedPreferences.Editor prefsEditor = mPrefs.edit();
                                            Gson gson = new Gson();
                                            String json = gson.toJson(track);
                                            prefsEditor.putString("Track", json);
                                            // Marks SoundCloud as the active player; the Spotify
                                            // keys below are reset so no earlier Spotify state
                                            // remains.
                                            prefsEditor.putBoolean(PREFS_SHOW_SOUND_CLOUD_PLAYER, true);

                                            // initialize all keys for spotify player
                                            prefsEditor.putBoolean("PREFS_SHOW_SPOTIFY_PLAYER", false);
                                            prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_URL", null);
                                            prefsEditor.putLong("PREFS_SPOTIFY_PLAYER_TRACK_DURATION", 0);
                                            prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TITLE", null);
                                            prefsEditor.putString("PREFS_SPOTIFY_PLAYER_ALBUM", null);
                                            prefsEditor.putInt("PREFS_SPOTIFY_PLAYER_ITEM_ID", 0);
                                            prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_ID", null);
                                            prefsEditor.putBoolean("PREFS_SHOW_SPOTIFY_PLAYER", false);
                                            // commit writes synchronously, so the new state is
                                            // stored before the service is started.
                                            prefsEditor.commit();
                                            // The stream URL gets the client ID appended as a
                                            // query parameter.
                                            soundCloudService.putExtra("INTENT_EXTRA_URL", track.getStreamURL() + "?client_id=" + LibraryApplication.SOUND_CLOUD_CLIENT_ID);
                                            // ContextCompat uses startForegroundService on API 26
                                            // and later and a plain startService on older
                                            // versions.
                                            ContextCompat.startForegroundService(activity, soundCloudService);
                                            // Rebuilds the options menu once playback has been
                                            // started.
                                            activity.invalidateOptionsMenu();
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            isServiceStarted = false;
                                            // On a failed lookup the guard is released and the
                                            // streaming error dialog is shown.
                                            showAlert();
                                        }
                                    });
                                }
                            }
                            else if (!Utils.isNullOrEmpty(spotifyTrackIdFinal)) {
                                // Perform spotify track info request
                                holderFinal.icon.setAlpha(0.5f);
                                // Stripping the prefix accepts either a bare ID or a
                                // spotify:track: URI. When the service is not running,
                                // isServiceStarted stays set until the download task's
                                // onPostExecute clears it.
                                String spotifyRowTrackId = spotifyTrackIdFinal.replace("spotify:track:", "");

                                // Check the service is running or not
                                if (MenuAdapter.isMyServiceRunning(BackgroundAudioService.class, mActivity)) {
                                    isServiceStarted = false;
                                    if (BackgroundAudioService.mMediaPlayer != null && BackgroundAudioService.mMediaPlayer.isPlaying() &&
                                        mPrefs.getBoolean(PREFS_SHOW_SOUND_CLOUD_PLAYER, false))
                                        // if sound cloud preview running and user wants to play spotify preview
                                        // Stop the service
                                        mActivity.stopService(soundCloudService);

                                    // get track id from mPref
                                    String trackId = mPrefs.getString("PREFS_SPOTIFY_PLAYER_TRACK_ID", "");
                                    // check track ID similarity. If track ID is same then show preview screen and if not then stop service and restart again
                                    if (!Utils.isNullOrEmpty(trackId) && trackId.equalsIgnoreCase(spotifyRowTrackId)) {
                                        Intent intent = new Intent(mActivity, SoundCloudPlayerActivity.class);
                                        intent.putExtra("INTENT_EXTRA_SHOWN_FROM_ITEM", itemIdFinal);
                                        mActivity.startActivity(intent);
                                        // return from here if track ID is same
                                        return;
                                    } else if (!Utils.isNullOrEmpty(trackId)) {
                                        // if already some other preview running, stop that
                                        mActivity.stopService(soundCloudService);
                                    }
                                }

                                // Track ID is different and perform network request to fetch track other info
                                String url = "https://api.spotify.com/v1/tracks/" + spotifyRowTrackId;
                                // Perform download url task
                                new DownloadSpotifyTrackInfoTask(itemIdFinal, spotifyRowTrackId).execute(url);
                            }
                            else if ((!Utils.isNullOrEmpty(spotifyTrackIdFinal) && !streamingMediaTypeFinal.equalsIgnoreCase("Spotify")) ||
                                    (!Utils.isNullOrEmpty(streamingMediaUrlFinal) && !streamingMediaTypeFinal.equalsIgnoreCase("SoundCloud"))) {
                                // A track id or URL is set that doesn't match the streaming media type

                                isServiceStarted = false;
                                showAlert();
                            }
                            else {
                                // Spotify ID and Streaming media is empty then open that cell ItemDetail
                                isServiceStarted = false;

                                // Rows without any media act like a normal item tap and open the
                                // detail screen of the row's item.
                                LibraryApplication.getNavigationManager().handleItemClickAndLoadActivity(activity, 0, ItemManager.getItemForId(itemIdFinal));
                            }
                        }
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Configures the separate set-alarm button: its height comes from seteventalarmbuttonheight in
     * dp (default 60, which must be an integer string) converted to pixels, and its icon from
     * seteventalarmimageurl or the built-in alarm image.
     */
    public void initSeparateSetAlarmView(View convertView, EventViewHolder holder) {
        boolean hasSetAlarmButton = SettingsManager.getBooleanSetting(this.getRootId(), "SeparateSetAlarm", false);

        if (hasSetAlarmButton) {
            holder.alarm = (LinearLayout) convertView.findViewById(R.id.reminder_alarm);
            String temHt = SettingsManager.getStringSetting(this.getRootId(), "seteventalarmbuttonheight", "60");
            int alarmHeight = (int) PxConverter.convertDpToPixel(Integer.parseInt(temHt));
            String imgUrl = SettingsManager.getStringSetting(this.getRootId(), "seteventalarmimageurl", " ");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alarmHeight);
            holder.alarm.setLayoutParams(params);
            final ImageView temImage = (ImageView) holder.alarm.findViewById(R.id.alarm);

            //to set image to imageview
            if (!Utils.isNullOrEmpty(imgUrl)) {
                LibraryApplication la = (LibraryApplication) LibraryApplication.context;
                final int ht = alarmHeight;
                final UtilRequestProperty glideUrl = la.getUtilRequestPropertyClass();
                // When the application's UtilRequestProperty reports true from callSubClass, the
                // image URL is passed through setRequestProperty before Glide loads it; otherwise
                // the plain URL is loaded.
                final boolean isCallUtilRequestProperty = glideUrl.callSubClass();
                if (isCallUtilRequestProperty) {
                    // The bitmap is requested at ht by ht and then scaled to exactly that square,
                    // so the icon is as tall as the button.
                    Glide.with(ctx).load(glideUrl.setRequestProperty(imgUrl)).asBitmap().into(new SimpleTarget<Bitmap>(ht, ht) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                            if (bitmap != null) {
                                Bitmap b = Bitmap.createScaledBitmap(bitmap, ht, ht, false);
                                temImage.setImageBitmap(b);
                            }
                        }
                    });

                }
                else {
                    Glide.with(ctx).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>(ht, ht) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation anim) {
                            if (bitmap != null) {
                                Bitmap b = Bitmap.createScaledBitmap(bitmap, ht, ht, false);
                                temImage.setImageBitmap(b);
                            }
                        }
                    });
                }
            }
            else {
                temImage.setImageResource(R.mipmap.alarm);
            }
        }
    }

    /**
     * Fills the location row and the date/time row according to the hide settings.
     */
    protected void handleDateTimeAndLocationText(Event row, final EventViewHolder holder) {
        Log.i(TAG, "row.getName()=" + row.getName());
        Log.i(TAG, "row.getLocationName()=" + row.getLocationName());
        Log.i(TAG, "row.getStartDateString()=" + row.getStartDateString());
        Log.i(TAG, "row.getStartDateString()=" + row.getStartTimeString());

        // The location name fills secondRow; temp is then reused for the date/time text that goes
        // into optionalThirdRow.
        String temp = row.getLocationName();

        if (Utils.isNullOrEmpty(temp))
            holder.secondRow.setVisibility(View.GONE);
        else {
            holder.secondRow.setVisibility(View.VISIBLE);
            holder.secondRow.setText(temp);
        }

        // Per-event hideeventtimes and hideeventdate properties override the root item settings,
        // which default to false; HideEventDayOfWeek defaults to true.
        boolean hideEventTimes = row.getItemExtraPropertyBool("hideeventtimes",
                SettingsManager.getBooleanSetting(this.getRootId(), "hideeventtimes", false));
        boolean hideEventDate = row.getItemExtraPropertyBool("hideeventdate",
                SettingsManager.getBooleanSetting(this.getRootId(), "hideeventdate", false));
        boolean hideEventDayOfWeek = SettingsManager.getBooleanSetting(this.getRootId(), "HideEventDayOfWeek", true);

        // In calendar view and daily tabs only the time is shown, or nothing when times are
        // hidden.
        if (isInCalendarView || isDailyTabs) {
            if (!hideEventTimes)
                temp = getTimeString(row);
            else
                temp = null;
        } else {
            // With the day of week hidden the text is date plus time, time only, date only or
            // nothing; for a short date D and a time 9:00 it is "D 9:00".
            if (hideEventDayOfWeek) {
                if (!hideEventDate && !hideEventTimes) {
                    temp = row.getShortStartDateString() + " " + getTimeString(row);
                } else if (!hideEventTimes) {
                    temp = getTimeString(row);
                } else if (!hideEventDate) {
                    temp = row.getShortStartDateString();
                } else {
                    temp = null;
                }
            } else {
                // Day-of-week mode: showDate is the short date cut at its last comma, so the short
                // date must contain one.
                SimpleDateFormat sdf = new SimpleDateFormat("EEEE"); // the full day of the week
                String showDate = row.getShortStartDateString();
                showDate = showDate.substring(0, showDate.lastIndexOf(","));

                // The abbreviated day name (such as Mon) is used when date and time are both
                // shown; every other combination keeps the full name (such as Monday).
                if (!hideEventDate && !hideEventTimes)
                    sdf = new SimpleDateFormat("EEE"); // the day of the week abbreviated


                // The four branches cover every combination of the two hide flags, so temp is
                // always set here.
                if (!hideEventDate && !hideEventTimes) {
                    // Show Event Day, Date and Time in Short Format
                    temp = sdf.format(row.getStartDate()) + ", " + showDate + ", " + getTimeString(row);
                } else if (hideEventDate && hideEventTimes) {
                    // Show Event Day with Full Format
                    temp = sdf.format(row.getStartDate());
                } else if (hideEventTimes) {
                    // Show Event Day and Date in Short Format
                    temp = sdf.format(row.getStartDate()) + ", " + showDate;
                } else if (hideEventDate) {
                    // Show Event Day with Full Format and Time Short Format
                    temp = sdf.format(row.getStartDate()) + ", " + getTimeString(row);
                }
            }
        }

        // An empty result hides the row, and a non-empty result shows it again.
        if (!Utils.isNullOrEmpty(temp)) {
            holder.optionalThirdRow.setVisibility(View.VISIBLE);
            holder.optionalThirdRow.setText(temp);
        }
        else
            holder.optionalThirdRow.setVisibility(View.GONE);
    }

    /**
     * Builds the start time text, converted to 24-hour form when the device uses it, replaced by
     * the all-day label for long events, and extended with " - end" when ShowEventEndTimes is on.
     * With start and end strings 02:00 PM and 03:30 PM on a 24-hour device this gives "14:00 -
     * 15:30".
     */
    public static String getTimeString(Event row) {
        String timeString = row.getStartTimeString();

        boolean is24Hours = DateFormat.is24HourFormat(LibraryApplication.context);

        if (is24Hours)
        {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(row.getStartDate().getTime());

            timeString = get24HourFormat(cal, timeString);
        }

        boolean showEventDuration = LibraryApplication.getAppDomainSettingBoolean("ShowEventEndTimes", false);

        // The all-day check runs after the conversion and replaces the whole string, so all-day
        // events show no times.
        if (row.getEventLength() >= ALL_DAY_MIN_LENGTH_MILLIS)
        {
            timeString = LibraryApplication.context.getString(R.string.all_day_text);
        }
        else if (showEventDuration)
        {
            String timeStringEnd = row.getEndTimeString();

            // The end time is appended only when it differs from the start. The comparison uses
            // the unconverted start time, so both strings are in the same format.
            if (!timeStringEnd.equalsIgnoreCase(row.getStartTimeString()))
            {
                if (is24Hours)
                {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(row.getEndDate().getTime());

                    timeString += " - " + get24HourFormat(cal, timeStringEnd);
                }
                else
                {
                    timeString += " - " + timeStringEnd;
                }
            }
        }

        return timeString;
    }

    /**
     * Reformats an "hh:mm a" string as H:mm: "02:05 PM" gives "14:05" and "09:05 AM" gives "9:05",
     * with the hour unpadded and the minute padded to two digits. The calendar's time is replaced
     * by the parsed value, and a string that does not parse is returned unchanged.
     */
    private static String get24HourFormat(Calendar cal, String oldTimeString)
    {
        String updatedTimeString = oldTimeString;

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");

        try
        {
            Date timeDate = sdf.parse(updatedTimeString);

            cal.setTimeInMillis(timeDate.getTime());

            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);

            String minuteFormatted = String.format("%02d", minute);

            updatedTimeString = hour+":"+minuteFormatted;
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return updatedTimeString;
    }

    /**
     * Returns the location name only when the show_locations_on_events resource flag is true,
     * otherwise null.
     */
    protected String getThirdRowText(Event row)
    {
        boolean showLocation = this.ctx.getResources().getBoolean(R.bool.show_locations_on_events);
        String optionalThirdRowText = null;

        if (showLocation && row.getLocationName() != null)
            optionalThirdRowText = row.getLocationName();

        return optionalThirdRowText;
    }

    /**
     * Marks the event expired when its end date is before now; with no end date, or an end date
     * not before now, it is marked not expired. The row is changed in place and returned.
     */
    protected Event setEventExpired(Event row) {
        Calendar local = new GregorianCalendar();
        // now is the local wall-clock reading stored as a GMT time: at 14:00 local in a UTC+2 zone
        // it is 14:00 GMT, two hours after the real instant, so end dates are compared as
        // wall-clock times in GMT.
        Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("gmt"));
        cal.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH), local.get(Calendar.HOUR_OF_DAY),
                local.get(Calendar.MINUTE), local.get(Calendar.SECOND));

        Date now = cal.getTime();

        if (row.getEndDate() != null && row.getEndDate().before(now))
            row.setExpired(true);
        else
            row.setExpired(false);

        return row;
    }

    @SuppressLint("NewApi")
    protected void setupNonEvent(final EventViewHolder holder) {
        holder.icon.setImageDrawable(null);

        holder.nextarrow.setBackgroundDrawable(null);
        holder.nextarrow.setButtonDrawable(null);
        holder.secondRow.setText(null);
        holder.bottomRow.setText(null);

        if (holder.optionalThirdRow != null)
            holder.optionalThirdRow.setText(null);

        holder.tv_empty.setVisibility(View.VISIBLE);
        holder.tv_empty.setText(LibraryApplication.context.getString(R.string.no_events_row));
        holder.ll.setBackground(null);
    }

    /**
     * itembar, when set, is applied to every row; otherwise the formatter picks the background for
     * the row, which is null for the 'more events' cell.
     */
    protected void setBackground(Item row, View layout) {
        if (this.itembar != null)
            DrawableWrapper.setBackgroundDrawable(layout, this.itembar);
        else
            getFormatter().setBackground(row, layout);
    }

    /**
     * Hook for subclasses; here every row is treated as a regular schedule row.
     */
    public void setupScheduleRow(final int position, View convertView, final Event row, final EventViewHolder holder) {
        // this is a regular schedule row
        setupRegularScheduleRow(row, position, convertView, holder);
    }

    /**
     * Shows the my-schedule toggle arrow at the end of the row, or the separate set-alarm button
     * when that setting is enabled.
     */
    protected void setupRegularScheduleRow(final Event row, final int position, View convertView, final EventViewHolder holder) {
        Log.d(TAG, "setupRegularScheduleRow");
        // Without the separate alarm button, the row end shows the check-arrow image, whose
        // selected state follows the event's My Schedule membership.
        boolean hasSetAlarmButton = SettingsManager.getBooleanSetting(this.getRootId(), "SeparateSetAlarm", false);

        if (!hasSetAlarmButton) {
            boolean inMySchedule = row.getMySchedule();
            // Glide shows the check-arrow selector as the placeholder for the empty model,
            // replacing whatever image a recycled view still held.
            Glide.with(ctx).load("").placeholder(R.drawable.event_checkarrow_selector).into(holder.nextarrow_image);

            holder.nextarrow.setBackgroundDrawable(null);
            holder.nextarrow.setVisibility(View.VISIBLE);
            holder.nextarrow_image.setVisibility(View.VISIBLE);

            if (inMySchedule) {
                holder.nextarrow.setChecked(true);
                holder.nextarrow.setVisibility(View.GONE);
                holder.nextarrow_image.setVisibility(View.VISIBLE);
                holder.nextarrow_image.setSelected(true);
            }
            else if (!row.isGrouped()) {
                holder.nextarrow.setChecked(false);
                holder.nextarrow.setVisibility(View.GONE);
                holder.nextarrow_image.setVisibility(View.VISIBLE);
                holder.nextarrow_image.setSelected(false);
            }

            // Grouped rows get no toggle listener, and any listener left on a recycled view is
            // removed.
            if (!row.isGrouped()) {
                holder.nextarrow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "toggle schedule:" + position);
                        // The toggle is flipped locally, and the delegate receives the row
                        // position with false as the new state whatever the toggle's checked state
                        // is.
                        holder.nextarrow.toggle();
                        toggleDelegate.changeMyScheduleState(position, false);
                        // Each toggle tap is also logged to analytics under the app name.
                        analyticsManager.logEvent(
                            LibraryApplication.context.getResources().getString(R.string.app_name),
                            "Messages_NavigateApp");
                    }
                });
            }
            else {
                holder.nextarrow.setOnClickListener(null);
            }
        }
        else {
            // With the separate alarm button, the toggle and arrow are hidden and their listener
            // removed, leaving the alarm button as the only action at the row end.
            holder.nextarrow.setVisibility(View.GONE);
            holder.nextarrow_image.setVisibility(View.GONE);
            holder.nextarrow.setOnClickListener(null);
            holder.alarm.setVisibility(View.VISIBLE);

            setupSeparateSetAlarmButton(row, convertView, holder);
        }
    }

    /**
     * Styles the alarm button from settings given as "r,g,b,a" strings (defaults: white button,
     * light grey inner area, white text, black divider) and wires it to add the event to an
     * external calendar.
     */
    protected void setupSeparateSetAlarmButton(final Event row, View convertView, EventViewHolder holder)
    {
        boolean hasSetAlarmButton = SettingsManager.getBooleanSetting(this.getRootId(), "SeparateSetAlarm", false);

        if (hasSetAlarmButton) {
            holder.alarm.setVisibility(View.VISIBLE);

            // to set bg color of set alarm button
            String tempColor = SettingsManager.getStringSetting(this.getRootId(), "buttoncolor", "255,255,255,1.0");
            // Each color is paired with ColorService's darker variant as the second state color.
            this.getFormatter().setBackgroundColor(holder.alarm, ColorService.getColorInt(tempColor), ColorService.getDarkerColor(tempColor));

            // to set bg color of alarm button empty space
            tempColor = SettingsManager.getStringSetting(this.getRootId(), "buttonpressedcolor", "200,200,200,1.0");
            LinearLayout inLl = (LinearLayout) convertView.findViewById(R.id.alarm_inside_button);
            this.getFormatter().setBackgroundColor(inLl, ColorService.getColorInt(tempColor), ColorService.getDarkerColor(tempColor));

            // to set text in set alarm
            TextView textAlarm = (TextView) convertView.findViewById(R.id.alarm_text);
            // The button label falls back to the event_alarm string resource when
            // seteventalarmtext is not set.
            String tempText = SettingsManager.getStringSetting(this.getRootId(), "seteventalarmtext",
                mActivity.getString(R.string.event_alarm));
            textAlarm.setText(tempText);

            tempColor = SettingsManager.getStringSetting(this.getRootId(), "buttonpressedtextcolor", "255,255,255,1.0");
            textAlarm.setTextColor(ColorService.getColorInt(tempColor));

            // to set separator color in middle two button.
            tempColor = SettingsManager.getStringSetting(this.getRootId(), "separatorColor", "0,0,0,1.0");
            ImageView separator = (ImageView) convertView.findViewById(R.id.alarm_divider);
            separator.setBackgroundColor(ColorService.getColorInt(tempColor));
            separator.setVisibility(View.VISIBLE);

            final Event mRow = row;
            holder.alarm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // eventSvc must have been injected by the time the button is tapped.
                    eventSvc.handleExternalCalendarAdd(mActivity, mRow);
                }
            });
        }
    }

    /**
     * Puts the location name, not a time, into bottomRow.
     */
    public void setEventTimeText(EventViewHolder holder, Event row) {
        holder.bottomRow.setText(row.getLocationName());
    }

    /**
     * Shows the streaming error dialog; with setCancelable(false) it closes only through OK, not
     * through back or an outside tap.
     */
    protected void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getResources().getString(R.string.soundcloud_error_title));
        builder.setMessage(this.activity.getResources().getString(R.string.soundcloud_error_message));
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Scans the services reported by ActivityManager and matches on the fully qualified class
     * name; Integer.MAX_VALUE asks for the whole list.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass, Activity activity) {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Reads hideeventtitle from the row's item, then from the root item (only when the row's item
     * exists), then from the app-domain settings; the first non-null value decides, and only
     * "true" in any case hides the title. An item value of "false" keeps the title even when the
     * app setting is true.
     */
    protected boolean isHideEventTitle(Event row){
        boolean hideEventTitle = false;
        Item rowItem = null;
        int itemId = row.getItemId();
        String hideEventTitleString = null;
        rowItem = ItemManager.getItemForId(itemId);

        if(rowItem != null){
            hideEventTitleString= rowItem.getItemExtraProperty("hideeventtitle");
        }

        if(hideEventTitleString == null && rowItem != null){
            Item currentItem = this.getRootItem();
            if(currentItem != null){
                hideEventTitleString = currentItem.getItemExtraProperty("hideeventtitle");
            }
        }

        if(hideEventTitleString == null){
            hideEventTitleString = LibraryApplication.getAppDomainSetting("hideeventtitle");
        }

        if(!Utils.isNullOrEmpty(hideEventTitleString))
            hideEventTitle = hideEventTitleString.equalsIgnoreCase("true");

        return hideEventTitle;
    }

    /**
     * Downloads Spotify track JSON on a background thread, then on the main thread stores the
     * preview details in the shared preferences and starts the audio service on the preview URL.
     */
    protected class DownloadSpotifyTrackInfoTask extends AsyncTask<String, Void, String> {
        /**
         * The row's item ID and bare track ID, saved with the preview so the next tap on the same
         * row can match it.
         */
        private int itemId;
        private String spotifyTrackId;

        public DownloadSpotifyTrackInfoTask(int itemId, String spotifyTrackId) {
            this.itemId = itemId;
            this.spotifyTrackId = spotifyTrackId;
        }

        @Override
        protected String doInBackground(String... url) {
            Log.d(TAG, "DownloadSpotifyTrackInfoTask url=" + url[0]);
            String data = null;
            try {
                // An IOException or a non-200 response yields null, which onPostExecute treats as
                // nothing to play.
                data = downloadUrl(url[0]);
            } catch (IOException e) { }
            return data;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d(TAG, "onPostExecute result: " + result);
            // Cleared first so even a failed download lets the icon be tapped again.
            isServiceStarted = false;

            if (!Utils.isNullOrEmpty(result)) {
                String preview_url = "";
                String title = "";
                String album = "";
                String durationms = "";
                JSONArray imagesJsonArray = null;
                // Fields are read in order; a JSONException stops parsing and leaves every later
                // field at its empty default.
                try {
                    JSONObject jsonObj = new JSONObject(result);

                    String uri = jsonObj.getString("uri");
                    Log.d(TAG, "uri = " + uri);

                    JSONObject albumObj = jsonObj.getJSONObject("album");

                    durationms = jsonObj.getString("duration_ms");
                    Log.d(TAG, "duration_ms = " + durationms);
                    preview_url = jsonObj.getString("preview_url");

                    // track name, stored as the album
                    album = jsonObj.getString("name");

                    // image url array string
                    imagesJsonArray = albumObj.getJSONArray("images");

                    // artist name
                    JSONArray artistJsonArray = albumObj.getJSONArray("artists");
                    // The first artist listed under the album becomes the player title.
                    JSONObject artistObjZero = (JSONObject) artistJsonArray.get(0);
                    title = artistObjZero.getString("name");

                    // This loop only logs the image URLs; the first one is saved further down.
                    for (int i = 0; i < imagesJsonArray.length(); i++) {
                        JSONObject imageObj = (JSONObject) imagesJsonArray.get(i);
                        Log.d(TAG, "imageUrl = " + imageObj.getString("url"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SharedPreferences mPrefs = mActivity.getSharedPreferences(PREFS_SOUND_CLOUD, Context.MODE_PRIVATE);
                SharedPreferences.Editor prefsEditor = mPrefs.edit();

                // save album first image url
                if (imagesJsonArray != null && imagesJsonArray.length() > 0) {
                    try {
                        JSONObject imageObj = (JSONObject) imagesJsonArray.get(0);
                        prefsEditor.putString("PREFS_SPOTIFY_PLAYER_IMAGE_URL", imageObj.getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // clear any stored SoundCloud track
                prefsEditor.putString("Track", null);
                // These Spotify keys are written in the same commit that clears the SoundCloud
                // Track.
                prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_URL", preview_url);
                // duration_ms is stored as a long, so it must hold a numeric string.
                prefsEditor.putLong("PREFS_SPOTIFY_PLAYER_TRACK_DURATION", Long.parseLong(durationms));
                prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TITLE", title);
                prefsEditor.putString("PREFS_SPOTIFY_PLAYER_ALBUM", album);
                prefsEditor.putInt("PREFS_SPOTIFY_PLAYER_ITEM_ID", itemId);
                prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_ID", spotifyTrackId);

                // The two show flags switch the player from SoundCloud to Spotify.
                prefsEditor.putBoolean("PREFS_SHOW_SPOTIFY_PLAYER", true);
                prefsEditor.putBoolean(PREFS_SHOW_SOUND_CLOUD_PLAYER, false);

                prefsEditor.commit();

                // Start service and open preview screen
                final Intent spotifyService = new Intent(mActivity, BackgroundAudioService.class);
                spotifyService.putExtra("INTENT_EXTRA_URL", preview_url);
                // Uses startForegroundService on API 26 and later and a plain startService on
                // older versions.
                ContextCompat.startForegroundService(mActivity, spotifyService);

                mActivity.invalidateOptionsMenu();
            }
        }

        /**
         * Sends a GET and returns the body as a string, or null for any status other than 200; the
         * input stream is closed in finally whether reading succeeds or throws.
         */
        private String downloadUrl(String url) throws IOException {
            InputStream is = null;
            try {
                URL ur = new URL(url);
                HttpURLConnection conn = (HttpURLConnection) ur.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoInput(true);

                conn.connect();

                int response = conn.getResponseCode();

                if (response != HttpURLConnection.HTTP_OK)
                    return null;

                is = conn.getInputStream();

                return fromStream(is);
            } finally {
                if (is != null)
                    is.close();
            }
        }

        /**
         * Joins the lines without separators and decodes them with the platform default charset.
         */
        private String fromStream(InputStream is) throws IOException {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null)
                sb.append(line);
            return sb.toString();
        }
    }
}
