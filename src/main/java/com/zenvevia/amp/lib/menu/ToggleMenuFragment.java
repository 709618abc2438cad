/*
 * Builds a tab bar whose tabs are the child items of one menu item, wiring a TabLayout to a
 * ViewPager through the inner TabsAdapter. onCreateView reads the hosting activity's intent extras
 * into b and works out favoritable and the button colors. It then starts the tab icon downloads
 * and calls setupTabBar, which fills tabItems and registers each tab through TabsAdapter.addTab
 * with a TabInfo tag. The adapter builds page fragments lazily in getItemFragment by matching the
 * tab's TabInfo item id back to tabItems. Tab selection recolors tabs and logs analytics, page
 * selection swaps icon drawables, and pagerPosition is saved in onPause and restored in onResume.
 */
package com.zenvevia.amp.lib.menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.HomeActivity;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.base.AnalyticsHolder;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.datacollection.DataCollectionFormManager;
import com.zenvevia.amp.lib.datacollection.DataCollectionFragment;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.interfaces.HideFragment;
import com.zenvevia.amp.lib.menu.interfaces.ShowedFragment;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.uielements.AutoResizeTextView;
import com.zenvevia.amp.lib.uielements.NonSwipeableViewPager;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.UtilRequestProperty;
import com.zenvevia.amp.lib.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.common.base.CaseFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

public class ToggleMenuFragment extends AmpFragment {

	/**
	 * Both are injected in onCreate. navManager turns items into intents, fragments and fragment
	 * arguments; sponsorService is only used in onTabSelected.
	 */
	@Inject protected SponsorService sponsorService;
	@Inject protected NavigationManager navManager;
	
	/**
	 * Comma-separated image sources taken from the menu item's extra properties. Each entry is
	 * loaded by DownloadTabImages, and pageSelected pairs list index i with tab i.
	 */
	protected String mToggleMenuSelectedImagesIEP;
	protected String mToggleMenuUnSelectedImagesIEP;

	/**
	 * Set in onCreateView from the child items. When true, onTabSelected calls
	 * notifyDataSetChanged on each handled selection, which recreates every page because
	 * getItemPosition returns POSITION_NONE.
	 */
	public boolean favoritable = false;
	/**
	 * Includes the floating-button item even though it gets no tab, so tab positions can trail
	 * indexes in this list.
	 */
	public List<Item> tabItems;
	protected Item togglemenuItem;
	/**
	 * Id of the menu whose children become tabs, from the intent extra "Id"; 0 selects the root
	 * items instead.
	 */
	public int itemId=0;
	
	protected AnalyticsManager analyticsManager;	
	/**
	 * Set in onCreateView and cleared by the next handled onTabSelected, so the sponsor bar check
	 * is skipped for the first selection after each view creation.
	 */
	protected boolean isOnCreateCalled;
	public AnalyticsHolder analyticsHolder;

	/**
	 * Int forms of the four color strings below, parsed in onCreateView. They give tab backgrounds
	 * and text colors in the normal and selected states.
	 */
	protected int mButtonColor;
	protected String mButtonColorString;
	protected int mButtonPressedColor;
	protected String mButtonPressedColorString;
	protected int mButtonTextColor;
	protected String mButtonTextColorString;
	protected int mButtonPressedTextColor;
	protected String mButtonPressedTextColorString;

	/**
	 * Extras of the hosting activity's intent. Settings, pagerPosition and the data collection
	 * form id are all read from it, so it must be set before handleUserDataCollection runs.
	 */
	protected Bundle b;
	private static final String TAG = "ToggleMenuFragment";
	protected TabLayout tabLayout;
	protected NonSwipeableViewPager pager;
	public TabsAdapter mTabsAdapter;
	/**
	 * True when any tab item has c3GridView set; in that case swiping of the pager is turned off.
	 */
	protected boolean c3Grid = false;
	// saved position of the view pager
	protected int pagerPosition = 0;
	/**
	 * Static, so it holds the extras of the most recently created view across all instances of
	 * this class.
	 */
	protected static Bundle savedInstanceState;
	/**
	 * When true, the first onTabSelected call of this instance does nothing except clear the flag.
	 */
	protected boolean fromNestedToggle = false;
	/**
	 * Counts onTabSelected calls; only compared with 2 together with fromNestedToggle.
	 */
	protected int count = 0;

	/**
	 * Fragment of the last tab handled by onTabSelected; onTabUnselected reads it.
	 */
	protected Fragment visibleFragment;

	/**
	 * Filled by DownloadTabImages.onPostExecute. Index i holds the icon for tab i.
	 */
	protected ArrayList<Drawable> unselectedTabIcons = new ArrayList<>();
	protected ArrayList<Drawable> selectedTabIcons = new ArrayList<>();

	/**
	 * One entry per item in tabItems, including the skipped floating-button item, and the entry
	 * may be null. The list is appended to on each setupTabBar call and never cleared here.
	 */
	protected ArrayList<String> authGroupList = new ArrayList<String>();

	/**
	 * Last page position accepted by checkSecureContentAlert; it is passed in as the previous
	 * index for the next check.
	 */
	private int oldPosition = 0;
	public static final String BACKGROUND_COLOR_ADS = "backgroundcolor";
	protected static final String TITLEBAR_BACKGROUND_COLOR_ADS = "TitleBarBackgroundColor";
	public static final String TITLEBAR_FONT_COLOR_ADS = "TitleBarFontColor";

	/**
	 * pagerPosition comes from onPause, or from the "pagerPosition" extra read in onCreateView.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (pager != null) {

			pager.setCurrentItem(pagerPosition);

		}

	}

	@Override
	public void onPause() {
		super.onPause();

		//save the current position of the view pager
		if (pager != null) {
			pagerPosition = pager.getCurrentItem();
		}

	}

	/**
	 * The order matters here. b must be read before handleUserDataCollection and the settings
	 * lookups, and the icon downloads are started before setupTabBar. Their results still arrive
	 * later on the UI thread, after the tabs exist.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState, R.layout.toggle_menu_new);

		isOnCreateCalled = true;
		// Requires arguments to be set on this fragment; getArguments() is dereferenced directly.
		Log.d(TAG, "onCreateView getArguments().getInt(\"Id\")=" + getArguments().getInt("Id"));
		analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
		// Grab the extras from the intent
		b = this.getActivity().getIntent().getExtras();
		togglemenuItem = (Item) this.getActivity().getIntent().getSerializableExtra("Item");

		// A missing key gives 0, which is the first page.
		pagerPosition = b.getInt("pagerPosition");
		fromNestedToggle = b.getBoolean("fromNestedToggle", false);
		ToggleMenuFragment.savedInstanceState = b;

		itemId = this.getActivity().getIntent().getIntExtra("Id", 0);
		LibraryApplication app = (LibraryApplication) LibraryApplication.context;
		analyticsHolder = app.getAnalyticsHolderClass();
		//bring up a user data collection intent if needed

		handleUserDataCollection();


		// Stops at the first child that makes favoritable true. A child with hasfavoritableitems
		// "false" sets it false, but a later child can still set it true. Example: children [A
		// with "false", B of type myfavorites]: A sets false, then B sets true and breaks.
		List<Item> children = ItemManager.getMenuItems(itemId);
		for ( Item i : children) {
			String favStr = i.getItemExtraProperty("hasfavoritableitems");
			if ( (favStr != null) && (favStr.isEmpty() == false) ) {
				favoritable = favStr.equalsIgnoreCase("true");
				if ( favoritable == true ) {
					break;
				}
			}
			// Every child must have a non-null item type for this call.
			if ( i.getItemType().equalsIgnoreCase("myfavorites") ) {
				favoritable = true;
				break;
			}
		}

		mButtonColorString = SettingsManager.getStringSetting(b,
				"ButtonColor");
		mButtonPressedColorString = SettingsManager.getStringSetting(
				b, "ButtonPressedColor");
		mButtonTextColorString = SettingsManager.getStringSetting(b,
				"ButtonTextColor");
		mButtonPressedTextColorString = SettingsManager.getStringSetting(
				b, "ButtonPressedTextColor");

		// Get Colors
		mButtonColor = ColorService.getColorInt(mButtonColorString);
		mButtonPressedColor = ColorService.getColorInt(mButtonPressedColorString);
		mButtonTextColor = ColorService.getColorInt(mButtonTextColorString);
		mButtonPressedTextColor = ColorService.getColorInt(mButtonPressedTextColorString);

		// The item for itemId must exist, because its extra properties are read without a null
		// check.
		Item item = ItemManager.getItemForId(itemId);

		mToggleMenuSelectedImagesIEP = item.getItemExtraProperty("ToggleMenuSelectedImages");
		mToggleMenuUnSelectedImagesIEP = item.getItemExtraProperty("ToggleMenuUnselectedImages");
		// Downloads run asynchronously, so both icon lists are still empty while setupTabBar
		// builds the text tabs.
		setTabIcons();


		setupTabBar(rootView);

		return rootView;
	}

	/**
	 * The activity must implement HasActivityComponent. Injection happens before super.onCreate,
	 * so the injected services are ready for every later callback.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent) getActivity()).getComponent()
				.inject(this);
		super.onCreate(savedInstanceState);
	}

	/**
	 * The unselected list is only downloaded when a selected list is configured. The two tasks
	 * finish independently, and the tab views are replaced only once both icon lists are
	 * non-empty.
	 */
	protected void setTabIcons(){
		// download the unselected tab images and selected tab images
		if(!Utils.isNullOrEmpty(mToggleMenuSelectedImagesIEP)) {
			String tempArray[] = mToggleMenuSelectedImagesIEP.split(",");
			new DownloadTabImages(tempArray, true).execute();

			if (!Utils.isNullOrEmpty(mToggleMenuUnSelectedImagesIEP)) {
				tempArray = mToggleMenuUnSelectedImagesIEP.split(",");
				new DownloadTabImages(tempArray, false).execute();
			}
		}
	}

	protected void setupTabBar(View rootView) {
		// Get list of menuItems
		if (itemId == 0) {


			// itemId 0 shows the root items; any other id shows that menu's items without headers.
			tabItems = ItemManager.getRootItems();
		} else {
			tabItems = ItemManager.getMenuItemsNoHeaders(itemId);
		}

		// The loop stops at the first item with c3GridView, so c3Grid ends true if any item has
		// it.
		for(Item lItem: tabItems){
			c3Grid = lItem.getItemExtraPropertyBool("c3GridView", false);
			if(c3Grid) break;
		}

		ImageView topDivider = (ImageView) rootView.findViewById(R.id.iv_top_divider);
		ImageView bottomDivider = (ImageView) rootView.findViewById(R.id.iv_bottom_divider);

		// Divider colors change only when the app domain setting is non-blank.
		String backgroundColor =  LibraryApplication.getAppDomainSetting(BACKGROUND_COLOR_ADS);
		if (backgroundColor != null && backgroundColor.trim().length() > 0) {
			int bkgColor = ColorService.getColorInt(backgroundColor);
			topDivider.setBackgroundColor(bkgColor);
			bottomDivider.setBackgroundColor(bkgColor);
		}
		pager = (NonSwipeableViewPager) rootView.findViewById(R.id.pager);
		pager.setVisibility(View.VISIBLE);

		// togglemenuItem comes from the "Item" intent extra and must be non-null here.
		if(c3Grid || togglemenuItem.getItemExtraPropertyBool("C3Gridview", false)){
			pager.setSwipe(false);
		}

		tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);

		tabLayout.setVisibility(View.VISIBLE);

		LinearLayout tabContainer = (LinearLayout) rootView.findViewById(R.id.ll_tab_container);
		RelativeLayout.LayoutParams tabLayoutContainerParams = (RelativeLayout.LayoutParams) tabContainer.getLayoutParams();
		RelativeLayout.LayoutParams pagerLayoutParams = (RelativeLayout.LayoutParams) pager.getLayoutParams();

		// Any value other than "top" (case-insensitive) places the tab bar at the bottom. Example:
		// with "bottom", the tab container sits above ll_adcontainer and the pager runs from the
		// parent top down to the tab container. A rule set to 0 removes that rule.
		String togglePlacement = SettingsManager.getStringSetting(
				b, "TogglePlacement", "top");
		if (togglePlacement.equalsIgnoreCase("top")) {
			tabLayoutContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			tabLayoutContainerParams.addRule(RelativeLayout.ABOVE, 0);

			pagerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			pagerLayoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_adcontainer);
			pagerLayoutParams.addRule(RelativeLayout.BELOW, R.id.ll_tab_container);
			topDivider.setVisibility(View.VISIBLE);



		} else {
			tabLayoutContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			tabLayoutContainerParams.addRule(RelativeLayout.ABOVE, R.id.ll_adcontainer);

			pagerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			pagerLayoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_tab_container);
			pagerLayoutParams.addRule(RelativeLayout.BELOW, 0);

			bottomDivider.setVisibility(View.VISIBLE);
		}

		pager.setLayoutParams(pagerLayoutParams);
		tabContainer.setLayoutParams(tabLayoutContainerParams);
		//style the tab layout
		AppStyler.styleTabLayout(tabLayout);
		tabLayout.setBackgroundColor(mButtonColor);
		// A zero-height indicator means the selected tab is shown only by its custom view colors,
		// set in onTabSelected.
		tabLayout.setSelectedTabIndicatorHeight(0);
		tabLayout.setSelectedTabIndicatorColor(mButtonPressedColor);
		tabLayout.setTabTextColors(mButtonTextColor, mButtonPressedColor);
		pager.setOffscreenPageLimit(0); // this only keeps one other view screen in memory
		// Instantiate a TabsAdapter for the tab pager
		mTabsAdapter = new TabsAdapter((HomeActivity) this.getActivity(), pager);

		int limit = tabItems.size();
		String tabName;

		// only set tabs mode to fixed when there are 3 or fewer items
		if(limit <= 3){
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
		}


		boolean subTitlesExist = false;
		for (int i = 0; i < limit; i++) {
			final Item tabItem = tabItems.get(i);
			// Add AuthGroups to array
			String authGroups = tabItem.getItemExtraProperty("AuthGroups");
			// Added before the floating-button check, so this list stays index-aligned with
			// tabItems.
			authGroupList.add(authGroups);
			// parse item to determine which pager to use
			String itemType = tabItem.getItemType();

			//if the item is the floating button item id, then move onto the next item.
			if(LibraryApplication.getAppDomainSettingBoolean("showfloatingbutton",false) &&
					tabItem.getId() == LibraryApplication.getAppDomainSettingInt("floatingbuttonitemid",-1)) {
				continue;
			}

			if(itemType.equalsIgnoreCase("dailytabs")) {
				itemType = tabItem.getItemType();
			}
			else if (itemType.equalsIgnoreCase("Map")){
				itemType = navManager.getMapType(tabItem);
			}

			String tabId = tabItem.getId()+"_"+itemType; //ItemId + ItemType, gives uniqueness

			TabLayout.Tab tab = tabLayout.newTab();
			// Example: i = 1 gives "tab2". If a string resource with that name exists, it replaces
			// the item name as the title. i also counts skipped items.
			tabName = "tab"+(i+1);



			// Text tabs are built unless both icon lists are configured. Otherwise the
			// tabs get image views once the icon download finishes.
			if((unselectedTabIcons.size() < limit && selectedTabIcons.size() < limit) && (Utils.isNullOrEmpty(mToggleMenuSelectedImagesIEP) || Utils.isNullOrEmpty(mToggleMenuUnSelectedImagesIEP))) {
				DeviceInfo.getScreenWidth();
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				LinearLayout linearLayout = new LinearLayout(getActivity());

				// These margins and padding are raw pixels, not dp.
				layoutParams.setMargins(15, 15, 15, 15);

				linearLayout.setLayoutParams(layoutParams);
				linearLayout.setOrientation(LinearLayout.VERTICAL);
				linearLayout.setPadding(15, 15, 15, 15);
				linearLayout.setBackgroundColor(mButtonColor);
				// Reuses existing ids; onTabSelected and onTabUnselected find the labels again
				// through tv_title and tv_subtitle.
				linearLayout.setId(R.id.ll_tab_container);
				linearLayout.setGravity(Gravity.CENTER);


				AutoResizeTextView titleTextView = new AutoResizeTextView(getActivity());
				titleTextView.setTypeface(titleTextView.getTypeface(), Typeface.BOLD);

				//noinspection WrongConstant
				titleTextView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
				titleTextView.setGravity(Gravity.CENTER);
				titleTextView.setTextColor(mButtonTextColor);
				titleTextView.setMaxLines(2);
				titleTextView.setId(R.id.tv_title);
				titleTextView.setEllipsize(TextUtils.TruncateAt.END);
				titleTextView.setTextSize(18f);

				AutoResizeTextView subTitleTextView = new AutoResizeTextView(getActivity());
				subTitleTextView.setGravity(Gravity.CENTER);
				subTitleTextView.setTextColor(mButtonTextColor);
				subTitleTextView.setId(R.id.tv_subtitle);
				subTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
				subTitleTextView.setVisibility(View.GONE);

				linearLayout.addView(titleTextView);
				linearLayout.addView(subTitleTextView);


				int id = getResources().getIdentifier(tabName, "string", getActivity().getPackageName());
				if(id != 0)
					titleTextView.setText(getString(id));
				else
					titleTextView.setText(tabItem.getName());

				String subtitle = tabItem.getItemExtraProperty("subtitle");
				// A subtitle limits both labels to one line and marks subTitlesExist, which raises
				// the tab bar height after the loop.
				if(!Utils.isNullOrEmpty(subtitle)) {

					titleTextView.setMaxLines(1);
					subTitleTextView.setMaxLines(1);
					subTitleTextView.setVisibility(View.VISIBLE);
					subTitleTextView.setText(subtitle);
					subTitlesExist = true;
				} else {
					subTitleTextView.setVisibility(View.GONE);
				}

				tab.setCustomView(linearLayout);
				titleTextView.setTag("" + i);
			}


			// With a null intent the tab and its custom view are dropped and nothing is added.
			Intent intent = navManager.getIntentForItem(tabItem);
			if (intent != null) {
				// Get appropriate Fragment
				Fragment fragment = navManager.getFragment(intent);

				if(getResources().getBoolean(R.bool.is_pbn) && i == 0){
					intent.putExtra("showSOS", true);
					intent.putExtra("IsHomePage", true);
				}
				// These extras are added after the first getFragment call; only the nested branch
				// below calls getFragment again with them present.
				intent.putExtra("isTab", true);
				intent.putExtra("fromToggle", true);
				intent.putExtra("C3Gridview", togglemenuItem.getItemExtraPropertyBool("c3gridview", false));
				intent.putExtra("IsTopLevel", true);
				intent.putExtra("ToggleItemId", tabItems.get(i).getId());
				// create a nested toggle gui if necessary
				if (intent.getComponent() != null) {
					if (intent.getComponent().getClassName() != null &&
							intent.getComponent().getClassName().equals("com.zenvevia.amp.lib.menu.ToggleMenuActivity")) {

						intent.setClass(LibraryApplication.context,
								NestedToggleMenuActivity.class);


						fragment = navManager.getFragment(intent);
					}
				}

				if (fragment != null) {
					fragment.setHasOptionsMenu(true);
					// add to fragment tabs
					mTabsAdapter.addTab(tab, fragment.getClass(), fragment.getArguments(), tabId, tabItem.getId());
				}
			}

		}

		// The 70dp height applies only when some tab has a subtitle and no selected-icon list is
		// configured.
		if(subTitlesExist && Utils.isNullOrEmpty(mToggleMenuSelectedImagesIEP)){
			LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams)tabLayout.getLayoutParams();
			tabLayoutParams.height = (int) PxConverter.convertDpToPixel(70);
			tabLayout.setLayoutParams(tabLayoutParams);
		}
	}

	/**
	 * Hook for subclasses. Returning true blocks the page update in pageSelected; this base
	 * version always returns false, so every change is accepted.
	 */
	protected boolean checkSecureContentAlert(int newPosition, int previousTabIndex, ViewPager viewPager){
		return false;
	}


	/**
	 * Called from TabsAdapter.getItem. It looks up the item by the TabInfo id rather than by
	 * position. Example: tabItems [floating 5, A 7, B 9] gives tab 0 itemId 7, so A is found,
	 * where tabItems.get(0) would be the floating item. The arguments are rebuilt from the item's
	 * intent instead of taken from TabInfo.args.
	 */
	protected Fragment getItemFragment(Context mContext, int position){
		// we should always have tabs in our tab layout
		Log.d(TAG + "-getItem():", "position=" + position);
		TabLayout.Tab tab = tabLayout.getTabAt(position);

		TabsAdapter.TabInfo info = (TabsAdapter.TabInfo) tab.getTag();
		// The tab's own menu item, found by id, since tab positions can trail tabItems positions.
		Item tabItem = null;
		for (Item candidate : tabItems) {
			if (candidate.getId() == info.itemId) {
				tabItem = candidate;
				break;
			}
		}
		Intent intent = navManager.getIntentForItem(tabItem);
		if (intent != null) {
			intent.putExtra("fromToggle", true);
			intent.putExtra("isTab", true);
			intent.putExtra("ToggleItemId", info.itemId);
		}

		Fragment tabFragment;
		if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName() != null &&
				intent.getComponent().getClassName().equals("com.zenvevia.amp.lib.menu.ToggleMenuActivity")) {
			intent.setClass(LibraryApplication.context, NestedToggleMenuActivity.class);
			Bundle args = navManager.getFragmentArguments(intent);
			tabFragment = Fragment.instantiate(mContext,
					NestedToggleMenuFragment.class.getName(), args);
			tabFragment.setArguments(args);

		} else {
			Bundle args = navManager.getFragmentArguments(intent);
			tabFragment = Fragment.instantiate(mContext,
					info.clss.getName(), args);
			tabFragment.setArguments(args);
		}
		Log.d(TAG + "-getItem():", "finish position=" + position);
		return tabFragment;
	}

	/**
	 * Unlike getItemFragment, this indexes tabItems directly by position. It returns null unless
	 * that item opens ToggleMenuActivity; in that case it returns a new NestedToggleMenuFragment
	 * carrying the arguments navManager built.
	 */
	public Fragment getNewItem(int position){
		Fragment tabFragment = null;
		tabLayout.getTabAt(position);

		Intent intent = navManager.getIntentForItem(tabItems.get(position));
		if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName() != null &&
				intent.getComponent().getClassName().equals("com.zenvevia.amp.lib.menu.ToggleMenuActivity")) {
			intent.putExtra("fromToggle", true);
			intent.setClass(LibraryApplication.context, NestedToggleMenuActivity.class);
			Fragment tmpFragment = navManager.getFragment(intent);

			NestedToggleMenuFragment nestedToggleMenuFragment = new NestedToggleMenuFragment();
			nestedToggleMenuFragment.setArguments(tmpFragment.getArguments());
			tabFragment = nestedToggleMenuFragment;
		}
		return tabFragment;
	}

	//method to get a reference to the tabs adapter

	public TabsAdapter getTabsAdapter() {
		// Null until setupTabBar has run.
		return mTabsAdapter;
	}


	/**
	 * Serves one page per tab from this fragment's child fragment manager. It reacts both to tab
	 * clicks (onTabSelected) and to page changes (pageSelected); each tab's tag holds the TabInfo
	 * that ties it to its item.
	 */
	public class TabsAdapter
			extends FragmentStatePagerAdapter
			implements TabLayout.OnTabSelectedListener {
		private final Context mContext;
		private int previousTabIndex = -1;
		private final ViewPager mViewPager;
		private static final int NOT_SET = -1;
		/**
		 * Item id of the last tab handled in onTabSelected; 0 until then.
		 */
		private int currentTabItemId;

		public TabsAdapter(AppCompatActivity activity, ViewPager pager) {
			super(getChildFragmentManager());
			mContext = activity;
			mViewPager = pager;
			mViewPager.setAdapter(this);
			// Keeps the selected tab in step when the page changes through the pager, for example
			// by swiping.
			mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
			tabLayout.setOnTabSelectedListener(this);

			mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					pageSelected(position);
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}

		/**
		 * Immutable record stored as each tab's tag; it is read back by getItemFragment,
		 * onTabSelected and onTabUnselected.
		 */
		public final class TabInfo {
			public final String tag;
			public final Class<?> clss;
			public final Bundle args;
			public final int itemId;

			TabInfo(Class<?> _class, Bundle _args, String _tag, int _id) {
				clss = _class;
				args = _args;
				tag = _tag;
				itemId = _id;

			}

            /**
             * Uses args, clss and tag but not itemId, matching equals, which also ignores itemId.
             */
            @Override
            public int hashCode() {

                final int prime = 31;
                int result = 1;
                result = prime * result
                        + ((args == null) ? 0 : args.hashCode());
                result = prime * result
                        + ((clss == null) ? 0 : clss.hashCode());
                result = prime * result + ((tag == null) ? 0 : tag.hashCode());
                return result;
            }

            /**
             * Two TabInfos are equal when clss and tag are equal and every key in this bundle
             * exists in the other with an equal value. itemId is not compared.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj)
                    return true;

                if (obj == null)
                    return false;

                if (getClass() != obj.getClass())
                    return false;
                TabInfo other = (TabInfo) obj;
                if (args == null) {
					if (other.args != null)
						return false;
				} else {
					for (String key: args.keySet()){
						if (!other.args.containsKey(key))
							 return false;
						if (!args.get(key).equals(other.args.get(key)))
							 return false;
					}
				}
                if (clss == null) {
                    if (other.clss != null)
                        return false;
                } else if (!clss.equals(other.clss))
                    return false;
                if (tag == null) {
                    if (other.tag != null)
                        return false;
                } else if (!tag.equals(other.tag))
                    return false;
                return true;
            }
        }


		/**
		 * Unless it is suppressed by fromNestedToggle, it resolves the tab's page fragment, runs
		 * the show callbacks, recolors the tab, logs a page view, checks the sponsor bar and moves
		 * the pager to the tab.
		 */
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			count++;
			if(fromNestedToggle && count < 2){
				fromNestedToggle = false;

			} else {
				TabInfo info = (TabInfo) tab.getTag();
				int itemId = info.itemId;
				currentTabItemId = itemId;
				Log.d(TAG + "-onTabSelected():", "tab itemId=" + itemId);
				Log.d(TAG + "-onTabSelected():", "tab.getTag()=" + info.tag);
				Log.d(TAG + "-onTabSelected():", "setting visible tab.getTag()=" + info.tag);
				Log.d("togglezy", "  ontabselected");
				// instantiateItem returns the existing page fragment or creates one through
				// getItem.
				visibleFragment = (Fragment) instantiateItem(mViewPager, tab.getPosition());

				fromNestedToggle = false;
				Log.i(TAG, "visibleFragment.getClass()=" + visibleFragment.getClass());

				Log.d(TAG,"set visibleFragment, is it null?="+(visibleFragment == null));
				if (favoritable) {
					notifyDataSetChanged();
				}
				if (visibleFragment instanceof ShowedFragment) {
					((ShowedFragment) visibleFragment).onShowedFragment(info.itemId);
					((ShowedFragment) visibleFragment).setIsShowing();
				}

				// For text tabs this is the LinearLayout built in setupTabBar; tabs without a
				// custom view are skipped.
				LinearLayout tabLayout = (LinearLayout) tab.getCustomView();
				if (tabLayout != null) {
					tabLayout.setBackgroundColor(mButtonPressedColor);

					TextView titleTextView = (TextView) tabLayout.findViewById(R.id.tv_title);
					TextView subTitleTextView = (TextView) tabLayout.findViewById(R.id.tv_subtitle);
					// Text colors switch only when no selected-icon list is configured.
					if (titleTextView != null && subTitleTextView != null && Utils.isNullOrEmpty(mToggleMenuSelectedImagesIEP)) {
						titleTextView.setTextColor(mButtonPressedTextColor);
						subTitleTextView.setTextColor(mButtonPressedTextColor);
					}
				}

				Item itemToLog = ItemManager.getItemForId(itemId);
				if (itemToLog != null) {
					String itemType = itemToLog.getItemType();
					String itemSubType = "";
					if (info.args != null) {
						itemSubType = info.args.getString("ItemSubType");
					}
					// Subtypes are appended only for menu, schedule and map items. Example:
					// "schedule" with subtype "X" becomes "Schedule - X" after the case
					// conversion.
					if (!Utils.isNullOrEmpty(itemSubType) && ((itemType.equalsIgnoreCase("menu")) || (itemType.equalsIgnoreCase("schedule")) || (itemType.equalsIgnoreCase("map")))) {
						itemType = CaseFormat.UPPER_UNDERSCORE.to(CaseFormat.UPPER_CAMEL, itemType);
						itemType = itemType + " - " + itemSubType;
					}
					analyticsManager.logPageView(mContext, itemToLog.getName(), itemType);
					analyticsHolder.onCreateActivity(itemToLog.getName());

				}

				// Check if sponsor bar exists and is not disabled via intent
				View sponsorButton = getActivity().findViewById(R.id.sponsor_bar);
				boolean hidesponsor = getActivity().getIntent().getBooleanExtra("hidesponsor", false);
				// Skipped on the first handled selection after onCreateView, when the bar is
				// missing or when "hidesponsor" is set; each skip clears isOnCreateCalled.
				if (sponsorButton != null && !hidesponsor && !isOnCreateCalled) {
					sponsorService.checkSponsorBarAndShowOnce(sponsorButton, getActivity(), itemId);
				} else {
					isOnCreateCalled = false;
				}

				if (mViewPager != null) {
					// Moving the pager also reaches pageSelected through the page change listener
					// when the page actually changes.
					mViewPager.setCurrentItem(tab.getPosition());
				}
			}
		}

		/**
		 * Resolves the fragment of the tab being left so a HideFragment page can react. It then
		 * resets the tab's custom view to a transparent background and the normal text color.
		 */
		@Override
		public void onTabUnselected(TabLayout.Tab tab) {
			TabInfo info = (TabInfo) tab.getTag();
			Log.d(TAG + "-onTabUnselected():", "tab.getTag()=" + info.tag);

			Fragment fragment = (Fragment) instantiateItem(mViewPager,
					tab.getPosition());
			if (fragment instanceof HideFragment) {
				((HideFragment) fragment).onHideFragment();
				if (visibleFragment != null) {
					((HideFragment) visibleFragment).setIsHidden();
				}
			}

			LinearLayout tabLayout = (LinearLayout) tab.getCustomView();
			if(tabLayout != null) {
				tabLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
				TextView titleTextView = (TextView) tabLayout.findViewById(R.id.tv_title);
				TextView subTitleTextView = (TextView) tabLayout.findViewById(R.id.tv_subtitle);
				if (titleTextView != null && subTitleTextView != null && Utils.isNullOrEmpty(mToggleMenuSelectedImagesIEP)) {
					titleTextView.setTextColor(mButtonTextColor);
					subTitleTextView.setTextColor(mButtonTextColor);
				}
			}
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {
			// Reselecting a tab has no effect.
			int i = 0;
			i++;
		}

		/**
		 * Runs on each page change. When checkSecureContentAlert allows the change, it records the
		 * position and gives the selected icon to that tab and unselected icons to the rest.
		 * Example: position 2 with three icons in each list gives tab 2 its selected icon and tabs
		 * 0 and 1 their unselected icons.
		 */
		public void pageSelected(int position){

			TabInfo info = (TabInfo) tabLayout.getTabAt(position).getTag();

			if (previousTabIndex == -1) {
				previousTabIndex = position;
			}
			// subclasses may block the page change, e.g. with an authorization alert
			if(!checkSecureContentAlert(position, oldPosition, mViewPager)){

				oldPosition = position;

				if(selectedTabIcons.size() > 0 && unselectedTabIcons.size() > 0){


					// iterate through all the tabs
					for ( int i = 0; i < tabLayout.getTabCount(); i++)
					{

						View tab = tabLayout.getTabAt(i).getCustomView();
						// Tabs with an index beyond either icon list keep their current view.
						if(tab!=null && i < selectedTabIcons.size() && i < unselectedTabIcons.size()){
							ImageView imageView = (ImageView) tab.findViewById(R.id.icon);
							if(i==position){
								imageView.setBackground(selectedTabIcons.get(i));
							}else{
								imageView.setBackground(unselectedTabIcons.get(i));
							}
						}
					}
				}
			}
		}
		/**
		 * The tag is set before tabLayout.addTab, because TabLayout selects the first tab added,
		 * and onTabSelected reads the tag. notifyDataSetChanged follows because getCount is the
		 * tab count.
		 */
		public void addTab(TabLayout.Tab tab, Class<?> clss,
						   Bundle args, String tag, int id) {

			TabInfo info = new TabInfo(clss,
					args, tag, id);

			tab.setTag(info);

			// Add tabs
			tabLayout.addTab(tab);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return tabLayout.getTabCount();
		}
		@Override
		public Fragment getItem(int position) {

			return getItemFragment(mContext, position);

		}

		@Override
		public int getItemPosition(Object object)
		{
			// Makes every notifyDataSetChanged destroy and recreate all pages, which onTabSelected
			// relies on for favoritable menus.
			return POSITION_NONE;
		}


		public int getCurrentTabItemId(){
			return currentTabItemId;
		}
	}

	@Override
	protected void handleUserDataCollection(){
		// The camel-case key is tried first, then the lower-case key.
		String formIdString = b.getString("UserDataCollectionFormId");
		if (formIdString==null){
			formIdString = b.getString("userdatacollectionformid");
		}

		Log.d(TAG, "formIdString:"+formIdString);
		if (!Utils.isNullOrEmpty(formIdString)){
			// A non-numeric id makes Integer.parseInt throw NumberFormatException.
			Integer formId = Integer.parseInt(formIdString);
			Log.d(TAG, "form id:"+formId);
			if ((formId>0) && DataCollectionFormManager.showForm(formId)){
				Intent intent  = navManager.getIntentForItemId(formId);
				if (intent!=null){
					intent.putExtra("LaunchedOverActivity", true);
					// Started on the activity, so the result arrives in the activity's
					// onActivityResult, not this fragment's.
					getActivity().startActivityForResult(intent, DataCollectionFragment.FORM_REQUEST_CODE);
				}
			}
		}
	}

	/**
	 * Loads each source as a 100x100 bitmap on a background thread. Failed loads are logged and
	 * skipped, so later icons move down. Example: three sources with the second failing give two
	 * icons, for the first and third sources, at indexes 0 and 1.
	 */
	private class DownloadTabImages extends AsyncTask<Void, Void, Void> {

		private String[] images;
		private boolean isSelectedImages;
		private Bitmap bitmap;
		/**
		 * Kept per task and merged into the shared lists only in onPostExecute, which runs on the
		 * UI thread.
		 */
		private ArrayList<Drawable> downloadedIcons = new ArrayList<>();

		public DownloadTabImages(String images[], boolean isSelectedImages) {
			this.images = images;
			this.isSelectedImages = isSelectedImages;

		}

		protected void onPreExecute() {
		}

		protected Void doInBackground(Void... params) {
			for (int x = 0; x < images.length; x++) {
				try {
					UtilRequestProperty utilRequestProperty = ((LibraryApplication) LibraryApplication.context).getUtilRequestPropertyClass();
					// When callSubClass is true, each source first passes through
					// setRequestProperty before Glide loads it.
					if (utilRequestProperty.callSubClass()) {
						// get() blocks this background thread until the bitmap is ready or the
						// load fails.
						bitmap = Glide.with(LibraryApplication.context).load(utilRequestProperty.setRequestProperty(images[x])).asBitmap().into(100, 100).get();
					} else {
						bitmap = Glide.with(LibraryApplication.context).load(images[x]).asBitmap().into(100, 100).get();
					}
					if (bitmap != null) {
						// Icons are kept only while the activity is alive and not finishing.
						if (getActivity() != null && !getActivity().isFinishing()) {
							downloadedIcons.add(new GlideBitmapDrawable(getResources(), bitmap));
						}
					}
				} catch (ExecutionException e) {
					Log.e(TAG, e.getMessage());
				} catch (InterruptedException e) {
					Log.e(TAG, e.getMessage());
				}

			}
			return null;
		}

		// Puts the downloaded icons into the tabs
		protected void onPostExecute(final Void avoid) {
			if (getActivity() != null && !getActivity().isFinishing()) {
				if (isSelectedImages)
					selectedTabIcons.addAll(downloadedIcons);
				else
					unselectedTabIcons.addAll(downloadedIcons);
				// Does nothing until both lists hold icons, so only the task that finishes second
				// installs the views. Tab 0 gets its selected icon and every other tab its
				// unselected one, whatever tab is currently selected.
				if (unselectedTabIcons.size() > 0 && selectedTabIcons.size() > 0) {
					for (int i = 0; i < unselectedTabIcons.size(); i++) {
						if (i == 0) {
							View tab = getActivity().getLayoutInflater().inflate(R.layout.togglemenu_custom_image_view, null);
							tab.findViewById(R.id.icon).setBackground(selectedTabIcons.get(i));
							ViewTreeObserver viewTreeObserver = tab.getViewTreeObserver();
							// Sets the tab bar height to the measured height of tab 0's custom
							// view on every global layout pass, since the listener is never
							// removed.
							viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
								@Override
								public void onGlobalLayout() {
									if (tabLayout.getTabAt(0) != null) {
										LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
										tabLayoutParams.height = tabLayout.getTabAt(0).getCustomView().getMeasuredHeight();
										tabLayout.setLayoutParams(tabLayoutParams);
									}
								}
							});
							// Icons beyond the current tab count are skipped.
							if (tabLayout.getTabAt(i) != null)
								tabLayout.getTabAt(i).setCustomView(tab);
						} else {
							View tab = getActivity().getLayoutInflater().inflate(R.layout.togglemenu_custom_image_view, null);
							tab.findViewById(R.id.icon).setBackground(unselectedTabIcons.get(i));
							if (tabLayout.getTabAt(i) != null)
								tabLayout.getTabAt(i).setCustomView(tab);
						}
					}
				}
			}
		}

	}
}
