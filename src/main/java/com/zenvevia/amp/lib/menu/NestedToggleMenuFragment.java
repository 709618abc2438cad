package com.zenvevia.amp.lib.menu;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.color.ColorService;
import com.zenvevia.amp.lib.device.DeviceInfo;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.interfaces.HideFragment;
import com.zenvevia.amp.lib.menu.interfaces.ShowedFragment;
import com.zenvevia.amp.lib.schedule.DailyTabsFragment;
import com.zenvevia.amp.lib.uielements.NonSwipeableViewPager;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * This is activity hosts the Nested Toggles view. The Nested Toggles is
 * a segmented set of buttons used to select between multiple tabs of 
 * content found within the associated top-level item.
 */
public class NestedToggleMenuFragment extends AmpFragment {

	public Fragment visibleFragment;

	/**
	 * The {@link FragmentStatePagerAdapter} that provides a fragment for each
	 * of the child items.
	 */
	private SectionsPagerAdapter mSectionsPagerAdapter;

	/**
	 * The {@link ViewPager} that will continuously host the desired fragment
	 */
	private NonSwipeableViewPager mViewPager;

	// class fields
	private List<Item> itemList;
	private static final String TAG = "NestedToggleMenuFragment";
	private int currentPosition = 0;
	private boolean c3GridView = false;
	private int noOfTabs;
	private int buttonColor, buttonColorPressed, buttontextColor, buttontextColorPressed;
	private int mCurrentTabPosition;
	private ArrayList<LinearLayout> horizontalScrollViewLLList = new ArrayList<LinearLayout>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.activity_nested_toggle_menu);
		//get argument passed in
		Log.d(TAG, "onCreateView getArguments().getInt(\"Id\")=" + getArguments().getInt("Id"));
		int itemId = getArguments().getInt("Id");

		itemList = ItemManager.getMenuItems(itemId);
		// The pager page count is fixed to this size; toggles and pages are matched by index.
		noOfTabs = itemList.size();

		//pick out settings
		String buttonColorStr = LibraryApplication.getAppDomainSetting("buttoncolor",DailyTabsFragment.buttonColorDefault+"");
		String buttonColorPressedStr = LibraryApplication.getAppDomainSetting("buttonpressedcolor",DailyTabsFragment.buttonColorPressedDefault+"");
		String buttontextColorStr = LibraryApplication.getAppDomainSetting("buttontextcolor",DailyTabsFragment.buttontextColorDefault+"");
		String buttontextColorPressedStr = LibraryApplication.getAppDomainSetting("buttonpressedtextcolor",DailyTabsFragment.buttontextColorPressedDefault+"");

		buttonColor = ColorService.getColorInt(buttonColorStr);
		buttonColorPressed = ColorService.getColorInt(buttonColorPressedStr);
		buttontextColor = ColorService.getColorInt(buttontextColorStr);
		buttontextColorPressed = ColorService.getColorInt(buttontextColorPressedStr);

		initNestedToggles(view);

		// Create the adapter that will return a fragment for each of the
		// child items.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = (NonSwipeableViewPager) view.findViewById(R.id.nested_toggle_pager);
		// In grid mode the pager consumes every touch, so pages change only through the toggles.
		if(c3GridView) {
			mViewPager.setSwipe(false);
			mViewPager.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				};
			});
		}
		mViewPager.setAdapter(mSectionsPagerAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pageSelected(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		return view;
	}

	/**
	 * Called when the system detects that a user has swiped horizontally
	 * between two ViewPager elements, it manually calls pageSelected() to
	 * ensure the correctly displayed content
	 */
	public void pageSelected(int position){
		Log.d(TAG, "pageSelected position=" + position);
		// The toggle colours updated here must stay in step with the colour loop in the click
		// listener.
		currentPosition = position;
		if (position != mCurrentTabPosition) {
			mSectionsPagerAdapter.onTabSelected(position);
		}
		for(int i=0; i < horizontalScrollViewLLList.size(); i++) {

			if(i == position) {
				horizontalScrollViewLLList.get(i).setBackgroundColor(buttonColorPressed);
				((TextView)(horizontalScrollViewLLList.get(i).getChildAt(0))).setTextColor(buttontextColorPressed);
				((TextView)(horizontalScrollViewLLList.get(i).getChildAt(1))).setTextColor(buttontextColorPressed);
			}
			else {
				horizontalScrollViewLLList.get(i).setBackgroundColor(buttonColor);
				((TextView)(horizontalScrollViewLLList.get(i).getChildAt(0))).setTextColor(buttontextColor);
				((TextView)(horizontalScrollViewLLList.get(i).getChildAt(1))).setTextColor(buttontextColor);
			}
		}
	}

	//initialize variables
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
		// Only the string "True", in any case, turns on grid mode; null, empty or any other value
		// leaves it off.
		String c3gridviewString = getArguments().getString("c3gridview");
		c3GridView = false;
		if(!Utils.isNullOrEmpty(c3gridviewString)) {
			if(c3gridviewString.equalsIgnoreCase("True")) {
				c3GridView = true;
			}
		}		
	}

	/**
	 * Builds one toggle button per child item inside the menu holder. Each
	 * toggle is a LinearLayout holding the item name and optional subtitle,
	 * sized from the screen width, with an onClick listener that switches
	 * the pager to the matching page.
	 */
	private void initNestedToggles(View view){

		LinearLayout dailyTabsLL = (LinearLayout)view.findViewById(R.id.menu_holder);
		horizontalScrollViewLLList.clear();
		int width = DeviceInfo.getScreenWidth();

		//determine width mainly for the three-item case for appearance below
		int size = itemList.size();
		LinearLayout.LayoutParams layoutParams;
		// With one to three items each toggle gets an equal share of the screen width, e.g. 1080px
		// over 3 items is 360 - 30 = 330px; four or more use a quarter width and overflow the
		// holder.
		if(size > 0 && size <= 3){
			layoutParams = new LinearLayout.LayoutParams(width / size - 30,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			layoutParams = new LinearLayout.LayoutParams(width / 4 - 30,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		for(int i = 0; i < itemList.size(); i++){
			Item item = itemList.get(i);
			LinearLayout linearLayout = new LinearLayout(getActivity());

			//set parameters
			layoutParams.setMargins(15, 15, 15, 15);
			linearLayout.setLayoutParams(layoutParams);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setPadding(15, 15, 15, 15);
			linearLayout.setBackgroundColor(buttonColor);				

			//create textviews
			TextView dayOfWeektv = new TextView(getActivity());
			dayOfWeektv.setText(item.getName());
			dayOfWeektv.setTypeface(dayOfWeektv.getTypeface(), Typeface.BOLD);
			// The single-argument setTextAppearance exists only from API 23; older devices need
			// the Context overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				dayOfWeektv.setTextAppearance(android.R.style.TextAppearance_Medium);
			} else {
				dayOfWeektv.setTextAppearance(getActivity(), android.R.style.TextAppearance_Medium);
			}
			dayOfWeektv.setMaxLines(2);
			dayOfWeektv.setGravity(Gravity.CENTER);
			dayOfWeektv.setTextColor(buttontextColor);
			dayOfWeektv.setEllipsize(TextUtils.TruncateAt.END);
		
			TextView datetv = new TextView(getActivity());
			String subtitle = item.getItemExtraProperty("Subtitle");
			// The subtitle view is always added, even when hidden, because the colour code reads
			// child 1 of every toggle.
			if(Utils.isNullOrEmpty(subtitle)) {
				datetv.setVisibility(View.GONE);
			} else {
				datetv.setVisibility(View.VISIBLE);
				datetv.setText(subtitle);
			}
			
			datetv.setMaxLines(2);
			datetv.setEllipsize(TextUtils.TruncateAt.END);
			datetv.setGravity(Gravity.CENTER);
			datetv.setTextColor(buttontextColor);
			
			//add elements
			linearLayout.addView(dayOfWeektv);
			linearLayout.addView(datetv);
			linearLayout.setTag(item.getId()); //keeps the item ID on the linear layout for quick access when displaying
			// The holder takes the unpressed button colour so gaps between toggles match the
			// buttons.
			dailyTabsLL.setBackgroundColor(buttonColor);
			dailyTabsLL.addView(linearLayout);
			horizontalScrollViewLLList.add(linearLayout);
			dayOfWeektv.setTag(String.valueOf(i));

			//set the first one on to start
			if (i == 0) {
				// The first toggle starts pressed to match the pager's initial page 0.
				dayOfWeektv.setTextColor(buttontextColorPressed);
				datetv.setTextColor(buttontextColorPressed);
				linearLayout.setBackgroundColor(buttonColorPressed);
			}

			//add onClickListener
			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				
					TextView dayOfWeektv = (TextView) ((LinearLayout)v).getChildAt(0);
					// The position comes back from the string tag set on the title TextView; both
					// the tag and the child order (title first) must stay as built below.
					int position= Integer.parseInt(dayOfWeektv.getTag().toString());
					mViewPager.setCurrentItem(position);

					for(int i=0; i < horizontalScrollViewLLList.size(); i++) {

						if(i== position) {
							horizontalScrollViewLLList.get(i).setBackgroundColor(buttonColorPressed);
							((TextView)(horizontalScrollViewLLList.get(i).getChildAt(0))).setTextColor(buttontextColorPressed);
							((TextView)(horizontalScrollViewLLList.get(i).getChildAt(1))).setTextColor(buttontextColorPressed);
						}
						else {
							horizontalScrollViewLLList.get(i).setBackgroundColor(buttonColor);
							((TextView)(horizontalScrollViewLLList.get(i).getChildAt(0))).setTextColor(buttontextColor);
							((TextView)(horizontalScrollViewLLList.get(i).getChildAt(1))).setTextColor(buttontextColor);
						}
					}
					// Runs after setCurrentItem so that instantiateItem can find the page for the
					// new position.
					if (position != mCurrentTabPosition) {
						mSectionsPagerAdapter.onTabSelected(position);
					}
				}
			});
		}
	}

	@Override
	public void onShowedFragment(int viewCount) {
		super.onShowedFragment(viewCount);

		if (horizontalScrollViewLLList.size() > 0)
		{
			// The tag is the item ID stored in initNestedToggles; mCurrentTabPosition starts at 0,
			// so before any tap this reads the first toggle.
			int itemId = (Integer) horizontalScrollViewLLList.get(mCurrentTabPosition).getTag();

			// if the visible fragment is not set, go get the current tab
			if (visibleFragment == null) {
				// instantiateItem returns the existing page fragment for this position if the
				// adapter already holds one, otherwise it creates it through getItem.
				visibleFragment = (Fragment) mSectionsPagerAdapter.instantiateItem(mViewPager, mCurrentTabPosition);
			}

			// now if our visible fragment is ShowedFragment, lets fire off its on show
			if (visibleFragment != null)
			{
				if (visibleFragment instanceof ShowedFragment) {
					((ShowedFragment) visibleFragment).onShowedFragment(itemId);
					((ShowedFragment) visibleFragment).setIsShowing();
				}
			}
		}
	}

	/**
	 * Provides an interface for turning on and off tab related states and content.
	 * This bridges some fundamental differences between ActionBar tabs and Widget tabs
	 */
	public interface OnTabSelectedListener {
		public void onTabSelected(int position);
		public void onTabUnselected(int position);
	}

	/**
	 * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public class SectionsPagerAdapter extends FragmentStatePagerAdapter implements OnTabSelectedListener {

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			Intent intent = navManager.getIntentForItem(itemList.get(position));
			// Marks the child screen as hosted inside a tab.
			intent.putExtra("isTab", true);
			String className = navManager.getFragmentClassName(intent);
			Bundle b = navManager.getFragmentArguments(intent);
			Fragment newFragment = Fragment.instantiate(getActivity(), className, b);
			newFragment.setArguments(b);

			return newFragment;
		}

		@Override
		public int getCount() {
			return noOfTabs;
		}

		@Override
		public void onTabSelected(int position) {
			// mCurrentTabPosition is never set to -1 here, so the previous tab, including tab 0 on
			// the first tap, is always told it is being unselected.
			if(mCurrentTabPosition != -1){
				onTabUnselected(mCurrentTabPosition);
			}
			mCurrentTabPosition = position;

			// The toggle's tag holds the item ID, not the position, so the ID passed on comes from
			// the toggle list built in initNestedToggles.
			int itemId = (Integer) horizontalScrollViewLLList.get(position).getTag();
			visibleFragment = (Fragment) instantiateItem(mViewPager, position);

			// now if our visible fragment is ShowedFragment, lets fire off its on show
			if (visibleFragment instanceof ShowedFragment) {
				((ShowedFragment) visibleFragment).onShowedFragment(itemId);
				((ShowedFragment) visibleFragment).setIsShowing();
			}
		}

		@Override
		public void onTabUnselected(int position) {
			Fragment oldFragment = visibleFragment;

			//call the handler from the old fragment if the new page is different
			if (oldFragment instanceof HideFragment && oldFragment.getView() != null) {
				((HideFragment) oldFragment).onHideFragment();
				// Let the visible fragment know that it is being hidden
				if (visibleFragment != null) ((HideFragment) visibleFragment).setIsHidden();
			}
		}
	}
}
