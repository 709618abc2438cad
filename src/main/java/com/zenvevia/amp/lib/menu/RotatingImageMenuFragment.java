/*
 * Builds a menu screen from the fragment's arguments: a swipeable pager of pages described by a
 * JSON "items" array, an optional square header image, and up to twelve image buttons bound to
 * menu items. onCreateView parses the configuration and sets up the pager and header. Buttons are
 * wired in onResume, and again in onFinishedLoading, whenever menu items exist. A Handler-posted
 * Runnable advances the pager every mImageRotationSeconds seconds. It starts in onResume, stops in
 * onPause, and restarts whenever the pager scrolls, so a manual swipe resets the countdown.
 */
package com.zenvevia.amp.lib.menu;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.image.ImageFinder;
import com.zenvevia.amp.lib.image.ImageParams;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class RotatingImageMenuFragment extends AbstractMenuFragment {
	private static final String TAG = "DFP-RotatingImageMenuFragment";
	
	/**
	 * Keys looked up in the arguments bundle; every value is read as a String and parsed where a
	 * number is needed.
	 */
	public static final String ROTATING_IMAGE_PATHS_IEP = "rotatingimagepaths";
	public static final String IMAGE_ROTATION_SECONDS_IEP = "imagerotationseconds";
	public static final String HEADER_IMAGE_PATH_IEP = "headerimagepath";
	public static final String HEADER_IMAGE_WIDTH_IEP = "headerimagewidth";
	public static final String ICON_DISPLAY_TYPE_IEP = "icondisplaytype";
	public static final String MENU_ICON_WIDTH_IEP = "menuiconwidth";
	/**
	 * Accepted values for ICON_DISPLAY_TYPE_IEP. Only "icontext" turns labels on; any other value,
	 * or none, shows icons only.
	 */
	public static final String ICON_DISPLAY_TYPE_ICON_TEXT = "icontext";
	public static final String ICON_DISPLAY_TYPE_ICON_ONLY = "icon";
		
	/**
	 * Widths are in dp and go through getPixelValueFromDp before use. MAX_MENU_ITEM_COUNT bounds
	 * the button ids probed, button0 through button11.
	 */
	public static final int HEADER_IMAGE_WIDTH_DEFAULT = 200;
	public static final int MENU_ICON_WIDTH_DEFAULT = 100;
	public static final int MAX_MENU_ITEM_COUNT = 12;
	/**
	 * Default rotation interval; 10 gives a 10000 ms delay on each postDelayed call.
	 */
	public static final int IMAGE_ROTATION_SECONDS_DEFAULT = 10;
	
	private ViewPager mImagePager;
	/**
	 * Set only when the rotatingimagepaths argument is non-empty. While it is null, rotateImage
	 * does nothing.
	 */
	private List<String> mRotatingImagePaths;
	private int mImageRotationSeconds;
	/**
	 * Non-null only after setupImagePager has run; onResume and onPause test it before scheduling
	 * or cancelling the rotation.
	 */
	private Handler timerHandler;
	private Runnable timerRunnable;
	
	/**
	 * Pager contents parsed from the configuration JSON; RotatingImageAdapter reads its page count
	 * and entries straight from this list.
	 */
	List<Items> list_items;

	
	/**
	 * Holds the provider rather than one loader; the injector assigns the provider itself.
	 */
	@Inject
	Provider<ImageLoader> providerForImageLoader;

	public RotatingImageMenuFragment() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Uses the default layout; callers wanting another layout go through the four-argument
		// overload.
		return this.onCreateView(inflater, container, savedInstanceState, R.layout.rotating_image_menu);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
		View view = super.onCreateView(inflater, container, savedInstanceState, layoutId);
		
		Log.d(TAG+"-onCreateView():", "getArguments()="+getArguments());
		// getArguments() must be non-null here. If the configuration is absent, the pager and
		// header are never set up, timerHandler stays null, and no rotation is scheduled.
		String config = getArguments().getString("rotatingimagemenuconfiguration");
		Log.d(TAG+"-onCreateView():", "config="+config);
		
		if (config != null) {
			GsonBuilder builder = new GsonBuilder();
			Gson gson = builder.create();
								
			JsonElement dataElem = new JsonParser().parse(config);
			// The configuration must be a JSON object. A missing "items" member leaves je null,
			// and the toString call on the next line then throws NullPointerException.
			JsonElement je = dataElem.getAsJsonObject().get("items");
			Log.d(TAG+"-onCreateView():", "je.getAsString()="+je.toString());
			
			// Gson maps each array element onto one Items object, and the element order becomes
			// the page order.
			Items[] arr = gson.fromJson(je, Items[].class);
			Log.d(TAG+"-onCreateView():", "arr.length="+arr.length);
			for (int i=0; i<arr.length; i++) {
				Log.d(TAG+"-onCreateView():", "arr[i]="+arr[i]);
			}
			
			list_items = new ArrayList<Items>();
			// Arrays.asList returns a fixed-size view, so its contents are copied into a growable
			// ArrayList.
			list_items.addAll(Arrays.asList(arr));
			Log.d(TAG+"-onCreateView():", "list_items="+list_items);
			
			setupImagePager(view);
			setupHeader(view);
		}
		
		return view;
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Buttons are rebuilt on every resume, and the new click listeners replace the earlier
		// ones.
		if (getMenuItems() != null) {
			setupMenuButtons(getView());
		}
		
		if (timerHandler != null) {
			// Starts a fresh full interval after resuming. onPause removed any pending run, so
			// only one self-reposting chain is live.
			timerHandler.postDelayed(timerRunnable, mImageRotationSeconds * 1000);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (timerHandler != null) {
			// Removing the pending run ends the self-reposting chain, so the pager does not rotate
			// while paused.
			timerHandler.removeCallbacks(timerRunnable);
		}
	}
	
	public ViewPager getImagePager() {
		return mImagePager;
	}

	public void setImagePager(ViewPager mImagePager) {
		this.mImagePager = mImagePager;
	}

	public List<String> getRotatingImagePaths() {
		return mRotatingImagePaths;
	}

	public void setRotatingImagePaths(List<String> mRotatingImagePaths) {
		this.mRotatingImagePaths = mRotatingImagePaths;
	}

	public int getImageRotationSeconds() {
		return mImageRotationSeconds;
	}

	public void setImageRotationSeconds(int mImageRotationSeconds) {
		this.mImageRotationSeconds = mImageRotationSeconds;
	}

	public Handler getTimerHandler() {
		return timerHandler;
	}

	public void setTimerHandler(Handler timerHandler) {
		this.timerHandler = timerHandler;
	}

	public Runnable getTimerRunnable() {
		return timerRunnable;
	}

	public void setTimerRunnable(Runnable timerRunnable) {
		this.timerRunnable = timerRunnable;
	}

	public Provider<ImageLoader> getProviderForImageLoader() {
		return providerForImageLoader;
	}

	public int getMaxMenuItemCount() {
		return MAX_MENU_ITEM_COUNT;
	}
	
	public int getMenuIconWidthDefault() {
		return MENU_ICON_WIDTH_DEFAULT;
	}
	
	public int getImageRotationSecondsDefault() {
		return IMAGE_ROTATION_SECONDS_DEFAULT;
	}
	
	public int getHeaderImageWidthDefault() {
		return HEADER_IMAGE_WIDTH_DEFAULT;
	}
	
	@Override
	public List<Item> populateMenuItems(int id) {
		Log.d(TAG, "populate menu items with id "+id);
		// Header entries are left out, so position i in the list maps to button i in
		// setupMenuButtons.
		return ItemManager.getMenuItemsNoHeaders(id);
	}
	
	@Override
	public void onFinishedLoading() { 
		if (getMenuItems() != null) {
			View v = getView();			
			setupMenuButtons(v);
		}
	}
	
	@Override
	public void handleItemClick(long id, int position) {
	}

	protected void setupRotatingImages() {
		String imagePaths = getArguments().getString(ROTATING_IMAGE_PATHS_IEP);
		Log.d(TAG+"-setupRotatingImages():", "imagePaths="+imagePaths);
		if (imagePaths != null && !imagePaths.equals("")) {
			// The split does not trim: "a.png, b.png" yields "a.png" and " b.png". A null or empty
			// value leaves mRotatingImagePaths unchanged.
			String[] imagePathsArray = imagePaths.split(",");
			mRotatingImagePaths = Arrays.asList(imagePathsArray);
		}
		Log.d(TAG+"-setupRotatingImages():", "mRotatingImagePaths="+mRotatingImagePaths);
	}
	
	protected void setupImagePager(View rootView) {
		setupRotatingImages();
		
		mImagePager = (ViewPager) rootView.findViewById(R.id.view_pager);		
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        RotatingImageAdapter adapter = new RotatingImageAdapter(getChildFragmentManager());
        mImagePager.setAdapter(adapter);

        CirclePageIndicator indicator = (CirclePageIndicator)rootView.findViewById(R.id.view_pager_indicator);
        // Once bound, the indicator tracks the pager's pages, so the page change listener below is
        // registered on the indicator rather than on the pager.
        indicator.setViewPager(mImagePager);

		
		mImageRotationSeconds = getImageRotationSecondsDefault();
		
		String imageRotationSecondsString = getArguments().getString(IMAGE_ROTATION_SECONDS_IEP);
		
		if (imageRotationSecondsString != null) {
			try {
				// Math.abs turns "-5" into 5. Unparsable text is logged and the default of 10 is
				// kept. Zero is accepted and gives a zero delay.
				mImageRotationSeconds = Math.abs(Integer.valueOf(imageRotationSecondsString));
				
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}
		}
		
		timerHandler = new Handler();
		timerRunnable = new Runnable() {
			
			@Override
			public void run() {
				rotateImage();
				// The runnable reposts itself, forming a chain that continues until
				// removeCallbacks runs in onPause or onPageScrolled.
				timerHandler.postDelayed(this, mImageRotationSeconds * 1000);				
			}
		};
		
		// restart the rotation timer whenever the pager scrolls
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		    @Override
		    public void onPageSelected(int position) {}

		    @Override
		    public void onPageScrolled(int pageNumber, float positionOffset, int positionOffsetPixels) {
		    	// Removing before posting keeps at most one run pending. Each scroll frame pushes
		    	// the next automatic rotation a full interval away.
		    	timerHandler.removeCallbacks(timerRunnable);
    			timerHandler.postDelayed(timerRunnable, mImageRotationSeconds * 1000);
		    }

		    @Override
		    public void onPageScrollStateChanged(int state) {}
		});
		// keep the parent from intercepting touch events on the pager
		mImagePager.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// On touch down, the pager asks its ancestors not to intercept the gesture, so
				// horizontal swipes reach it. Returning false leaves the event to the pager's own
				// handling.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					if(view instanceof ViewGroup){
						((ViewGroup) view).requestDisallowInterceptTouchEvent(true);
					}
				}
				return false;
			}
		});

	}
	
	protected void setupHeader(View rootView) {
		String headerImagePath = getArguments().getString(HEADER_IMAGE_PATH_IEP);
		String headerWidthString = getArguments().getString(HEADER_IMAGE_WIDTH_IEP);
		// The header is configured only when a non-empty path is given. Its width defaults to 200
		// dp.
		int headerWidth = getHeaderImageWidthDefault();
		
		if (headerImagePath != null && !headerImagePath.equals("")) {
			if (headerWidthString != null && !headerWidthString.equals("")) {
				try {
					// An unparsable width is logged, and the 200 dp default is kept.
					headerWidth = Integer.valueOf(headerWidthString);
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
			}
			// Converts dp to pixels, e.g. 200 dp on a density-2.0 screen
			// gives 400 px.
			headerWidth = getPixelValueFromDp(headerWidth);
			final ImageView headerImage = (ImageView) rootView.findViewById(R.id.header_image);
			
			ViewGroup.LayoutParams lp = headerImage.getLayoutParams();
			// The header is made square: both sides use the converted width, e.g. 200 dp at
			// density 2.0 gives 400 x 400 px.
			lp.width = headerWidth;
			lp.height = headerWidth;
			ImageLoader loader = providerForImageLoader.get();
			// The drawable arrives asynchronously through the listener and is applied as the
			// view's background, not as its image content.
			ImageFinder.getDrawable(headerImagePath, new ImageFinder.DrawableLoadedListener() {
				@Override
				public void onDrawableLoaded(Drawable drawable) {
					headerImage.setBackground(drawable);
				}
			});
		}
	}
	
	protected DisplayImageOptions getOptions(int width) {
		
		// Wraps ImageParams to produce display options for the given pixel width.
		ImageParams customParams = new ImageParams(width, -1, false);
		DisplayImageOptions customOptions = customParams.createNewOptions();
		
		return customOptions;
	}
	
	protected void setupMenuButtons(View rootView) {

		
		if (getMenuItems() != null) {
			String iconDisplayType = getArguments().getString(ICON_DISPLAY_TYPE_IEP);
			boolean displayLabel = false;
			// The match is exact and case-sensitive, so "IconText" leaves labels off.
			if (iconDisplayType != null && iconDisplayType.equals(ICON_DISPLAY_TYPE_ICON_TEXT)) {
				displayLabel = true;
			}
			
			int iconWidth = getMenuIconWidthDefault();
			String iconWidthString = getArguments().getString(MENU_ICON_WIDTH_IEP);
			if (iconWidthString == null) {
				// The app-wide menuiconwidth setting is consulted only when the argument is
				// absent. An empty argument string skips both sources and keeps the 100 dp
				// default.
				iconWidthString = LibraryApplication.getAppDomainSetting("menuiconwidth");
			}
			if (iconWidthString != null && !iconWidthString.equals("")) {
				try {
					iconWidth = Integer.valueOf(iconWidthString);					
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
			}
			iconWidth = getPixelValueFromDp(iconWidth);

			
			
			DisplayImageOptions customOptions = getOptions(iconWidth);
			
			ImageLoader loader = providerForImageLoader.get();
			int loopLimit = getMaxMenuItemCount();
			// Buttons are looked up by resource name. The null check below skips any slot the
			// layout does not contain.
			for (int i=0; i<loopLimit; i++) {
				String id_name = "button"+i;
				final int buttonId =  getResources().getIdentifier(id_name, "id", LibraryApplication.context.getPackageName());
				final ImageButton btn = (ImageButton) rootView.findViewById(buttonId);
				
				if (btn != null) {
					ViewGroup.LayoutParams lp = btn.getLayoutParams();
					lp.width = iconWidth;
					lp.height = iconWidth;
					
					// Buttons past the end of the menu list keep their new size but get no image,
					// label or listener.
					if (i < getMenuItems().size()) {

						Item item = getMenuItems().get(i);

						// An item with an empty image URL gets no image, no label and no click
						// listener.
						if (!item.getImageUrl().equals("")) {
							ImageFinder.getDrawable(item.getImageUrl(), new ImageFinder.DrawableLoadedListener() {
								@Override
								public void onDrawableLoaded(Drawable drawable) {
									btn.setBackground(drawable);
								}
							});
							
							if (displayLabel) {
								String labelName = "btn_label"+i;
								int labelId = getResources().getIdentifier(labelName, "id", LibraryApplication.context.getPackageName());
								TextView label = (TextView) rootView.findViewById(labelId);
								label.setText(item.getName());
								// adjust left and right containers to the proper width.
								label.measure(0, 0); //must call measure!
								int labelWidth = label.getMeasuredWidth(); //get label width
								LinearLayout leftContainer = (LinearLayout) rootView.findViewById(R.id.left_button_area);
								LinearLayout rightContainer = (LinearLayout) rootView.findViewById(R.id.right_button_area);
								leftContainer.measure(0,0);
								rightContainer.measure(0,0);
								// Both side containers are widened to the label width if it
								// exceeds either one. For example, a 150 px label with containers
								// of 120 px and 160 px sets both to 150 px.
								if (labelWidth > leftContainer.getMeasuredWidth() || labelWidth > rightContainer.getMeasuredWidth()) {
									leftContainer.getLayoutParams().width = labelWidth;
									rightContainer.getLayoutParams().width = labelWidth;
									leftContainer.requestLayout();
									rightContainer.requestLayout();
								}
							}
							
							// The item is stored as the view's tag so the click listener reads it
							// back from the clicked view.
							btn.setTag(item);
							
							btn.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Position 0 is passed for every button; the tagged item alone
									// identifies the target.
									navManager.handleItemClickAndLoadActivity(getActivity(), 0, (Item) v.getTag());
								}
							});
						}			
					}
				}
			}
		}
	}

	/**
	 * One page per entry in list_items. Each entry's type, compared without regard to case, picks
	 * the page fragment.
	 */
	protected class RotatingImageAdapter extends FragmentPagerAdapter {

		public RotatingImageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// list_items is set only when a configuration was given, so the pager must not be
			// asked for a count before that.
			return list_items.size();    
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = null;
			// if rendering DFP or other networked ad, use this route
			Items item = list_items.get(position); 
			if ("adunit".equalsIgnoreCase(item.type)) {
				fragment = RotatingImageDFPFragment.newInstance(item.data);
				// If we're not rendering an ad, we should be rendering an image, use this route.
			} else if ("applink".equalsIgnoreCase(item.type)) {
				// Only applink pages receive the item's navigationUrl along with its data.
				fragment = RotatingImageFragment.newInstance(item.data, item.navigationUrl);
			} else {
				fragment = new Fragment();
			}
			// Any other type yields an empty page.
			return fragment; 
		}
	}
	
	protected void rotateImage() {
		if (mRotatingImagePaths != null && !list_items.isEmpty()) {
			// Advances one page and wraps around. With 3 pages, index 2 goes to (2 + 1) % 3 = 0.
			// The page count comes from list_items, while the guard above tests
			// mRotatingImagePaths.
			int nextItemIndex = (mImagePager.getCurrentItem() + 1) % list_items.size();

			mImagePager.setCurrentItem(nextItemIndex, true);
		}
	}
	
	// Converts a dp value to pixels
	private int getPixelValueFromDp(int dp) {
	  // applyDimension multiplies dp by the display density, and the int cast truncates. For
	  // example, 100 dp at density 1.5 gives 150 px, and 33 dp gives 49 px (49.5 truncated).
	  Resources r = getResources();
	  int px =   
	      (int) TypedValue.applyDimension(
	          TypedValue.COMPLEX_UNIT_DIP, 
	          dp, 
	          r.getDisplayMetrics());      
	  return px;
	}
}
