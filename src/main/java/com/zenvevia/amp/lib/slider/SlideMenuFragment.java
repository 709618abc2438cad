/*
 * Builds the side navigation drawer as a list fragment whose rows, colors, logo and background all
 * come from app domain settings. onCreateView reads the section flags, then refreshContent loads
 * root and jump items on a worker thread and posts the new contentRows, together with a fresh
 * SlideMenuAdapter, to the main looper. The adapter puts content rows first, then optional
 * settings and about sections, and hands out a RowType per position that handleItemClick uses to
 * pick the listener, an activity or an intent. While the fragment is resumed, a registered
 * broadcast receiver reruns refreshContent when a background sync completes. The drawer background
 * is a setting color, replaced once it loads by a setting image scaled to the screen height and
 * cropped to the drawer width.
 */
package com.zenvevia.amp.lib.slider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.Constants;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.base.AmpListFragment;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.DrawableWrapper;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.settings.VersionActivity;
import com.zenvevia.amp.lib.subscriptions.SubscribeActivity;
import com.zenvevia.amp.lib.subscriptions.Topic;
import com.zenvevia.amp.lib.sync.SyncNowHelper;
import com.zenvevia.amp.lib.sync.SyncSettingsActivity;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class SlideMenuFragment extends AmpListFragment {
    View rootView;
	/**
	 * Section visibility flags read by the adapter's getCount and getRowType; these initial values
	 * are overwritten by setVisibleSections in onCreateView before any adapter is built.
	 */
	private boolean showSyncNow = true;
	private boolean showSyncSettings = true;
	private boolean showVersion = true;
	private boolean showFeedback = true;
	private boolean showSettingsSections = false;
	/**
	 * Items shown as the first rows of the list, so a content row's list position is also its
	 * index here. Replaced wholesale on the main thread by refreshContent; the adapter calls
	 * size() on it without a null check, so it must be set before an adapter is attached.
	 */
	protected List<Item> contentRows;
   /**
    * A new instance is created on every onResume and unregistered in onPause, so sync-complete
    * broadcasts are only received while the fragment is resumed.
    */
   protected BackgroundSyncCompleteReceiver mSyncCompleteReceiver;
   private final IntentFilter mSyncCompleteIntentFilter = new IntentFilter(BACKGROUND_COMPLETE_SYNC_FILTER);

   private static final String TAG = "SlideMenuFragment";
   /**
    * Action matched by the receiver's filter; a broadcast with this action makes the drawer reload
    * its content rows.
    */
   public static final String BACKGROUND_COMPLETE_SYNC_FILTER = "com.zenvevia.amp.BackgroundSyncComplete";
   @Inject
   protected Provider<ImageLoader> providerForImageLoader;
   /**
    * View whose background setDrawerBackground replaces; it is assigned in
    * setDrawerMenuBackgroundImage, which must run before the bitmap callbacks that read it.
    */
   View mView;
   private static final String ADS_ENABLE_SIDE_MENU_ICONS = "enablesidemenuicons";

   /**
    * Keys looked up in the app domain settings for the drawer's colors and images.
    */
   public static final String SLIDER_HEADER_BACKGROUND_ADS = "SideMenuHeadingBackgroundColor";
   public static final String SLIDER_BACKGROUND_ADS = "SideMenuItemBackgroundColor";
   public static final String SIDE_MENU_LOGO_ADS = "sidemenulogo";
   public static final String SLIDER_TEXT_COLOR_ADS = "SideMenuItemFontColor";
   public static final String SLIDER_SETTINGS_TEXT_COLOR_ADS = "SideMenuSettingsFontColor";
   
   public static final String SLIDER_DIVIDER_COLOR_ADS = "SideMenuSeparatorColor";
   public static final String SLIDER_HIGHLIGHT_BACKGROUND_ADS = "SideMenuSelectedItemBackgroundColor";
   public static final String SLIDER_HIGHLIGHT_TEXT_COLOR_ADS = "SideMenuSelectedItemFontColor";
   public static final String SLIDER_HEADER_TEXT_COLOR_ADS = "SideMenuHeadingFontColor";
   public static final String SETTINGS_BUTTON_IMAGE_URL_ADS = "SettingsButtonImageURL";
   /**
    * Fallback color strings, in the same comma-separated form as the setting values, passed to
    * ColorService.getColorInt when a color key is missing.
    */
   public static final String DEFAULT_SLIDER_HEADER_BACKGROUND_COLOR = "100,100,100,1.0";
   public static final String DEFAULT_SLIDER_BACKGROUND_COLOR = "42,42,42,1.0";
   public static final String DEFAULT_SLIDER_TEXT_COLOR = "255,255,255,1.0";
   public static final String DEFAULT_SLIDER_DIVIDER_COLOR = "70,70,70,1.0";
   public static final String DEFAULT_SLIDER_HIGHLIGHT_BACKGROUND_COLOR = "51,181,229,1.0";
   public static final String DEFAULT_SLIDER_HIGHLIGHT_TEXT_COLOR = "255,255,255,1.0";
   public static final String DEFAULT_SLIDER_HEADER_TEXT_COLOR = "255,255,255,1.0";
   
   /**
    * Receives item selections and drawer-close requests; it may stay null, and every use here
    * checks for that.
    */
   protected DrawerHandledListener listener;
   
   protected enum RowType {CONTENT_HEADER, CONTENT, SETTINGS_HEADER, SYNC_NOW, SYNC_SETTINGS, ABOUT_HEADER, VERSION, FEEDBACK};
   
   @Inject
   protected NavigationManager navManager;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      ((HasActivityComponent) getActivity()).getComponent().inject(this);
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Log.d(TAG, "-onCreateView():Entered");
      // The superclass inflates slider_listview; AppStyler's drawer layout params are applied only
      // when both the view's params and the converted ones are non-null.
      rootView = super.onCreateView(inflater, container, savedInstanceState, R.layout.slider_listview);
      if(rootView != null && rootView.getLayoutParams() != null && AppStyler.getDrawerLayoutParams(rootView.getLayoutParams()) != null) {
         rootView.setLayoutParams(AppStyler.getDrawerLayoutParams(rootView.getLayoutParams()));
      }

       // The flags are read before refreshContent, whose posted adapter consults them for its
       // count and row types.
       setVisibleSections();
      // Returns at once; the adapter is attached later from the main looper, so the list stays
      // empty until the worker thread finishes.
      refreshContent();
    ListView listview = (ListView)rootView.findViewById(android.R.id.list);
      setDivider(listview);
    // A positive primary subscription item id switches the app into topic mode through static
    // fields shared app-wide; zero or a negative value leaves them untouched.
    final int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
      if(subsId > 0){
         LibraryApplication.IS_TOPIC_APP = true;
         Topic.ROOT_ID = subsId;
      }
      final RelativeLayout settingsRelativeLayout = (RelativeLayout)rootView.findViewById(R.id.slidermenu_settings_layout);
      final TextView tv_settings = (TextView) rootView.findViewById(R.id.tv_settings);
    final ImageView settingsIcon = (ImageView) rootView.findViewById(R.id.slidermenu_settings_icon);
      // When shown, the button takes the side menu text colors and the optional settings icon;
      // when hidden it is GONE and takes no space.
      if(LibraryApplication.getAppDomainSettingBoolean("HideSettingsButton", false))
            settingsRelativeLayout.setVisibility(View.GONE);
      else {
         settingsRelativeLayout.setVisibility(View.VISIBLE);
         setSideMenuItemsTextColor(tv_settings);
         setSettingIcon(settingsIcon);
      }

   //  setting on click listener for settings button
      settingsRelativeLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {

            analyticsManager.logEvent("Settings", "SideMenu_SelectItem");
            // The id is read again at click time. With a positive id the navigation manager's
            // intent for that item is tried first, falling back to SubscribeActivity when it
            // returns null; every path sets fromMenu to true and then closes the drawer.
            int subsId = LibraryApplication.getAppDomainSettingInt("primarysubscriptionmanagementitemid", 0);
            if (subsId > 0) {
               Intent intent = navManager.getIntentForItemId(subsId);
               if (intent != null) {
                  intent.putExtra("fromMenu", true);
                  startActivity(intent);
               } else {
                  Intent intent1 = new Intent(getActivity(), SubscribeActivity.class);
                  intent1.putExtra("fromMenu", true);
                  startActivity(intent1);
               }
            } else {
               Intent intent = new Intent(getActivity(), SubscribeActivity.class);
               intent.putExtra("fromMenu", true);
               startActivity(intent);
            }
			   //  Close slider menu
            if(listener != null)
				listener.closeDrawer();
         }
      });


      final ImageView slideMenuIcon = (ImageView)rootView.findViewById(R.id.slidemenu_icon);

      // The logo is only made visible when the setting is non-empty; otherwise the ImageView keeps
      // the visibility its layout gives it.
      String sideMenuLogoUrl = LibraryApplication.getAppDomainSetting(SIDE_MENU_LOGO_ADS);
      if(!Utils.isNullOrEmpty(sideMenuLogoUrl))
      {
         slideMenuIcon.setVisibility(View.VISIBLE);
         int resId = ImageFinder.getCachedImageResourceId(sideMenuLogoUrl);
         UtilRequestProperty glideUrl = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
         // When callSubClass() is true, a nonzero cached resource id wins, otherwise the value
         // setRequestProperty returns for the URL is loaded; when false the raw URL is loaded and
         // the cache lookup is ignored.
         if (glideUrl.callSubClass())
            Glide.with(LibraryApplication.context).load(resId != 0 ? resId : glideUrl.setRequestProperty(sideMenuLogoUrl)).into(slideMenuIcon);
         else
            Glide.with(LibraryApplication.context).load(sideMenuLogoUrl).into(slideMenuIcon);
      }

      slideMenuIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
         }
      });

      // Applies the background color at once and the background image later, when its bitmap has
      // loaded.
      setDrawerMenuBackgroundImage(rootView);
      return rootView;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Paired with the unregister in onPause; because the receiver is recreated here, each pause
      // unregisters the instance registered by the matching resume.
      mSyncCompleteReceiver = new BackgroundSyncCompleteReceiver();
      getActivity().registerReceiver(mSyncCompleteReceiver, mSyncCompleteIntentFilter);
   }

   @Override
   public void onPause() {
      super.onPause();
      getActivity().unregisterReceiver(mSyncCompleteReceiver);
   }

   /**
    * Loads the icon from SettingsButtonImageURL asynchronously and sets it in the callback; with a
    * null or empty URL the view is set GONE instead.
    */
   protected void setSettingIcon(final ImageView imageView) {
      String imageUrl = LibraryApplication.getAppDomainSetting(SETTINGS_BUTTON_IMAGE_URL_ADS);
      if(!Utils.isNullOrEmpty(imageUrl)) {
         imageView.setVisibility(View.VISIBLE);
         ImageFinder.getDrawable(imageUrl, new ImageFinder.DrawableLoadedListener() {
            @Override
            public void onDrawableLoaded(Drawable image) {
               imageView.setImageDrawable(image);
            }
         });
      } else {
         imageView.setVisibility(View.GONE);
      }
   }

   /**
    * Builds a ColorStateList where pressed or focused text takes the highlight color and any other
    * state the item text color. Entries are matched in order, so the empty state set must stay
    * last or it would match every state. A view whose text equals the sync_settings string uses
    * SideMenuSettingsFontColor when that key is non-empty, so the label text must be set before
    * this runs.
    */
   public void setSideMenuItemsTextColor(TextView textView){
      if(textView != null) {
         int textColor = ColorService.getColorInt(LibraryApplication.getAppDomainSetting(SLIDER_TEXT_COLOR_ADS, DEFAULT_SLIDER_TEXT_COLOR));
         if(textView.getText().equals(getString(R.string.sync_settings)) && !Utils.isNullOrEmpty(LibraryApplication.getAppDomainSetting(SLIDER_SETTINGS_TEXT_COLOR_ADS)))
            textColor = ColorService.getColorInt(LibraryApplication.getAppDomainSetting(SLIDER_SETTINGS_TEXT_COLOR_ADS));
         int selectedTextColor =ColorService.getColorInt(LibraryApplication.getAppDomainSetting(SLIDER_HIGHLIGHT_TEXT_COLOR_ADS, DEFAULT_SLIDER_HIGHLIGHT_TEXT_COLOR));
         ColorStateList stateList = new ColorStateList(
				 new int[][] {
						 new int[] { android.R.attr.state_pressed},
						 new int[] { android.R.attr.state_focused},
						 new int[] { }
				 },
				 new int[] {
						 selectedTextColor,
						 selectedTextColor,
						 textColor
				 }
		 );
         textView.setTextColor(stateList);
      }
   }

   /**
    * Paints the color first so the drawer has a background while the image loads; an empty color
    * string keeps the existing background. With sidemenubgimagepath null no image is requested; a
    * nonzero cached resource id loads the bundled bitmap, otherwise the URL is fetched, and in
    * both cases a null bitmap leaves the color in place.
    */
   public void setDrawerMenuBackgroundImage(View view) {
       mView = view;
          final String myUrl = LibraryApplication.getAppDomainSetting("sidemenubgimagepath");

          String backgroundColorString = LibraryApplication.getAppDomainSetting(SLIDER_BACKGROUND_ADS, DEFAULT_SLIDER_BACKGROUND_COLOR);
          if(!Utils.isNullOrEmpty(backgroundColorString)) {
              mView.setBackground(new ColorDrawable(ColorService.getColorInt(backgroundColorString)));
          }


          if (myUrl != null) {

              int resId = ImageFinder.getCachedImageResourceId(myUrl);
              if (resId != 0)
                  ImageFinder.getLocalBitmap(resId, new ImageFinder.BitmapLoadedListener() {

                      @Override
                      public void onBitmapLoaded(Bitmap bitmap) {
                          if (bitmap != null) {
                              setDrawerBackground(bitmap);
                          }
                      }

                  });
              else {
                  ImageFinder.getBitmap(myUrl, -1, -1, false, true, false, new ImageFinder.BitmapLoadedListener() {

                      @Override
                      public void onBitmapLoaded(Bitmap bitmap) {
                          if (bitmap != null) {
                              setDrawerBackground(bitmap);
                          }
                      }

                  });

              }

          }

      }

      /**
       * Scales the bitmap to the screen height below the action bar, keeping its aspect ratio,
       * then crops it to the drawer width. Example: a 400x800 bitmap on a 1080x1920 screen with a
       * 144 px action bar gives dHeight 1776 and scale 1776 / 800 * 400 = 888; with
       * androidsidemenuwidth 60 the drawer is 648 px, so a 648 px strip is cut from x 0 for the
       * left anchors or from x 240 otherwise.
       */
      private void setDrawerBackground(Bitmap bitmap){
          // The bitmap callback can arrive after the fragment is detached; without an activity
          // there are no resources or display metrics, so nothing is drawn.
          if(getActivity() != null) {
              Drawable d;
              int bWidth = bitmap.getWidth();   // For scaling
              int bHeight = bitmap.getHeight();
              int actionBarHeight = 0;

              // The support action bar is preferred; with neither bar present the full screen
              // height is used.
              if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                  actionBarHeight = ((AppCompatActivity) getActivity()).getSupportActionBar().getHeight();
              } else if (getActivity().getActionBar() != null) {
                  actionBarHeight = getActivity().getActionBar().getHeight();
              }
              int dWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
              int dHeight = getActivity().getResources().getDisplayMetrics().heightPixels - actionBarHeight;

              // Width the bitmap gets when its height is scaled to dHeight, computed in float and
              // truncated toward zero.
              int scale = (int) (dHeight / (float) bHeight * bWidth);

              Bitmap resize = getScaledBitmap(bitmap, scale, dHeight);
              // Only the horizontal side of the anchor matters: both left anchors crop from x 0,
              // any other value keeps the right edge, and the full height is always kept.
              String cropAnchor = LibraryApplication.getAppDomainSetting("SideMenuBackgroundCropAnchor", "bottomleft");
              // androidsidemenuwidth is a percentage of the screen width, defaulting to 60.
              int mWidth = (int) ((LibraryApplication.getAppDomainSettingInt("androidsidemenuwidth", 60) * .01f) * dWidth);
              Bitmap mBitmap = resize;
              // A scaled bitmap no wider than the drawer is used uncropped.
              if (scale > mWidth) {
                  if (cropAnchor.equalsIgnoreCase("bottomleft") || cropAnchor.equalsIgnoreCase("topleft")) {
                      mBitmap = Bitmap.createBitmap(resize, 0, 0, mWidth, dHeight);
                  } else {
                      mBitmap = Bitmap.createBitmap(resize, scale - mWidth, 0, mWidth, dHeight);
                  }
              }
              d = new BitmapDrawable(getActivity().getResources(), mBitmap);
              mView.setBackground(d);
          }

     }

    /**
     * Returns a new bitmap scaled by separate x and y factors, so the aspect ratio changes unless
     * the target keeps it; the last argument false turns filtering off while scaling.
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }

   private void setDivider(ListView listview){
      // The divider is a solid 1 px line in SideMenuSeparatorColor, or the default when that key
      // is missing.
      int separatorColor = ColorService.getColorInt(LibraryApplication.getAppDomainSetting(SLIDER_DIVIDER_COLOR_ADS, DEFAULT_SLIDER_DIVIDER_COLOR));
      listview.setDivider(new ColorDrawable(separatorColor));
      listview.setDividerHeight(1);
   }
   
	public void initList(final int[] items) {
		Log.d(TAG, "-initList():items.length=" + items.length);
	}
   
	public void setDrawerListener(final DrawerHandledListener listener){
		this.listener = listener;
	}

    /**
     * AppSettingsScreenEnabled is the master switch: when false every settings and about row is
     * hidden regardless of the Include keys; when true each row follows its own key, defaulting to
     * hidden.
     */
    private void setVisibleSections(){
        showSettingsSections = LibraryApplication.getAppDomainSettingBoolean("AppSettingsScreenEnabled", false);
        if(!showSettingsSections){
            showFeedback = false;
            showVersion = false;
            showSyncSettings = false;
            showSyncNow = false;
        } else {
            showFeedback = LibraryApplication.getAppDomainSettingBoolean("IncludeFeedbackButton", false);
            showVersion = LibraryApplication.getAppDomainSettingBoolean("IncludeVersionInfo", false);
            showSyncSettings = LibraryApplication.getAppDomainSettingBoolean("IncludeSyncSettings", false);
            showSyncNow = LibraryApplication.getAppDomainSettingBoolean("IncludeSyncNow", false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void setupRootItem() {
        // do nothing - no root item.
    }

	@Override
	public void onListItemClick(final ListView l, final View v, final int position, final long id) {
		super.onListItemClick(l, v, position, id);
		handleItemClick(position);
	}

	/**
	 * getItem returns a RowType, not a data item. Content rows occupy the first positions, so
	 * position indexes contentRows directly. The item is re-fetched by id so its current type and
	 * settings decide the action: a url item whose externalurl setting is true opens its content
	 * with ACTION_VIEW, any other goes to the listener.
	 */
	protected void handleItemClick(final int position) {
       RowType type = (RowType)getListAdapter().getItem(position);
       if(type == RowType.CONTENT) {
          Item item = contentRows.get(position);
          if(item != null) {
             item = ItemManager.getItemForId(item.getId());
             if(item != null && item.getItemType() != null && item.getItemType().equalsIgnoreCase("url") && SettingsManager.getBooleanSetting(item.getId(), "externalurl", false)){
                String url = item.getContent();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
             } else if(listener != null)
                listener.handleItemSelected(item);
          }
       } else if(type == RowType.SYNC_NOW){
          SyncNowHelper.showSyncAlert(getActivity());
       } else if(type == RowType.SYNC_SETTINGS){
          Intent intent = new Intent(getActivity(), SyncSettingsActivity.class);
          startActivityForResult(intent, 200);
       } else if(type == RowType.VERSION){
          Intent intent = new Intent(getActivity(), VersionActivity.class);
          startActivity(intent);
       } else if(type == RowType.FEEDBACK){
          Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
          emailIntent.setType("plain/text");
          // The recipient array holds the single AppSettingsEmail value, and the subject comes
          // from AppSettingsDefaultSubject.
          emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{LibraryApplication.getAppDomainSetting("AppSettingsEmail")});
          emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, LibraryApplication.getAppDomainSetting("AppSettingsDefaultSubject"));
          startActivity(emailIntent);
       }
   }

    /**
     * Reads a comma-separated list of item ids and appends each item to rows. Parsing stops
     * at the first entry that is not an integer, but ids parsed before it are still added, e.g.
     * "4,x,7" adds only item 4.
     */
    public void addJumpItems(List<Item> rows){
        String idString = LibraryApplication.getAppDomainSetting(Constants.ADS_APP_SETTINGS_FUNCTIONS);
        Log.d(TAG, "-addJumpItems():idString=" + idString);
        if (idString != null) {
            // A null setting adds nothing. Entries are not trimmed, so "4, 7" stops at " 7" and
            // adds only 4, and an empty string adds nothing.
            String[] idArray = idString.split(",");
            List<Integer> contentIds = new ArrayList<Integer>();
            try{
                for(String itemId: idArray){
                    contentIds.add(Integer.parseInt(itemId));
                }
            } catch(Exception e){
                e.printStackTrace();
            }
            if(contentIds.size() > 0){
                Log.d(TAG, "-addJumpItems():contentIds.size()=" + contentIds.size());
                // Items are appended after any root items already in rows, in setting order; a
                // repeated id is added once per occurrence.
                for(int i : contentIds){
                    Item item = ItemManager.getItemForId(i);
                    // An id with no stored item comes back as an empty item with id 0 and is
                    // skipped.
                    if(item.getId() == 0)
                        continue;
                    Log.d(TAG, "-addJumpItems():i=" + i + " item=" + item.getName());
                    rows.add(item);
                }
            }
            Log.d(TAG, "-addJumpItems():contentRows.size()=" + rows.size());

        }
    }

    /**
     * Loads the root and jump items off the main thread and posts the contentRows swap and the
     * adapter creation back to the main looper, since the adapter reads contentRows and
     * setListAdapter must run on the UI thread.
     */
    public void refreshContent(){
        new Thread(new Runnable() {
            public void run() {
                // On slider navigation the row list becomes the list getRootItems returns and jump
                // items are appended to it; otherwise only jump items appear.
                List<Item> rows = new ArrayList<Item>();
                if(LibraryApplication.isSliderNavigation())
                    rows = ItemManager.getRootItems();

                addJumpItems(rows);
                final List<Item> newRows = rows;

                // code runs in a thread
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        SlideMenuFragment.this.contentRows = newRows;
                        SlideMenuAdapter adapter = new SlideMenuAdapter();
                        setListAdapter(adapter);
                    }
                };
                // Each call starts its own thread, so overlapping refreshes each post their own
                // swap and the last one to finish decides what the list shows.
                mainHandler.post(myRunnable);
            }
        }).start();
    }

	 private class GetContentTask extends AsyncTask<Void, Void, Void> {
		 @Override
		 protected Void doInBackground(Void... params) {
			 contentRows = new ArrayList<Item>();
			 if(LibraryApplication.isSliderNavigation())
				 addRootItems();
			 
			 addJumpItems(contentRows);
			 return null;
		 }

		 private void addRootItems() {
			 contentRows = ItemManager.getRootItems();
                 Log.d(TAG, "-addRootItems():contentRows.size()=" + contentRows.size());
		 }

		@Override
		protected void onPostExecute(final Void result) {
			super.onPostExecute(result);
			SlideMenuAdapter adapter = new SlideMenuAdapter();
			setListAdapter(adapter);
		}
	 }

	 /**
	  * Lays rows out in fixed sections: all content rows, then a settings header followed by sync
	  * now and sync settings, then an about header followed by version and feedback; a header is
	  * counted only when at least one row of its section is shown.
	  */
	 public class SlideMenuAdapter extends BaseAdapter {
		private LayoutInflater inflater;
	    
	    public SlideMenuAdapter() {
	       inflater = LayoutInflater.from(LibraryApplication.context);
	    }

	    @Override
	    public boolean areAllItemsEnabled() {
	       return false;
	    }

	    @Override
	    public int getCount() {
	    	// Example: 3 content rows with sync now, version and feedback shown gives 3 + (1
	    	// header + 1) + (1 header + 2) = 8.
	    	int size = 0;
            Log.d(TAG, "-getCount():contentRows.size()=" + contentRows.size());
	      if(contentRows.size() > 0)
	    	  size = contentRows.size();
	      if(showSyncNow || showSyncSettings){
	    	  size++; // for the header
	    	  if(showSyncNow)
	    		  size++;
	    	  if(showSyncSettings)
	    		  size++;

	      }
	      if(showVersion || showFeedback){
	    	  size++; // for the header
	    	  if(showVersion)
	    		  size++;
	    	  if(showFeedback)
	    		  size++;

	      }
            Log.d(TAG, "-getCount():size=" + size);
	      return size;
	    }

		@Override
		public Object getItem(final int position) {
			// handleItemClick relies on this returning the row's RowType.
			return getRowType(position);
		}
	    
	    @Override
	    public boolean isEnabled(final int position) {
	    	// True if item is selectable.
	    	// Because the header is not selectable
	    	RowType type = getRowType(position);
	    	if(type == RowType.SETTINGS_HEADER || type == RowType.ABOUT_HEADER || type == RowType.CONTENT_HEADER)
	    		return false;
	    	else
	    		return true;
	    	
	    }

		@Override
		public long getItemId(final int position) {
			return position;
		}

	    @Override
	    public View getView(final int position, final View convertView, final ViewGroup parent) {
	    	// Headers and item rows use separate layouts and separate view types, so convertView
	    	// always comes from the matching layout; header styling is applied only on inflation
	    	// since it never varies by position.
	    	RowType type = getRowType(position);
	    	if(type == RowType.SETTINGS_HEADER || type == RowType.ABOUT_HEADER || type == RowType.CONTENT_HEADER){
	    		SliderHolder holder;
	    		View v;
	    		if(convertView != null && convertView.getTag() instanceof SliderHolder) {
	    			v = convertView;
	    			holder = (SliderHolder)convertView.getTag();
	    		} else {
	    			v = inflater.inflate(R.layout.cell_slider_header, parent, false);
	    			holder = new SliderHolder();
	    			holder.name = (TextView)v.findViewById(R.id.name);
					holder.icon = (ImageView) v.findViewById(R.id.sidemenu_icon);
	    			v.setTag(holder);
	    			
	    			setHeaderBackgroundColor(v);
	    			setHeaderTextColor(holder.name);
	    		}
		    	if(type == RowType.SETTINGS_HEADER)
		    		holder.name.setText(R.string.settings_header);
		    	else if(type == RowType.CONTENT_HEADER)
		    		holder.name.setText(R.string.content_header);
		    	else
		    		holder.name.setText(R.string.about_header);
		    	return v;
	    	} else{
	            SliderHolder holder;
	            	View v;
	    		if(convertView != null && convertView.getTag() instanceof SliderHolder) {
	    			v = convertView;
	    			holder = (SliderHolder)convertView.getTag();
	    		} else {
	    			v = inflater.inflate(R.layout.cell_slider, parent, false);
	    			holder = new SliderHolder();
	    			holder.name = (TextView)v.findViewById(R.id.name);
	    			setBackgroundColor(v);
	    			setSideMenuItemsTextColor(holder.name);
					holder.icon = (ImageView)v.findViewById(R.id.sidemenu_icon);
	    			v.setTag(holder);
	    		}
	    		// The bounds check keeps position from running past contentRows.
	    		if(type == RowType.CONTENT && contentRows != null && position < contentRows.size()) {
					holder.name.setText(contentRows.get(position).getName());

                    // With icons disabled the icon is hidden; with icons enabled and no URL, a
                    // recycled view's previous icon is cleared.
                    if(LibraryApplication.getAppDomainSettingBoolean(ADS_ENABLE_SIDE_MENU_ICONS, false)) {
                        String imageUrl = contentRows.get(position).getImageUrl();
                        if (!Utils.isNullOrEmpty(imageUrl)) {
                            if(holder.icon != null) {
                                Object imageUrl1 = contentRows.get(position).getImageUrl();
                                int resId = ImageFinder.getCachedImageResourceId((String) imageUrl1);
                                UtilRequestProperty glideUrl = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
                                // Icon loading mirrors the logo: with callSubClass() true a
                                // nonzero cached resource id or the setRequestProperty value is
                                // loaded, otherwise a nonzero cached resource id or the raw URL;
                                // the source image is kept in Glide's disk cache.
                                if (glideUrl.callSubClass()) {
                                    Glide.with(LibraryApplication.context).load(resId != 0 ? resId : glideUrl.setRequestProperty((String) imageUrl1)).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.icon);
                                } else
                                    Glide.with(LibraryApplication.context).load(resId != 0 ? resId : imageUrl1).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.icon);
                            }
                        } else if (holder.icon != null) {
                            Glide.clear(holder.icon);
                        }
                    } else {
                        if (holder.icon != null)
                            holder.icon.setVisibility(View.GONE);
                    }
				} else {
	    			if(type == RowType.SYNC_NOW)
			    		holder.name.setText(R.string.sync_now);
			    	else if(type == RowType.SYNC_SETTINGS) {
			    		holder.name.setText(R.string.sync_settings);
						if(holder.icon != null)
							setSettingIcon(holder.icon);
					} else if(type == RowType.VERSION)
			    		holder.name.setText(R.string.version);
			    	else if(type == RowType.FEEDBACK)
			    		holder.name.setText(R.string.feedback);
	
		    	}
		    	// Reapplied on every bind because the color depends on the label text, which
		    	// changes when a recycled view moves to another row; a view that last showed sync
		    	// settings would otherwise keep the settings color.
		    	setSideMenuItemsTextColor(holder.name);
		    	return v;
	    	}
	    	
	    }

		/**
		 * Pressed rows take the highlight color and other enabled rows stay transparent so the
		 * drawer background shows through. StateListDrawable picks the first matching state, so
		 * pressed must be added before enabled, since a pressed row is also enabled.
		 */
		private void setBackgroundColor(View v){
			int selectedBackground = ColorService.getColorInt(LibraryApplication.getAppDomainSetting(SLIDER_HIGHLIGHT_BACKGROUND_ADS, DEFAULT_SLIDER_HIGHLIGHT_BACKGROUND_COLOR));;
			int background = Color.TRANSPARENT;
			final StateListDrawable drawable = new StateListDrawable();
			drawable.addState(new int[] { android.R.attr.state_pressed}, new ColorDrawable(selectedBackground));
			drawable.addState(new int[] { android.R.attr.state_enabled}, new ColorDrawable(background));
			DrawableWrapper.setBackgroundDrawable(v, drawable);
		}
		
		private void setHeaderBackgroundColor(View v){
			int background = ColorService.getColorInt(LibraryApplication.getAppDomainSetting(SLIDER_HEADER_BACKGROUND_ADS, DEFAULT_SLIDER_HEADER_BACKGROUND_COLOR));
			v.setBackgroundColor(background);
		}

		private void setHeaderTextColor(TextView textView){
			int textColor = ColorService.getColorInt(LibraryApplication.getAppDomainSetting(SLIDER_HEADER_TEXT_COLOR_ADS, DEFAULT_SLIDER_HEADER_TEXT_COLOR));
			textView.setTextColor(textColor);
		}

	    		
	    @Override
	    public int getItemViewType(final int position) {
	    	RowType type = getRowType(position);
	        return type == RowType.CONTENT_HEADER || type == RowType.SETTINGS_HEADER || type == RowType.ABOUT_HEADER? 0 : 1;
	        
	    }

	    @Override
	    public int getViewTypeCount() {
	        return 2;
	    }
	    
	    /**
	     * Maps a position to its section. Example with 3 content rows, sync now shown, sync
	     * settings hidden, version and feedback shown: 0-2 are CONTENT; 3 is SETTINGS_HEADER; 4
	     * gives settingsPos 4 - 3 - 1 = 0, so SYNC_NOW; 5 equals 3 + 2, so ABOUT_HEADER; 6 gives
	     * aboutPos 6 - 3 - 2 - 1 = 0, so VERSION; 7 is FEEDBACK. With both sync rows hidden,
	     * position contentSize falls through to ABOUT_HEADER.
	     */
	    private RowType getRowType(final int position){
	    	RowType type;
	    
	    	int contentSize = getContentSize();
	    	if(position < contentSize)
	    		type = RowType.CONTENT;
	    	else if(position == contentSize && getSyncSettingsSize() > 0)
	    		type = RowType.SETTINGS_HEADER;
	    	else if(position < contentSize + getSyncSettingsSize()){
	    		int settingsPos = getSettingsPosition(position);
		    	// With sync now hidden the only settings row is sync settings, so any offset maps
		    	// to it; likewise every about offset maps to feedback when version is hidden.
		    	if(showSyncNow && settingsPos == 0)
		    		type = RowType.SYNC_NOW;
		    	else
		    		type = RowType.SYNC_SETTINGS;
	    	} else if(position == contentSize + getSyncSettingsSize())
	    		type = RowType.ABOUT_HEADER;
	    	else{
	    		int aboutPos = getAboutPosition(position);
	    		if(aboutPos == 0 && showVersion)
	    			type = RowType.VERSION;
	    		else
	    			type = RowType.FEEDBACK;
	    	}
	    	return type;
	    }

	    /**
	     * Size of the settings section including its header, or 0 when neither sync row is shown,
	     * so no header without rows is counted.
	     */
	    private int getSyncSettingsSize() {
		      int size = 0;
		      if(showSyncNow)
		    	  size++;
		      if(showSyncSettings)
		    	  size++;
		      if(size > 0)
		    	  size++; // for the header
			return size;
		}

		private int getContentSize() {
		      int size = 0;
		      if(contentRows.size() > 0)
		    	  size = contentRows.size();
			return size;
		}
		
		/**
		 * Offset within the settings section after its header; 0 is the first shown row.
		 */
		private int getSettingsPosition(final int position){
			return position-getContentSize()-1;
		}
		
		private int getAboutPosition(final int position){
			return position-getContentSize()-getSyncSettingsSize()-1;
		}
	    
	    /**
	     * Cached per inflated view through setTag; findViewById leaves icon null when the layout
	     * has no sidemenu_icon, which the bind code checks before use.
	     */
	    private class SliderHolder {
	        private ImageView icon;
	        private TextView name;
	    }
	    }
	    
	    /**
	     * Reloads content rows and replaces the adapter whenever a broadcast with
	     * BACKGROUND_COMPLETE_SYNC_FILTER arrives; onReceive runs on the main thread and
	     * refreshContent moves the loading off it.
	     */
	    public class BackgroundSyncCompleteReceiver extends BroadcastReceiver {

	        @Override
	        public void onReceive(final Context context, final Intent intent) {
	            refreshContent();
	        }

	    }
}
