package com.zenvevia.amp.lib.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.DropinButton.DropinButtonFragment;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.locations.LocationsActivity;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.schedule.Event;
import com.zenvevia.amp.lib.schedule.EventActivity;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.soundcloud.BackgroundAudioService;
import com.zenvevia.amp.lib.soundcloud.SCService;
import com.zenvevia.amp.lib.soundcloud.SoundCloud;
import com.zenvevia.amp.lib.soundcloud.SoundCloudPlayerActivity;
import com.zenvevia.amp.lib.soundcloud.Track;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tmm.android.rssreader.reader.RssReader;
import com.tmm.android.rssreader.util.Article;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MixedMenuFragment extends AbstractMenuFragment {

    public static final String EXTRA_FROM_MIXED_MENU = "fromMixedMenu";
    public static final String EXTRA_SCHEDULEVIEW_ID = "scheduleviewid";
    public static final String OVERRIDE_EVENTS_SELECTION_BEHAVIOR_IEP = "overrideeventselectionbehavior";
    public static final String PREFS_NAME = "CacheMaps";
    private static final String TAG = "Head-MixedMenuFragment";
    
    @Inject
    protected EventService eventService;
    @Inject
    protected NavigationManager navManager;
    protected LinearLayout innerContainer;
    protected boolean isServiceStarted;

    // Common to all configurable View types
    private int tileWidth = 0;
    private int tileWidth2 = 0;
    protected int bannerWidth = 0;
    protected int bannerHeight = 90;
    
    public List<String> urls = new ArrayList<>();
    public List<String> gridUrls = new ArrayList<>();
    public List<String> bannerUrls = new ArrayList<>();
    public List<String> bannerUrls1 = new ArrayList<>();
    boolean populated = false;
    protected Item eventReminderItem = null;
    ArrayList<Event> myEvents = new ArrayList<>();

    // Banner settings read from the item's extra properties
    protected class BannerIeps{
    	int bannerHeight = 48;
    	int bannerSpacing = 0;
    	int bannerTitleBackgroundColor = 0;
    	int bannerTitleColor = 0;
        String bannerTitleLocation = "bottom";
        String bannerTitleJustification = "center";
        int bannerTitleBackgroundHeight = 48;
        String subTitle = null;
        
        public BannerIeps(Item banner){
        	String tSpacing = banner.getItemExtraProperty("bannerspacing");
        	bannerSpacing = fromString(tSpacing);
        	String tBkgColor = banner.getItemExtraProperty("bannertitlebackgroundcolor");
        	if (tBkgColor != null){
        		bannerTitleBackgroundColor = ColorService.getColorInt(tBkgColor);
        	}
        	String tTextColor = banner.getItemExtraProperty("bannertitlecolor");
        	if (tTextColor != null){
        		bannerTitleColor = ColorService.getColorInt(tTextColor);
        	}
        	bannerTitleLocation = banner.getItemExtraProperty("bannertitlelocation");
        	if (bannerTitleLocation == null){
        		bannerTitleLocation = "bottom";
        	}
        	bannerTitleJustification = banner.getItemExtraProperty("childrentitlejustification");
        	if (bannerTitleJustification == null){
        		bannerTitleJustification = "center"; 
        	}
        	subTitle = banner.getItemExtraProperty("subtitle");
        	String tHeight = banner.getItemExtraProperty("bannerTitleBackgroundHeight");
        	bannerTitleBackgroundHeight = fromString(tHeight);
        	if (bannerTitleBackgroundHeight == 0){
        		bannerTitleBackgroundHeight = 88;
        	} else {
                bannerTitleBackgroundHeight = (int) PxConverter.convertDpToPixel(bannerTitleBackgroundHeight);
        	}
        	String tBannerHeight = banner.getItemExtraProperty("bannerHeight");
        	bannerHeight = fromString(tBannerHeight);
        	if (bannerHeight == 0){
        		bannerHeight = 88;
        	} else {
        		bannerHeight = (int) PxConverter.convertDpToPixel(bannerHeight);
        	}
        }
    }

	// Tile settings read from the item's extra properties
    protected class TileIeps{
    	public int tileHeight = 0;
    	int tileSpacing = 0; 
    	int tileTitleBackgroundColor = 0;
    	int tileTitleColor = 0;
        String tileTitleLocation = "bottom";
        String tileTitleJustification = "center";
        int tileTitleBackgroundHeight = 48;
        String subTitle = null;
        
        public TileIeps(Item tile){
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int actualScreenWidth = size.x;
            int assumedScreenWidth = (int) PxConverter.convertDpToPixel(ASSUMED_SCREEN_WIDTH_FROM_IOS);
        	
        	String tSpacing = tile.getItemExtraProperty("tilespacing");
        	tileSpacing = fromString(tSpacing);
        	String tBkgColor = tile.getItemExtraProperty("tiletitlebackgroundcolor");
        	if (tBkgColor != null){
        		tileTitleBackgroundColor = ColorService.getColorInt(tBkgColor);
        	}
        	String tTextColor = tile.getItemExtraProperty("tiletitlecolor");
        	if (tTextColor != null){
        		tileTitleColor = ColorService.getColorInt(tTextColor);
        	}
        	tileTitleLocation = tile.getItemExtraProperty("tiletitlelocation");
        	if (tileTitleLocation == null){
        		tileTitleLocation = "bottom";
        	}
        	tileTitleJustification = tile.getItemExtraProperty("childrentitlejustification");
        	if (tileTitleJustification == null){
        		tileTitleJustification = "center"; 
        	}
        	subTitle = tile.getItemExtraProperty("subtitle");
        	String tHeight = tile.getItemExtraProperty("TileTitleBackgroundHeight");
        	tileTitleBackgroundHeight = fromString(tHeight);
        	if (tileTitleBackgroundHeight == 0){
        		tileTitleBackgroundHeight = (int) PxConverter.convertDpToPixel(48);
        	} else {
        		tileTitleBackgroundHeight = (int) PxConverter.convertDpToPixel(tileTitleBackgroundHeight);
        	}
        	String tTitleHeight = tile.getItemExtraProperty("TileHeight");
        	tileHeight = fromString(tTitleHeight);
			if ( tileHeight > 0) {
				if ( actualScreenWidth > assumedScreenWidth) {
					// If Android screen is larger, expand tile width and height
					float widthScale = actualScreenWidth / (float) assumedScreenWidth;
					tileHeight = (int) ( (float) tileHeight *  widthScale);
				}
				// Convert dp to pixels
				tileHeight = (int) PxConverter.convertDpToPixel(tileHeight);
			}
        }
    }
    
    
    protected class DownloadSpotifyTrackInfoTask extends AsyncTask<String, Void, String> {
        private int itemId;
        private String spotifyTrackId;

        DownloadSpotifyTrackInfoTask(int itemId, String spotifyTrackId) {
            this.itemId = itemId;
            this.spotifyTrackId = spotifyTrackId;
        }

        @Override
        protected String doInBackground(String... urls) {
            Log.d(TAG, "DownloadSpotifyTrackInfoTask url=" + urls[0]);
            String s = null;
            try {
                s = downloadUrl(urls[0]);
            } catch (IOException e) {
            }
            return s;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d(TAG, "onPostExecute result: " + result);
            if (getActivity() != null && !getActivity().isFinishing()) {
                isServiceStarted = false;
                if (!Utils.isNullOrEmpty(result)) {
                    JSONArray imagesJsonArray = null;
                    String preview_url = "", title = "", album = "", duration_ms = "";

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String uri = jsonObject.getString("uri");
                        Log.d(TAG, "uri = " + uri);
                        JSONObject albumJsonObj = jsonObject.getJSONObject("album");

                        duration_ms = jsonObject.getString("duration_ms");
                        Log.d(TAG, "duration_ms = " + duration_ms);
                        preview_url = jsonObject.getString("preview_url");
                        album = jsonObject.getString("name");
                        imagesJsonArray = albumJsonObj.getJSONArray("images");
                        JSONArray artistJsonArray = albumJsonObj.getJSONArray("artists");
                        JSONObject artistJsonObj = (JSONObject) artistJsonArray.get(0);
                        title = artistJsonObj.getString("name");
                        for (int i = 0; i < imagesJsonArray.length(); i++) {
                            JSONObject imageObj = (JSONObject) imagesJsonArray.get(i);
                            Log.d(TAG, "imageUrl = " + imageObj.getString("url"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    SharedPreferences mPrefs = getActivity().getSharedPreferences("PREFS_SOUND_CLOUD", Context.MODE_PRIVATE);
                    SharedPreferences.Editor prefsEditor = mPrefs.edit();

                    if (imagesJsonArray != null && imagesJsonArray.length() > 0) {
                        try {
                            JSONObject imageObj = (JSONObject) imagesJsonArray.get(0);
                            prefsEditor.putString("PREFS_SPOTIFY_PLAYER_IMAGE_URL", imageObj.getString("url"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    prefsEditor.putString("Track", null);
                    prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_URL", preview_url);
                    prefsEditor.putLong("PREFS_SPOTIFY_PLAYER_TRACK_DURATION", Long.parseLong(duration_ms));
                    prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TITLE", title);
                    prefsEditor.putString("PREFS_SPOTIFY_PLAYER_ALBUM", album);
                    prefsEditor.putInt("PREFS_SPOTIFY_PLAYER_ITEM_ID", itemId);
                    prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_ID", spotifyTrackId);
                    prefsEditor.putBoolean("PREFS_SHOW_SPOTIFY_PLAYER", true);
                    prefsEditor.putBoolean("SoundCloudPlayer", false);
                    prefsEditor.commit();
                    Intent intent = new Intent(getActivity(), BackgroundAudioService.class);
                    intent.putExtra("INTENT_EXTRA_URL", preview_url);
                    ContextCompat.startForegroundService(getActivity(), intent);
                    getActivity().invalidateOptionsMenu();
                }

            }

        }


        private String downloadUrl(String preview_url) throws IOException {
            InputStream is = null;
            String contentAsString = null;
            try {
                URL url = new URL(preview_url);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.connect();
                int response = conn.getResponseCode();
                if (response == HttpURLConnection.HTTP_OK) {
                    is = conn.getInputStream();
                    contentAsString = fromStream(is);
                }
            } finally {
                if (is != null) {
                    is.close();
                }
            }
            return contentAsString;
        }

        private String fromStream(InputStream stream) throws IOException {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        }
    }

    
    protected class GetUpdatedRssFeedStatus extends AsyncTask<String, Void, Integer> {
    	private int itemId;
    	private long lastSeenRssFeed;
    	
    	public GetUpdatedRssFeedStatus(int id){
    		itemId = id;
    	}
		@Override
		protected void onPreExecute() {}

		@Override
		protected Integer doInBackground(String... params) {
			int count = 0;
			try {
				Intent intent = navManager.getIntentForItem(itemId);
				if (intent != null){
					String content = intent.getStringExtra("Content");
					if (!Utils.isNullOrEmpty(content)){
						List<Article> rssItems = new ArrayList<>();
						rssItems = RssReader.getLatestRssFeed(content, Integer.MAX_VALUE);
						Log.d(TAG, ""+rssItems.size());
						if (rssItems.size() > 0){
							SharedPreferences mPrefs = getActivity().getSharedPreferences("PREFS_RSS_FEED", Context.MODE_PRIVATE);
							lastSeenRssFeed = mPrefs.getLong("PREFS_RSS_FEED_LASTED_DATE", 0);
							for (int i = 0 ; i < rssItems.size() ; i++){
								String pubDate = rssItems.get(i).getPubDate();
								SimpleDateFormat inFormat = null;
								if (pubDate != null){
									if (pubDate.endsWith("Z")){
										inFormat = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss 'Z'", Locale.US);
										inFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
									} else if (pubDate.endsWith("GMT")){
										inFormat = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss 'GMT'", Locale.US);
										inFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
									} else if (pubDate.endsWith("CDT")){
										inFormat = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss 'CDT'", Locale.US);
										inFormat.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
									}
									if (inFormat != null){
										try {
											Date date = inFormat.parse(pubDate);
											if (date.getTime() > lastSeenRssFeed){
												count++;
											}
										} catch (ParseException e) {
											e.printStackTrace();
										}
									}
								}
							}
							Log.d(TAG, "total unread feeds="+count);
						}
					}
				}
			} catch (Exception e){
				count = 0;
			}
			return count;
		}
		
		protected void onPostExecute(Integer unreadCount){
			if ( getActivity() != null && !getActivity().isFinishing()) {
				try{
					Log.d(TAG+"-RssFeedStatus", "unreadCount="+unreadCount);
					rssFeedSetUnReadCountTV.setText(unreadCount.toString());
					String updatedStr = getResources().getString(R.string.updated_text);
					String todayStr = getResources().getString(R.string.today_text);
					if (lastSeenRssFeed > 0){
						int updatedAgo = getDifferenceInDays(lastSeenRssFeed, System.currentTimeMillis());
						if (updatedAgo <= 0){
							Log.d(TAG+"-RssFeedStatus", "if updatedAgo today");
							rssFeedUpdatedAgoTV.setText(updatedStr+ " " + todayStr+ "  ");
						} else {
							Log.d(TAG+"-RssFeedStatus", "updatedAgo days="+updatedAgo);
							String dayAgoStr = getResources().getString(R.string.days_ago_text);
							if (updatedAgo == 1){
								dayAgoStr = getResources().getString(R.string.day_ago_text);	
							}
							rssFeedUpdatedAgoTV.setText(updatedStr+ " " + updatedAgo + " " +dayAgoStr);	
						}
					} else {
						Log.d(TAG+"-RssFeedStatus", "else updatedAgo today");
						rssFeedUpdatedAgoTV.setText(updatedStr+ " " + todayStr + "  ");	
					}
				} catch (Exception e){
				}
			}
		}
	}

    public class ImageAdapter extends BaseAdapter{
        private ArrayList<String>itemName = new ArrayList<String>(); 
        private int mTileWidth = 0;
        private List <String>mUrls = new ArrayList<String>();
        private int mCount = 0;
    	private Context mContext;
    	private TileIeps tileProps;
    	private Item item;
    	
        public ImageAdapter(Context c, TileIeps tileConfig, ArrayList<String>itemName, Item mMItem, int mTileWidth, List <String> mUrls) {
            mContext = c;
            tileProps = tileConfig;
            this.item = mMItem;
            this.itemName = new ArrayList<String> (itemName);
            this.mTileWidth  = mTileWidth;
            this.mUrls = mUrls;
            Log.d("m&m", "imageadapter init");
        }

        public int getCount() {
        	mCount = mUrls.size();
        	return mUrls.size(); 
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
        	FrameLayout holder;
            if (convertView == null) {  
                holder = new FrameLayout(mContext);
                TextView tv = new TextView(mContext);
                configureTile(tv, tileProps, mTileWidth, itemName.get(position));
                ImageView  imageView = new ImageView(mContext);
				int height = mTileWidth;
				if (item.getItemExtraPropertyBool("UseFixedHeightTiles", false)) {
					if (tileProps.tileHeight > 0 ) {
						height = tileProps.tileHeight;
					}
				}

    			String imageUrl = mUrls.get(position);
				String imageName = ImageFinder.getImageName(imageUrl);
				imageName = imageName.trim();
				imageUrl = imageUrl.trim();
    			String md5FileName = ImageFinder.getMd5FileName(imageUrl, imageName);
    			String extendedUrl = ImageFinder.getExtendedUrl(LibraryApplication.context, mTileWidth, height, false, imageUrl);
				Object url=extendedUrl;
    			int resId = ImageFinder.getResourceId(md5FileName, imageName);
                UtilRequestProperty glideUrl = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
                if(glideUrl.callSubClass()){
                    Glide.with(LibraryApplication.context)
                            .load(resId != 0 ? resId : glideUrl.setRequestProperty(extendedUrl))
                            .centerCrop()
                            .override(mTileWidth, height).into(imageView);
                }else{
                    Glide.with(LibraryApplication.context)
                            .load(resId != 0 ? resId : url)
                            .centerCrop()
                            .override(mTileWidth, height).into(imageView);
                }

                /* (re)set the imageview's layoutparams */
                imageView.setLayoutParams(new GridView.LayoutParams(mTileWidth, GridView.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setPadding(tileProps.tileSpacing, tileProps.tileSpacing, tileProps.tileSpacing, tileProps.tileSpacing);
                holder.addView(imageView);
                holder.addView(tv);
                if (item.getName().equalsIgnoreCase("Bottom_Buttons") ) {
	                Log.d("m&m", "in imageadapter getView " + Integer.toString(position) + " " + Integer.toString(mCount) + " " + itemName.get(position) + " " + item.getName() + " " + mUrls.get(position));
                }
            } else {  // just reuse the convertView
                holder = (FrameLayout) convertView;
            }
            return holder;
        }
    }

    public class BannerAdapter extends BaseAdapter{
    	private List<String> itemName = new ArrayList<String>();
    	private List<String> theseUrls = new ArrayList<String>(); 
    	private int thisHeight = 0;
    	private int thisWidth = 0;
    	private Context mContext;
		BannerIeps localBanner;
    	
        public BannerAdapter(Context c, BannerIeps thisBanner, List<String>itemName, List<String> theseUrls, int width, int height) {
            mContext = c;
            localBanner = thisBanner;
            this.itemName = itemName;
            this.theseUrls = theseUrls;
            thisHeight = height;
            thisWidth = width;
        }

        public int getCount() {
        	return theseUrls.size(); 
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
        	FrameLayout holder;
            if (convertView == null) {  
                holder = new FrameLayout(mContext);
                TextView tv = new TextView(mContext);
                String itemNameStr = "";
                if (itemName.size() > 0) {
                	itemNameStr = itemName.get(position);
                }
                configureBanner(tv, localBanner, thisWidth, itemNameStr);
                final ImageView imageView = new ImageView(mContext);
                ImageFinder.getDrawable(theseUrls.get(position), new ImageFinder.DrawableLoadedListener() {

                    @Override
                    public void onDrawableLoaded(Drawable drawable) {
                        if (drawable != null) {
                            imageView.setImageDrawable(drawable);
                        }
                    }

                });

                /* (re)set the imageview's layoutparams */
                imageView.setLayoutParams(new GridView.LayoutParams(thisWidth, thisHeight));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(localBanner.bannerSpacing, localBanner.bannerSpacing, localBanner.bannerSpacing, localBanner.bannerSpacing);
                holder.addView(imageView);
                holder.addView(tv);
            } else {  // just reuse the convertView
                holder = (FrameLayout) convertView;
            }
            return holder;
        }
    }
    
	private int[] parseSearchPaths(ArrayList<String> paths){
		int[] temPaths = new int[paths.size()];
		int ctr = 0;
		for ( int i = 0; i < paths.size() ; i++){
			String[] components = paths.get(i).split("/");
			int root = Integer.parseInt(components[1]);
			if ( root == rootId){
				temPaths[ctr] = Integer.parseInt(components[2]);
				ctr++;
			}
		}
		return temPaths;
	}
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        ((HasActivityComponent) getActivity()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
        Log.d(TAG, ""+staticHeaderManager);
		bundle = savedInstanceState;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        localCopy = view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume(){
        Log.d(TAG+"-onResume():", "Entered");
		super.onResume();
		if (!populated){
			populateMixedMenu();
			populated = true;
		} else {
			if ( eventReminderItem != null) {
				eventReminderSetup(eventReminderItem, getActivity());
			}
			if (rssFeedItemId > 0) {
				try {
					new GetUpdatedRssFeedStatus(rssFeedItemId).execute();
				} catch (Exception e){
				}
			}
		}
    }
    
    View localCopy;
    Bundle bundle;
    
    protected void supportSchedule(Item mItem, String itemType) {
		
	}
    
    public static final int ASSUMED_SCREEN_WIDTH_FROM_IOS = 320;
    
    protected int rssFeedItemId;
    protected RelativeLayout rssFeedRL;
    private TextView rssFeedSetUnReadCountTV, rssFeedUpdatedAgoTV;
    
    protected void populateMixedMenu() {
        //setup list
        LinearLayout layout = (LinearLayout) getView().findViewById(R.id.list_container);
        
        innerContainer = (LinearLayout) getView().findViewById(R.id.menu_holder);

		ll_event_reminder = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.event_reminder, null);
		eventReminderNextEventLL = (LinearLayout) ll_event_reminder.findViewById(R.id.event_reminder_next_event_ll);
		eventReminderAddEventLayout = (RelativeLayout) ll_event_reminder.findViewById(R.id.event_reminder_middle_add_event_layout);
		eventReminderShowEventLayout = (RelativeLayout) ll_event_reminder.findViewById(R.id.event_reminder_middle_show_event_layout);
		eventReminderLocationLayout = (RelativeLayout) ll_event_reminder.findViewById(R.id.event_reminder_bottom_layout);
		eventReminderAddIV = (ImageView) ll_event_reminder.findViewById(R.id.event_reminder_add_iv);
		eventReminderAddEvent = (TextView) ll_event_reminder.findViewById(R.id.event_reminder_add_event_tv);
		eventReminderDateTV = (TextView) ll_event_reminder.findViewById(R.id.event_reminder_date_tv);
		eventReminderTimeTV= (TextView) ll_event_reminder.findViewById(R.id.event_reminder_time_tv);
		eventReminderTitleTV = (TextView) ll_event_reminder.findViewById(R.id.event_reminder_title_tv);
		eventReminderInfoIV = (ImageView) ll_event_reminder.findViewById(R.id.event_reminder_info_iv);
		eventReminderLocationTV = (TextView) ll_event_reminder.findViewById(R.id.event_reminder_location_tv);
		eventReminderNextEventIV = (ImageView) ll_event_reminder.findViewById(R.id.event_reminder_next_event_iv);

		rssFeedRL = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.mixedmenu_rss_feed, null);
		rssFeedSetUnReadCountTV = (TextView) rssFeedRL.findViewById(R.id.rss_unread_count_tv);
		rssFeedUpdatedAgoTV = (TextView) rssFeedRL.findViewById(R.id.rss_updated_tv);
		
		int counter = 0;
		ArrayList<String> searchPaths = new ArrayList<String>();

		List<Item> items = populateMenuItems(menuManager.menuId);

		for (Item mMItem : items) {
			setupMenuItem(mMItem);
			counter++;
		}
	}
    
	protected void setupMenuItem(Item mMItem){
        Item container = mMItem;
        String type = mMItem.getItemType();
		if (type == null) {
			type = " ";
		}

    //Event Reminder
    if (type.equalsIgnoreCase("eventreminder")) {
      LinearLayout eReminder = eventReminderSetup(mMItem, getActivity());
      eventReminderItem = mMItem;
      if ( eReminder != null) {
        addView(mMItem, eReminder);
      }
    } else if (type.equalsIgnoreCase("Button")){
      //DropinButton fragment
      LinearLayout dbfragmentContainer = new LinearLayout(getActivity());
      dbfragmentContainer.setOrientation(LinearLayout.VERTICAL);
      dbfragmentContainer.setId(R.id.uberdropinbutton);
      Bundle bdb = setDropinButtonArguments(mMItem);
      getFragmentManager().beginTransaction().add(dbfragmentContainer.getId(), DropinButtonFragment.newInstance("dropin button",
          bdb), "fragTAGdb").commit();

      addView(mMItem, dbfragmentContainer);

    } else if (type.equalsIgnoreCase("scheduleview")){
      String scheduleType = mMItem.getItemExtraProperty("scheduletype");
      if (scheduleType != null && !scheduleType.isEmpty()){
        LinearLayout fragmentContainer = new LinearLayout(getActivity());
        fragmentContainer.setOrientation(LinearLayout.VERTICAL);
        Intent intent = navManager.getIntentForItem(mMItem);
        if (intent != null){
          intent.putExtra(EXTRA_FROM_MIXED_MENU, true);
          intent.putExtra(EXTRA_SCHEDULEVIEW_ID, mMItem.getId());
          if (scheduleType.equalsIgnoreCase("dailytabs")){
            intent.putExtra("isTab", true);
          }
          Fragment fragment = navManager.getFragment(intent);

          fragmentContainer.setId(mMItem.getId());
          getFragmentManager().beginTransaction().add(fragmentContainer.getId(), fragment, fragment.getTag()).commit();

          addView(mMItem, fragmentContainer);
        }
      } else {
        //Schedule
        LinearLayout scheduleViewHolder = scheduleSetup(mMItem);
        if (scheduleViewHolder != null){
          addView(mMItem, scheduleViewHolder);
        }
      }
    } else if (type.equalsIgnoreCase("schedule")){
      supportSchedule(mMItem, type);


    } else if (type.equalsIgnoreCase("menu")) {
      //Header
      String menuType = mMItem.getItemExtraProperty("menutype");
      if (menuType == null){
        menuType = " ";
      }
      if (menuType.equalsIgnoreCase("list")){
        List<Item>items = populateMenuItems(mMItem.getId());
        if (items.size() != 0){
          Item first = items.get(0);
          if (first.getItemType().equalsIgnoreCase("header")){
            String hdrType = first.getItemExtraProperty("headertype");
            if (hdrType == null) {
              hdrType = " ";
            }
            if (hdrType.equalsIgnoreCase("rotatingimage")){
              addView(mMItem, getHeaderLayout(first));

            } else if (hdrType.equalsIgnoreCase("image")){
              FrameLayout fl = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.cell_image_header,null);
              headerFactory.setupImageHeader(getActivity(), fl, first);
              addView(mMItem, fl);

            } else if (hdrType.equalsIgnoreCase("countdown")){
              FrameLayout ll = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.countdown_header, null);
              headerFactory.setupCountdownHeader(getActivity(), ll, first);
              addView(mMItem, ll);

            } else{ //HTML
              WebView webview = new WebView(getActivity());
              webview = headerFactory.setupHtmlHeaderMM(getActivity(), webview, first);

              webview.setWebViewClient(new AmpWebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                  Log.i(TAG, "shouldOverrideUrlLoading onPageFinished() url=" + url);
                  boolean handled = true;
                  if (!Utils.isNullOrEmpty(url) &&
                      !url.equalsIgnoreCase("about:blank")) {
                    analyticsManager.logEvent(url, "WebView_ViewWebsite");
                  }
                  if (url.contains("share://")) {
                    String[] textNUrl = url.replaceFirst("share://", "").split("&");
                    String shareMessage = "";
                    String httpTxt = "";

                    for (int j = 0; j < textNUrl.length; j++) {
                      if (textNUrl[j].contains("text=")) {
                        String s = textNUrl[j].replaceFirst("text=", "");
                        try
                        {
                          shareMessage = URLDecoder.decode(s, "UTF-8");
                        } catch (Exception e) {}
                      }
                      else if (textNUrl[j].contains("url=")) {
                        String s = textNUrl[j].replaceFirst("url=", "");
                        try {
                          httpTxt = URLDecoder.decode(s, "UTF-8");
                        } catch (Exception e) {}
                      }
                    }
                    String shareText = shareMessage + "\n" + httpTxt;
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.putExtra("android.intent.extra.TEXT", shareText);
                    shareIntent.setType("text/plain");
                    MixedMenuFragment.this.startActivity(shareIntent);
                  }
                  else {
                    try {
                      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                      MixedMenuFragment.this.startActivity(intent);
                    } catch (Exception e) {
                      e.printStackTrace();
                      handled = super.shouldOverrideUrlLoading(view, url);
                    }
                  }
                  return handled;

                }
              }.init(getActivity(), null));
              addView(mMItem, webview);
            }
          }
        }


      } else if (menuType.equalsIgnoreCase("tile")){
        //Tile

        List<Item>items = populateMenuItems(mMItem.getId());

        TileIeps thisTile = new TileIeps(mMItem);
        List <String>tileUrls = new ArrayList<String>();
        ArrayList<String> itemName = new ArrayList<String>();
        for (Item eA : items) {
          String mUrl = eA.getImageUrl();
          tileUrls.add(mUrl);
          itemName.add(eA.getName());
        }

        //set tile size
        int width = LibraryApplication.getScreenWidth();
        String cols = mMItem.getItemExtraProperty("tilecolumncount");
        int numCols = 2;
        if (cols != null) {
          numCols = Integer.parseInt(cols);
        }
        int thisTileWidth = (int)((float)width/numCols);

        //set container size
        int len = items.size();
        int fullRows =  len / numCols;
        int partials = len % numCols;
        int partialRow = 0;
        if (partials > 0) {
          partialRow = 1;
        }
        int gridViewHeight;

        if ( mMItem.getItemExtraPropertyBool("UseFixedHeightTiles", false) && (thisTile.tileHeight > 0) ) {
          gridViewHeight = (fullRows + partialRow) * thisTile.tileHeight;
        } else {
          gridViewHeight = (fullRows + partialRow) * thisTileWidth;
        }

        GridView gridview = new GridView(getActivity());

        gridview.setLayoutParams(new GridView.LayoutParams(width, gridViewHeight));
        gridview.setNumColumns(numCols);
        ImageAdapter mAdapter = new ImageAdapter(getActivity(), thisTile, itemName, mMItem, thisTileWidth, tileUrls);
        gridview.setAdapter(mAdapter);
        addView(mMItem, gridview);
        Log.d(TAG, "add view called");

        //set handler
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            handleClick(position, items);
          }
        });

      } else if (menuType.equalsIgnoreCase("banner")) {
        //Banner

        List<Item>items = populateMenuItems(mMItem.getId());
        BannerIeps thisBanner = new BannerIeps(mMItem);

        ArrayList<String> itemName = new ArrayList<String>();
        boolean skip = false;

        for (int i=0; i<items.size(); i++) {
          Item item = items.get(i);
          String itemType = item.getItemType();
          if (!Utils.isNullOrEmpty(itemType)
              && itemType.equalsIgnoreCase("rssfeed")) {
            bannerHeight = (int) PxConverter.convertDpToPixel(90f);
            String ht = container.getItemExtraProperty("bannerheight");
            if (ht != null) {
              int iHt = Integer.parseInt(ht);
              float bHt = iHt;
              float fbHt = PxConverter.convertDpToPixel(bHt);
              bannerHeight = (int) fbHt;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rssFeedRL.setLayoutParams(layoutParams);

            addView(mMItem, rssFeedRL);

            try{
              new GetUpdatedRssFeedStatus(item.getId()).execute();
            } catch (Exception e){}

            rssFeedItemId = item.getId();

            skip = true;

            rssFeedRL.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                handleMItemClick(item, null);
              }
            });
          }
        }

        //proceed with other items if there are no rssfeeds
        if (!skip) {

          List <String>thisBannerUrls = new ArrayList<String>();
          for (Item eA : items) {
            String mUrl = eA.getImageUrl();
            thisBannerUrls.add(mUrl);
            itemName.add(eA.getName());
          }



          int mBannerWidth = LibraryApplication.getScreenWidth();
          String ht = container.getItemExtraProperty("bannerheight");
          int mBannerHeight =  (int) PxConverter.convertDpToPixel(90f);

          if (ht != null) {
            int iHt = Integer.parseInt(ht);
            float bHt = iHt;
            float fbHt = PxConverter.convertDpToPixel(bHt);
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int actualScreenWidth = size.x;
            int assumedScreenWidth = (int) PxConverter.convertDpToPixel(ASSUMED_SCREEN_WIDTH_FROM_IOS);
            if ( actualScreenWidth > assumedScreenWidth) {
              // If Android screen is larger, expand banner height
              float scale = (float) actualScreenWidth / assumedScreenWidth;
              mBannerHeight = (int) ( scale * fbHt);
            } else {
              mBannerHeight = (int) fbHt;
            }
          }

          GridView banner = new GridView(getActivity());

          int menuHeight = mBannerHeight * thisBannerUrls.size();
          banner.setLayoutParams(new GridView.LayoutParams(mBannerWidth, menuHeight));
          banner.setNumColumns(1);
          BannerAdapter mAdapterb = new BannerAdapter(getActivity(), thisBanner, itemName, thisBannerUrls, mBannerWidth, mBannerHeight);
          banner.setAdapter(mAdapterb);

          addView(mMItem, banner);

          //banner click handler
          banner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
              handleClick(position, items);
            }
          });
        }//end of skip banner item

      } /* end else banner */
    } else if (type.equalsIgnoreCase("streamingMedia")) {
      int rowHeight = SettingsManager.getIntegerSetting(mMItem.getItemExtraProps(), "rowheight", 90);
      rowHeight = (int) PxConverter.convertDpToPixel(rowHeight);

      final LinearLayout linearLayout = new LinearLayout(getActivity());
      linearLayout.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LibraryApplication.getScreenWidth(), rowHeight);
      linearLayout.setLayoutParams(layoutParam);

      TextView textView = new TextView(getActivity());
      textView.setGravity(Gravity.CENTER_VERTICAL);
      textView.setHeight(rowHeight);
      String imageUrl = mMItem.getImageUrl();
      if (!Utils.isNullOrEmpty(imageUrl)) {
        ImageView imageView = new ImageView(getActivity());
        LinearLayout.LayoutParams imageViewParms=new LinearLayout.LayoutParams(rowHeight, rowHeight);
        imageViewParms.gravity= Gravity.LEFT;
        imageView.setLayoutParams(imageViewParms);
        linearLayout.addView(imageView);

        UtilRequestProperty glideUrl = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
        if(glideUrl.callSubClass()){
          Glide.with(getActivity().getApplication())
              .load(glideUrl.setRequestProperty(imageUrl))
              .into(imageView);
        }else{
          Glide.with(getActivity().getApplication())
              .load(imageUrl)
              .into(imageView);
        }
      }

      String itemText = mMItem.getName();
      if(!Utils.isNullOrEmpty(itemText)){
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        textView.setPadding(20, 0, 0, 0);
        textView.setText(itemText);
        textView.setTextColor(Color.BLACK);
        linearLayout.addView(textView);
      }

      final String streamingMediaType = mMItem.getItemExtraProperty("StreamingMediaType");
      final String streamingMediaUrl = mMItem.getItemExtraProperty("StreamingMediaUrl");
      final String spotifyTrackId = mMItem.getItemExtraProperty("SpotifyTrackId");

      linearLayout.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          switch(event.getAction())
          {
            case MotionEvent.ACTION_DOWN:
              linearLayout.setBackgroundColor(adapter.getFormatter()
                  .getSelectedBkgColor(mMItem));
              break;
            case MotionEvent.ACTION_CANCEL:
              linearLayout.setBackgroundColor(Color.WHITE);
              break;
            default:
              break;
          }
          return false;
        }
      });

      linearLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          linearLayout.setBackgroundColor(Color.WHITE);
          if (!isServiceStarted) {
            isServiceStarted = true;
            String streamingMediaTypeLocal = "SoundCloud";
            if (!Utils.isNullOrEmpty(streamingMediaType)) {
              streamingMediaTypeLocal = streamingMediaType;
            }
            final SharedPreferences mPrefs = getActivity().getSharedPreferences("PREFS_SOUND_CLOUD", Context.MODE_PRIVATE);
            final Intent intent = new Intent(getActivity(), BackgroundAudioService.class);
            int trackId = -1;
            if (!Utils.isNullOrEmpty(streamingMediaUrl) && streamingMediaTypeLocal.equalsIgnoreCase("SoundCloud")) {
              try {
                trackId = Integer.parseInt(streamingMediaUrl.substring(streamingMediaUrl.lastIndexOf("/")+1));
              } catch (Exception e){}
              if (trackId == -1){
                isServiceStarted = false;
                ((MixedMenuActivity) getActivity()).showAlert(getActivity(),
                    getResources().getString(R.string.soundcloud_error_title),
                    getResources().getString(R.string.soundcloud_error_message));
              } else {
                if (MenuAdapter.isMyServiceRunning(BackgroundAudioService.class, getActivity())) {
                  isServiceStarted = false;
                  if (BackgroundAudioService.mMediaPlayer != null && BackgroundAudioService.mMediaPlayer.isPlaying()) {
                    if (mPrefs.getBoolean("PREFS_SHOW_SPOTIFY_PLAYER", false)) {
                      getActivity().stopService(intent);
                    }
                  }
                  Gson gson = new Gson();
                  String json = mPrefs.getString("Track", "");
                  Track track = gson.fromJson(json, Track.class);
                  if (track != null && track.getID() == trackId) {
                    Intent playerIntent = new Intent(MixedMenuFragment.this.getActivity(), SoundCloudPlayerActivity.class);
                    playerIntent.putExtra("INTENT_EXTRA_SHOWN_FROM_ITEM", menuManager.menuId);
                    MixedMenuFragment.this.getActivity().startActivity(playerIntent);
                    return;
                  } else if (track != null) {
                    getActivity().stopService(intent);
                  }
                }
                SCService scService = SoundCloud.getService();
                scService.getTrack(trackId, LibraryApplication.SOUND_CLOUD_CLIENT_ID, new Callback<Track>() {
                  @Override
                  public void success(Track track, Response response) {
                    isServiceStarted = false;
                    track.setItemId(menuManager.menuId);
                    SharedPreferences.Editor prefsEditor = mPrefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(track);
                    prefsEditor.putString("Track", json);
                    prefsEditor.putBoolean("SoundCloudPlayer", true);
                    prefsEditor.putBoolean("PREFS_SHOW_SPOTIFY_PLAYER", false);
                    prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_URL", null);
                    prefsEditor.putLong("PREFS_SPOTIFY_PLAYER_TRACK_DURATION", 0);
                    prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TITLE", null);
                    prefsEditor.putString("PREFS_SPOTIFY_PLAYER_ALBUM", null);
                    prefsEditor.putInt("PREFS_SPOTIFY_PLAYER_ITEM_ID", 0);
                    prefsEditor.putString("PREFS_SPOTIFY_PLAYER_TRACK_ID", null);
                    prefsEditor.putBoolean("PREFS_SHOW_SPOTIFY_PLAYER", false);
                    prefsEditor.commit();
                    intent.putExtra("INTENT_EXTRA_URL", track.getStreamURL() +
                        "?client_id=" + LibraryApplication.SOUND_CLOUD_CLIENT_ID);

                    ContextCompat.startForegroundService(getActivity(), intent);
                    getActivity().invalidateOptionsMenu();
                  }

                  @Override
                  public void failure(RetrofitError error) {
                    isServiceStarted = false;
                    ((MixedMenuActivity) getActivity()).showAlert(getActivity(),
                        getResources().getString(R.string.soundcloud_error_title),
                        getResources().getString(R.string.soundcloud_error_message));
                  }
                });
              }
            } else if (!Utils.isNullOrEmpty(spotifyTrackId) && streamingMediaTypeLocal.equalsIgnoreCase("Spotify")) {
              String spotifyTrackIdLocal = spotifyTrackId.replace("spotify:track:", "");
              if (MenuAdapter.isMyServiceRunning(BackgroundAudioService.class, getActivity())) {
                isServiceStarted = false;
                if (BackgroundAudioService.mMediaPlayer != null && BackgroundAudioService.mMediaPlayer.isPlaying()) {
                  if (mPrefs.getBoolean("SoundCloudPlayer", false)) {
                    getActivity().stopService(intent);
                  }
                }
                String spotifyTrackIdPrefs = mPrefs.getString("PREFS_SPOTIFY_PLAYER_TRACK_ID", "");
                if (!Utils.isNullOrEmpty(spotifyTrackIdPrefs) && spotifyTrackIdPrefs.equalsIgnoreCase(spotifyTrackIdLocal)) {
                  Intent playerIntent = new Intent(getActivity(), SoundCloudPlayerActivity.class);
                  playerIntent.putExtra("INTENT_EXTRA_SHOWN_FROM_ITEM", menuManager.menuId);
                  startActivity(playerIntent);
                  return;
                } else if (!Utils.isNullOrEmpty(spotifyTrackIdPrefs)){
                  getActivity().stopService(intent);
                }
              }
              new DownloadSpotifyTrackInfoTask(menuManager.menuId, spotifyTrackIdLocal).execute("https://api.spotify.com/v1/tracks/"+spotifyTrackIdLocal);
            } else if ((!Utils.isNullOrEmpty(spotifyTrackId) && !streamingMediaTypeLocal.equalsIgnoreCase("Spotify")) ||
                (!Utils.isNullOrEmpty(streamingMediaUrl) && !streamingMediaTypeLocal.equalsIgnoreCase("SoundCloud"))){
              isServiceStarted = false;
              ((MixedMenuActivity) getActivity()).showAlert(getActivity(),
                  getResources().getString(R.string.soundcloud_error_title),
                  getResources().getString(R.string.soundcloud_error_message));
            } else {
              isServiceStarted = false;
              ((MixedMenuActivity) getActivity()).showAlert(getActivity(),
                  getResources().getString(R.string.soundcloud_error_title),
                  getResources().getString(R.string.soundcloud_error_message));
            }
          }
        }
      });
      addView(mMItem, linearLayout);
    } /* end else other cases */
  }
    
    private int getDifferenceInDays(long milliSeconds1, long milliSeconds2) {
    	long periodSeconds = (milliSeconds2 - milliSeconds1) / 1000;
    	long elapsedDays = periodSeconds / 60 / 60 / 24;
	    System.out.println(String.format("%d months", elapsedDays / 30));
	    return (int) elapsedDays;
	}

	public void handleClick(int pos, List<Item> items) {
		Item localItem = items.get(pos);
		localItem.getId();
        handleMItemClick(localItem, null);
    }
    
    public void handleClick(Item item, Item scheduleItem) {
		handleMItemClick(item, scheduleItem);
	}
    
	@Override
    public void handleItemClick(long pos, int id) {

    }

    public void handleMItemClick(Item item, Item scheduleItem) {

        if (scheduleItem != null){
            String overrideeventselectionbehavior = scheduleItem.getItemExtraProperty(OVERRIDE_EVENTS_SELECTION_BEHAVIOR_IEP);
            if (overrideeventselectionbehavior != null && overrideeventselectionbehavior.equalsIgnoreCase("none")){
                return;
            }
            if (overrideeventselectionbehavior != null && overrideeventselectionbehavior.equalsIgnoreCase("location")){
                int landmarkId = LocationInfoManager.getLocationIdForEventId(item.getId());
                if (landmarkId <= 0){
                    landmarkId = LocationInfoManager.getLocationIdForId(item.getId());
                }
                int mapId = LocationInfoManager.getMapId(landmarkId);
                Intent intent = navManager.getIntentForItemId(mapId);
                if (intent != null){
                    intent.putExtra("LandmarkId", landmarkId);
                    intent.putExtra("LandmarkName", getArguments().getString("Name"));
                    startActivity(intent);
                    return;
                }
                Event event = (Event) item;
                intent = navManager.getIntentForItemId(item.getId());
                if (intent != null) {
                    intent.putExtra("EventId", event.getEventId());
                    intent.putExtra("Item", event);
                    intent.setClass(LibraryApplication.context, EventActivity.class);
                    startActivity(intent);
                }
                return;
            }
            if (overrideeventselectionbehavior != null) {
                if (overrideeventselectionbehavior.contains("internal://")) {
                    navManager.handleInternalLink(getActivity(), overrideeventselectionbehavior);
                    return;
                }
                if (overrideeventselectionbehavior.contains("settings://")) {
                    navManager.handleSettingsLink(getActivity(), overrideeventselectionbehavior);
                    return;
                }
            }

            if (overrideeventselectionbehavior != null && overrideeventselectionbehavior.equalsIgnoreCase("event")) {
                Event event = (Event) item;
                Intent intent = navManager.getIntentForItemId(item.getId());
                if (intent != null) {
                    intent.putExtra("EventId", event.getEventId());
                    intent.putExtra("Item", event);
                    intent.setClass(LibraryApplication.context, EventActivity.class);
                    startActivity(intent);
                }
                return;
            }
        }

        navManager.handleItemClickAndLoadActivity(getActivity(), getMapId(), item);
    }

    @Override
    public void onFinishedLoading(){
        super.onFinishedLoading();
    }


    private void setBackgroundColor(View layout, Item item)
			throws NumberFormatException {
		String bgColor = item.getItemExtraProperty("backgroundcolor");
		if (bgColor == null) {
			bgColor = LibraryApplication
					.getAppDomainSetting("backgroundcolor");
		}
		String[] colorArray = bgColor.split(",");
		int color = Color.argb(255, Integer.parseInt(colorArray[0]), Integer
				.parseInt(colorArray[1]), Integer.parseInt(colorArray[2]));
		layout.setBackgroundColor(color);
	}
    
	protected void showAll(){
        getAdapter().update(getMenuItems());
    }
    protected List<Item> subMenu;
    
    protected List<Item> getSubMenu(int start, int end) {
		Item firstItem = getMenuItems().get(0);
		boolean addHeader = false;
		if (firstItem.getItemType().equalsIgnoreCase("header")){
			addHeader = true;
		}
		List<Item> menu = new ArrayList<Item>(getMenuItems().subList(start, end));
		if (addHeader){
			menu.add(0, firstItem);
		}
		return menu;
	}
    
    private int fromString(String val){
    	int returnVal = 0;
    	if (!Utils.isNullOrEmpty(val)){
    		returnVal = Integer.parseInt(val);
    	}
    	return returnVal;
    }
    
    protected List<Integer> toList(int[] array) {
		List<Integer> list = new ArrayList<Integer>(array.length);
		for (int i = 0; i < array.length; i++) {
			list.add(array[i]);
		}
		return list;
	}

    @Override
    /** Returns the items to display in the menu by getting the Item(s)
     * from the ItemManager that correspond to the itemId passed. */
    public List<Item> populateMenuItems(int id) {
		Log.d(TAG + "-populateMenuItems():", "ENTER id=" + id);
		List<Item> list = null;
		ArrayList<String> searchPaths = LocationsActivity.getElementPaths();

		Item item = ItemManager.getItemForId(id);
		if (item.getItemType().equalsIgnoreCase("locationcategory")) {
			int[] subItems = parseSearchPaths(searchPaths);
			if (subItems != null) {
				list = ItemManager.getItemsForIds(toList(subItems));
			}
		} else {
			int[] subItems = getArguments().getIntArray("SubItems");
			if (subItems != null) {
				list = ItemManager.getItemsForIds(toList(subItems));
			} else {
				list = ItemManager.getMenuItems(id);
			}
		}
		return list;
	}
    
    public int getTitleHeight(Item item){
    	String titleHeightString = SettingsManager.getStringSetting(item.getItemExtraProps(), "tiletitlebackgroundheight");
    	int textHeight = 48;
    	if (titleHeightString != null && titleHeightString.trim().length() > 0){
    		try {
    			textHeight = Integer.parseInt(titleHeightString);
    		} catch (NumberFormatException e){
    			//swallow don't care just go with default
    		}
    	}
    	return (int) PxConverter.convertDpToPixel(textHeight);
    }
    
    public void configureTile(TextView t, TileIeps ieps, int height, String itemName){

		if (ieps.tileTitleLocation.contains("bottom")){
	        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
	        		FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
	        layoutParams.gravity = Gravity.BOTTOM;
	        t.setLayoutParams(layoutParams);
		}
		t.setBackgroundColor(ieps.tileTitleBackgroundColor);
		t.setTextColor(ieps.tileTitleColor);
        t.setText(itemName);
        t.setGravity(Gravity.CENTER);
        String justification = ieps.tileTitleJustification;
        if (justification.equalsIgnoreCase("left")){
        	t.setGravity(Gravity.LEFT);
        }
        if (justification.equalsIgnoreCase("right")){
        	t.setGravity(Gravity.RIGHT);
        }
        float pad = PxConverter.convertDpToPixel(2f);
    	int padInt = (int)pad; 
        t.setPadding(padInt, padInt, padInt, padInt);
    }
    
    public void configureBanner(TextView t, BannerIeps ieps, int height, String itemName){
		t.setBackgroundColor(ieps.bannerTitleBackgroundColor);
		t.setTextColor(ieps.bannerTitleColor);
        t.setText(itemName);
        t.setGravity(Gravity.CENTER);
        String justification = ieps.bannerTitleJustification;
        if (justification.equalsIgnoreCase("left")){
        	t.setGravity(Gravity.LEFT);
        }
        if (justification.equalsIgnoreCase("right")){
        	t.setGravity(Gravity.RIGHT);
        }
        float pad = PxConverter.convertDpToPixel(2f);
    	int padInt = (int)pad; 
        t.setPadding(padInt, padInt, padInt, padInt);
        t.setHeight(ieps.bannerTitleBackgroundHeight);
        
        if (ieps.bannerTitleLocation.contains("bottom")){
	        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
	        		bannerWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
	        layoutParams.gravity = Gravity.BOTTOM;
	        t.setLayoutParams(layoutParams);
    	}
    }
    
	private ImageView eventReminderAddIV, eventReminderInfoIV, eventReminderNextEventIV;
	private LinearLayout ll_event_reminder, eventReminderNextEventLL;
	private RelativeLayout eventReminderAddEventLayout, eventReminderShowEventLayout, eventReminderLocationLayout;
	private TextView eventReminderAddEvent, eventReminderDateTV, eventReminderTimeTV, eventReminderTitleTV;
	private TextView eventReminderLocationTV;
	    
    protected LinearLayout eventReminderSetup(Item item, Context erContext) {

		int EventReminderTitleBackgroundColor = ColorService.getColorInt(item
				.getItemExtraProperty("eventremindertitlebackgroundcolor"));
		int EventReminderTitleColor = ColorService.getColorInt(item
				.getItemExtraProperty("eventremindertitlecolor"));
		int EventReminderBackgroundColor = ColorService.getColorInt(LibraryApplication
				.getAppDomainSetting("cellbackgroundcolor"));
		String bool = item.getItemExtraProperty("hideeventdate");
		boolean hideEvent = false;
		if (bool != null && bool.equalsIgnoreCase("true")) {
			hideEvent = true;
		}

		String eventReminderTreeId = item
				.getItemExtraProperty("eventremindertreeid");
		int EventReminderTreeId = 0;
		if (eventReminderTreeId != null) {
			EventReminderTreeId = Integer.parseInt(eventReminderTreeId);
		}
		String EventReminderTitleJustification = item
				.getItemExtraProperty("eventremindertitlejustification");
		// TODO: implement use of remaining properties
		String eventReminderSubtitleColor = item
				.getItemExtraProperty("eventremindersubtitlecolor");
		if (eventReminderSubtitleColor == null) {
			eventReminderSubtitleColor = LibraryApplication
					.getAppDomainSetting("celltextcolor");
		}
		ColorService.getColorInt("eventReminderSubtitleColor");
		String EventReminderSubtitle = item
				.getItemExtraProperty("subtitle");
		String ht = item.getItemExtraProperty("EventReminderHeight");
		if (ht == null) {
			ht = LibraryApplication
					.getAppDomainSetting("rowheight");
		}
		int EventReminderHeight = Integer.parseInt(ht);
		EventReminderHeight = (int) PxConverter.convertDpToPixel(EventReminderHeight);
		bool = item.getItemExtraProperty("showeventendtimes");
		if (bool == null) {
			bool = LibraryApplication
					.getAppDomainSetting("showeventendtimes");
		}
		boolean showEndTimes = true;
		if (bool != null && bool.equalsIgnoreCase("false")) {
			showEndTimes = false;
		}
		bool = item.getItemExtraProperty("hideeventlocations");
		if (bool == null) {
			bool = LibraryApplication
					.getAppDomainSetting("hideeventlocations");
		}
		boolean showLocations = true;
		if (bool != null && bool.equalsIgnoreCase("true")) {
			showLocations = false;
		}
		
		if (EventReminderHeight > 0) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, EventReminderHeight);
			layoutParams.gravity = Gravity.CENTER;
			ll_event_reminder.setLayoutParams(layoutParams);
		}

		setBackgroundColor(ll_event_reminder, item);


		myEvents = eventService.getMyScheduleEvents();
		
		Event nextEvent = null;
		String EventReminderIcon = null;
		AmpLocation nextEventLocation = null;
		String nextLocation = "", nextStartTime = "", nextEndTime="", nextDate = "", title = getResources().getString(R.string.add_event_text);
		
		RelativeLayout relativeLayout;
		TextView textView;
		if (myEvents.size() != 0){
			long now = System.currentTimeMillis();
			long diff = now;
			nextEvent = myEvents.get(0);
			for (Event e: myEvents){
				long eTime = e.getStartDate().getTime();
				if (eTime > now) {
					long localDiff = eTime - now;
					if (localDiff < diff) {
						nextEvent = e;
						diff = localDiff;
					}
				}
			}
			if (nextEvent != null) {
				eventReminderAddEventLayout.setVisibility(View.GONE);
				eventReminderShowEventLayout.setVisibility(View.VISIBLE);
				relativeLayout = eventReminderShowEventLayout;
				textView = eventReminderTitleTV;
				EventReminderIcon = nextEvent.getImageUrl();
				nextEventLocation = nextEvent.getLocation();
				if (nextEventLocation != null){
					nextLocation = nextEventLocation.getName();
				}
				nextStartTime = nextEvent.getStartTimeString();
				nextEndTime = nextEvent.getEndTimeString();
				nextDate = nextEvent.getStartDateString();
				title = item.getName();
			} else {
				eventReminderAddEventLayout.setVisibility(View.VISIBLE);
				eventReminderShowEventLayout.setVisibility(View.GONE);
				relativeLayout = eventReminderAddEventLayout;
				textView = eventReminderAddEvent;
			}
		} else {
			eventReminderAddEventLayout.setVisibility(View.VISIBLE);
			eventReminderShowEventLayout.setVisibility(View.GONE);
			relativeLayout = eventReminderAddEventLayout;
			textView = eventReminderAddEvent;
		}	

		int imageParams = (int) PxConverter.convertDpToPixel(48f);
		Log.d(TAG, "imageParams="+imageParams);
		
		eventReminderNextEventLL.setBackgroundColor(EventReminderTitleBackgroundColor);
		textView.setTextColor(EventReminderTitleColor);
		textView.setText(title);

		if (EventReminderTitleJustification != null) {
			if (EventReminderTitleJustification.equalsIgnoreCase("center")) {
			}
			if (EventReminderTitleJustification.equalsIgnoreCase("right")) {
			}
		}
		eventReminderAddIV.setScaleType(ImageView.ScaleType.CENTER_CROP);
		eventReminderAddIV.setBackgroundColor(EventReminderBackgroundColor);
		int gravity = Gravity.CENTER_VERTICAL;

		int width = LibraryApplication.getScreenWidth() - EventReminderHeight;

		if (EventReminderIcon == null) {
			EventReminderIcon = item.getImageUrl();
		}
		String[] check = EventReminderIcon.split("/");
		if (check[check.length - 1].equalsIgnoreCase("spacer.gif")) {
			width = width + EventReminderHeight;
		} else {
			eventReminderAddIV.setVisibility(View.VISIBLE);
			UtilRequestProperty glideUrl = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
			if(glideUrl.callSubClass()){
				Glide.with(erContext)
						.load(glideUrl.setRequestProperty(EventReminderIcon))
						.override(imageParams, imageParams)
						.into(eventReminderAddIV);
			}else{
				Glide.with(erContext)
						.load(EventReminderIcon)
						.override(imageParams, imageParams)
						.into(eventReminderAddIV);
			}

		}
        
        String backgroundImagePathUrl = LibraryApplication.getAppDomainSetting("cellbackgroundimagepath");
        relativeLayout.setBackgroundColor(EventReminderBackgroundColor);

		String subTitleText = EventReminderSubtitle;
		if (nextEvent != null) {
			subTitleText = nextEvent.getName();
		}
        String hideTimeString = LibraryApplication.getAppDomainSetting("hideeventtimes");
        boolean hideEventTimes = false;
        if(!Utils.isNullOrEmpty(hideTimeString)){
            hideEventTimes = hideTimeString.equalsIgnoreCase("true");
        }

		eventReminderTitleTV.setText(subTitleText.toUpperCase());

		if ( nextEvent != null) {
			String time = "";
			
			if (showLocations && nextEventLocation != null) {
				eventReminderLocationLayout.setVisibility(View.VISIBLE);
				eventReminderLocationTV.setText(nextLocation);
			} else {
				eventReminderLocationLayout.setVisibility(View.GONE);
			}
			if (!hideEvent && !hideEventTimes) {                
				time = nextStartTime;
			}
			String date = nextDate;
			boolean endCheck = nextStartTime.equalsIgnoreCase(nextEndTime);
			if (showEndTimes && !endCheck && !hideEventTimes) {

				time = time + "\n-\n" + nextEndTime;
			}
			eventReminderTimeTV.setText(time);
			eventReminderTimeTV.setGravity(gravity);
            eventReminderDateTV.setText(date);
		} else {
			eventReminderDateTV.setText(getResources().getString(R.string.today_text));
		}
		
		int itemId = ItemManager.getItemIdForItemSubItem(EventReminderTreeId);

		Item xItem = nextEvent;
		Intent intent;
		if(nextEvent != null){
    		intent = LibraryApplication.getNavigationManager().getIntentForItem(xItem);
    	} else {
    		intent = LibraryApplication.getNavigationManager().getIntentForItemId(itemId);
    	}
		final Intent clickIntent = intent;
		ll_event_reminder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(clickIntent);
            }

        });	
        return ll_event_reminder;
    }
    
    protected LinearLayout scheduleSetup(Item scheduleItem) {
    	//setup internal variables
		List <Event> scheduleEvents;
		Item item = scheduleItem;
		List <Item> icon = new ArrayList<Item>();
    	String source = item.getItemExtraProperty("schedulesource");
    	int scheduleSource = Integer.parseInt(source);
    	String scheduleType = scheduleItem.getItemExtraProperty("scheduletype");
    	boolean defaultToUnifiedSchedule = getResources().getBoolean(R.bool.unified_schedule);
    	String keywordString = scheduleItem.getItemExtraProperty("FilterKeywords");
		Log.d(TAG, "scheduleItem.getId():"+scheduleItem.getId());
		String[] keywords = null;
		if ( keywordString != null && keywordString.trim().length() > 0) {
			Log.d(TAG, "have keywords:"+keywordString);
			keywords = keywordString.split(",");
		}
		//get events
		if ( keywords != null) {
			scheduleEvents = eventService.getKeywordEvents(getStartDate(), false, 250, scheduleSource, 0, 250, keywords);
		} else {
			scheduleEvents = eventService.getEvents(false, getStartDate(), 250, scheduleSource, 0, 250, false);
		}
		
		LinearLayout holder = new LinearLayout(getActivity());
	    holder.setOrientation(LinearLayout.VERTICAL);
		
		//Get item properties
		Item ss = ItemManager.getItemForId(scheduleSource);
		//row bkg color
		String ScheduleCellBackgroundColorStr = scheduleItem.getItemExtraProperty("cellbackgroundcolor");
		if (ScheduleCellBackgroundColorStr == null || ScheduleCellBackgroundColorStr.isEmpty()){
			ScheduleCellBackgroundColorStr = LibraryApplication.getAppDomainSetting("cellbackgroundcolor");
		}
		int ScheduleCellBackgroundColor = 0;
		if (ScheduleCellBackgroundColorStr != null && ScheduleCellBackgroundColorStr.length() > 0) {	
			ScheduleCellBackgroundColor = ColorService.getColorInt(ScheduleCellBackgroundColorStr);
		}
		
		//Text color
		int ScheduleCellTextColor = 0;
		String ScheduleCellTextColorStr = scheduleItem.getItemExtraProperty("celltextcolor");
		if (ScheduleCellTextColorStr == null || ScheduleCellTextColorStr.isEmpty()){
			ScheduleCellTextColorStr = LibraryApplication.getAppDomainSetting("celltextcolor");
		}
		if (ScheduleCellTextColorStr != null && ScheduleCellTextColorStr.length() > 0) {	
			ScheduleCellTextColor = ColorService.getColorInt(ScheduleCellTextColorStr);
		}
		
		int ScheduleSeparatorColor = ColorService.getColorInt(LibraryApplication.getAppDomainSetting("separatorcolor"));
		
		//Height
		String cht = scheduleItem.getItemExtraProperty("childrenrowheight");
		if (cht == null || cht.length() == 0) {
			cht = LibraryApplication.getAppDomainSetting("rowheight");
		}
		int ScheduleCellHeight = Integer.parseInt(cht);
    	ScheduleCellHeight =  (int) PxConverter.convertDpToPixel(ScheduleCellHeight);
    	
		// get number of events to display, get elements
	    int width = LibraryApplication.getScreenWidth();

		//separator image customization
		ImageView divide = new ImageView(getActivity());
	    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(width, 3);
	    divide.setLayoutParams(params3);
	    divide.setBackgroundColor(ScheduleSeparatorColor);
	    holder.addView(divide);
		
	    //Parameters
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width-ScheduleCellHeight*2,ScheduleCellHeight);
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ScheduleCellHeight,ScheduleCellHeight);
		LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(width-ScheduleCellHeight,ScheduleCellHeight);
		
		List<TextView>textViews = new ArrayList<TextView>();
		List <ImageView> imageCheck = new ArrayList<ImageView>();
		List<LinearLayout> mCells = new ArrayList<LinearLayout>();
		List <ImageView> icons = new ArrayList<ImageView>();
		List <LinearLayout> checkCells = new ArrayList<LinearLayout>();
		int viewCount = 0;
		
		for (Event e: scheduleEvents) {
			AmpLocation nextEventLocation = e.getLocation();
		    String nextLocation = "";
		    if (nextEventLocation != null){
				nextLocation = nextEventLocation.getName();
			}
			String nextStartTime = e.getStartTimeString();
			String nextEndTime = e.getEndTimeString();
			String nextDate = e.getStartDateString();
			String title = e.getName();
			
			mCells.add(new LinearLayout(getActivity()));
			textViews.add(new TextView(getActivity()));
			imageCheck.add(new ImageView(getActivity()));
			checkCells.add(new LinearLayout(getActivity()));
			
			mCells.get(viewCount).setOrientation(LinearLayout.HORIZONTAL);
			icons.add(getIcon(scheduleItem, e, params4));
			if (icons.get(viewCount) == null) {
				textViews.get(viewCount).setLayoutParams(params5);
			} else {
				mCells.get(viewCount).addView(icons.get(viewCount));
				textViews.get(viewCount).setLayoutParams(params2);
			}
		
			
			 SpannableString ss1 = new SpannableString(title);
	         ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, ss1.length(), 0);
	         textViews.get(viewCount).setPadding(10,10,10,10);
			
			//make text bold on first line
	         textViews.get(viewCount).append(ss1);
	         textViews.get(viewCount).append("\n" + nextDate);
	         textViews.get(viewCount).append("\n"+ nextStartTime + " " + nextEndTime);
			textViews.get(viewCount).append("\n"+ nextLocation);
			textViews.get(viewCount).setTextColor(ScheduleCellTextColor);
			textViews.get(viewCount).setBackgroundColor(ScheduleCellBackgroundColor);
			mCells.get(viewCount).addView(textViews.get(viewCount));
			
			checkCells.get(viewCount).setBackgroundColor(ScheduleCellBackgroundColor);
			checkCells.get(viewCount).setLayoutParams(params4);
			checkCells.get(viewCount).setGravity(Gravity.CENTER);
						
			
			if (e.getMySchedule()){
				imageCheck.get(viewCount).setBackgroundResource(R.drawable.checkbox_checked_32x32px);
			} else {
				imageCheck.get(viewCount).setBackgroundResource(R.drawable.checkbox_unchecked_32x32px);
			}
			

			checkCells.get(viewCount).addView(imageCheck.get(viewCount));
			
			mCells.get(viewCount).addView(checkCells.get(viewCount));
			
			holder.addView(mCells.get(viewCount));
			final ImageView d1 = new ImageView(getActivity());
	    	d1.setLayoutParams(params3);
	    	d1.setBackgroundColor(ScheduleSeparatorColor);
	    	holder.addView(d1);
			
			//checkBox event listener
            final int pos = viewCount;
            final Item it = scheduleItem;
            final ImageView check = imageCheck.get(viewCount);
			imageCheck.get(viewCount).setOnClickListener(new View.OnClickListener() {
                @Override
			    public void onClick(View v) {
			    	addToMySchedule(pos, it, check);
                }
	        });
			
			//cell event listener
			final Event eventItem = e;
			textViews.get(viewCount).setOnClickListener(new View.OnClickListener() {
				@Override
			    public void onClick(View v) {
			    	handleClick(eventItem, scheduleItem);
			    }
	        });
	
			viewCount++;
		}
		return holder;
    }
    
    public Calendar getStartDate(){
    	Calendar startDate = Calendar.getInstance();
    	startDate.set(Calendar.HOUR_OF_DAY, 0);
    	startDate.set(Calendar.MINUTE, 0);
    	startDate.set(Calendar.SECOND,0);
    	return startDate;
    }
    
    public void addToMySchedule(int position, Item it, ImageView check){
    	Event e;
	    
	    //get the event

    	String source = it.getItemExtraProperty("schedulesource");
    	int scheduleSource = Integer.parseInt(source);
    	
    	List<Event> remoteScheduleEvents;
		List <Event> scheduleEvents;		
		scheduleEvents = new ArrayList<Event>();
		remoteScheduleEvents = eventService.getEvents(false, getStartDate(), 100, scheduleSource, 0, 10, false);		
		e = remoteScheduleEvents.get(position);

    	//actually change in the DB 
	    if(e.getMySchedule()){
		   eventService.updateMySchedule(e, false);
		   check.setBackgroundResource(R.drawable.checkbox_notchecked_96x96);
	    } else {
		    eventService.updateMySchedule(e, true);
		    check.setBackgroundResource(R.drawable.checkbox_checked_96x96_blue);
	    }  
	 
    }
    
	public ImageView getIcon(Item item, Event event, LinearLayout.LayoutParams params) {
		ImageView icon = new ImageView(getActivity());
		icon.setLayoutParams(params);
		String eventIconUrl = item.getItemExtraProperty("EventIconUrl");
		if (Utils.isNullOrEmpty(eventIconUrl)) {
			eventIconUrl = LibraryApplication.getAppDomainSetting("EventIconUrl");
		}
		if (Utils.isNullOrEmpty(eventIconUrl)) {
			eventIconUrl = event.getImageUrl();
			if (eventIconUrl == null || eventIconUrl.length() <= 0) {
				eventIconUrl = item.getImageUrl();
			}
			String[] check = eventIconUrl.split("/");
			if (check[check.length - 1].equalsIgnoreCase("spacer.gif")) {
				return null;
			}
		}

		final ImageView view1 = icon;
		ImageFinder.getDrawable(eventIconUrl, new ImageFinder.DrawableLoadedListener() {
			@Override
			public void onDrawableLoaded(Drawable drawable) {
				Glide.with(getActivity())
						.load("")
						.placeholder(drawable)
						.into(view1);
			}
		});
		return icon;
	}
    
    protected Bundle setDropinButtonArguments(Item item){
    	Intent intent = navManager.getIntentForItem(item);
    	intent.putExtra(EXTRA_FROM_MIXED_MENU, true);
    	return intent.getExtras();
    }
    
    protected void addView (Item childItem, View childView){
    	innerContainer.addView(childView);
    }
    
}
