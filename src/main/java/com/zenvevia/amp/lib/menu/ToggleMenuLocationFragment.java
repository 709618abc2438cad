/*
 * Shows a location's menu as up to four action-bar tabs backed by a ViewPager, plus an optional
 * static header and an HTML footer. onCreateView starts a background task that turns the location
 * id into an item id and loads that item's menu items. When the task finishes on the main thread
 * it strips the header and footer, keeps qualifying items in menuItems, adds one tab per kept item
 * and only then attaches the pager adapter. Tab position, page index and menuItems index stay
 * equal, so tab taps and page swipes can drive each other, and the task is cancelled when the
 * view, fragment or activity link ends.
 */
package com.zenvevia.amp.lib.menu;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.UrlActivity;
import com.zenvevia.amp.lib.web.WebViewManager;

import java.util.ArrayList;
import java.util.List;

public class ToggleMenuLocationFragment extends AmpFragment implements ActionBar.TabListener {
	
	/**
	 * Caps the number of tabs and is also the pager's offscreen limit, so once a page is created
	 * it stays alive, since there are never more than four pages.
	 */
	private static final int TABS_MAX_ALLOWED = 4;
	private static final String TAG = "ToggleMenuFragment";
	
    private ViewPager mViewPager;
    private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    private ActionBar actionBar;
    private Item header;
    private Item footer;
    private Bundle arguments;
	private DownloadMenuItems downloadMenuItemsTask;
	/**
	 * Holds the items behind the tabs, in tab order; the adapter reads it by position, so it is
	 * cleared and refilled together with the tabs.
	 */
	private List<Item> menuItems = new ArrayList<Item>();
    protected AnalyticsManager analyticsManager;
	/**
	 * True only when the arguments carry fromLocation set to true; false when there are no
	 * arguments.
	 */
	private boolean fromLocation;
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		this.analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

    	View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.toggle_menu );

        // Starts the download before actionBar and mViewPager are set below; this works because
        // onPostExecute is posted to the main thread and cannot run until this method has
        // returned.
        setupUIElements(view);

        this.setupBackground(view.findViewById(R.id.main_layout));

     	// added for viewPager
        arguments = getArguments();
        fromLocation = getArguments() != null && getArguments().getBoolean("fromLocation", false);
        
        if (getArguments() == null || getArguments().toString().trim().equalsIgnoreCase("") || !fromLocation) {
        	Toast.makeText(getActivity(), "null", Toast.LENGTH_SHORT).show();
        }

		// The child fragment manager owns the page fragments, so their lifetime is tied to this
		// fragment rather than to the activity.
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getChildFragmentManager());


        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        
        actionBar.setHomeButtonEnabled(false);
        // Tab navigation mode is needed for the tabs added in onPostExecute to appear.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        mViewPager = (ViewPager) view.findViewById(R.id.toggle_pager);
        mViewPager.setOffscreenPageLimit(TABS_MAX_ALLOWED);


        // Keeps the selected tab in step with swipes; onTabSelected does the reverse, which works
        // because tab and page positions match.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                actionBar.setSelectedNavigationItem(position);
            }
        });
        return view;

    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	this.cancelDownloadMenuTask();
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	this.cancelDownloadMenuTask();
    }
    
    @Override
    public void onDetach() {
    	super.onDetach();
    	this.cancelDownloadMenuTask();
    }
    
    /**
     * Called from onDestroyView, onDestroy and onDetach; nulling the field makes repeat calls do
     * nothing, and cancel(true) stops onPostExecute from running, so a cancelled task never
     * touches the views.
     */
    private void cancelDownloadMenuTask() {
    	if (this.downloadMenuItemsTask != null) {
    		this.downloadMenuItemsTask.cancel(true);
    		downloadMenuItemsTask = null;
    	}
    }
    
    @Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
    	mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		//do nothing here
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		//do nothing here
	}
    
    public void setupUIElements(View v) {
		this.setupInfoBar(v);
		// Prevents a second download while one is pending; the field is cleared in onPostExecute
		// or on cancel, so a view recreated later starts a fresh download.
		if(this.downloadMenuItemsTask == null) {
			downloadMenuItemsTask = new DownloadMenuItems();
        	downloadMenuItemsTask.execute();
		}
	}
	
	private void setupWebview( Item p, WebView webView ) {
		String content = p.getContent();
		WebViewManager wvMan = new WebViewManager( -1 );
		String outhtml = wvMan.reformatHtml(content, p.getItemType());
		
		// Relative image references in the reformatted HTML resolve against the app's drawable
		// resources because of this base URL.
		webView.loadDataWithBaseURL( "file:///android_res/drawable/", outhtml, "text/html", "UTF8", null );
		webView.setVisibility( View.VISIBLE );
		webView.setVerticalScrollBarEnabled( false );
		webView.setHorizontalScrollBarEnabled( false );
		webView.getSettings().setJavaScriptEnabled( true );
		// Fully transparent, so the background set on main_layout shows through the footer.
		webView.setBackgroundColor( 0x00000000 );
		webView.setWebViewClient(new AmpWebViewClient() {
			@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				boolean res;
				
				// Routes by prefix: internal and settings links go to the navigation manager, any
				// http or https link opens in UrlActivity, and everything else falls to
				// AmpWebViewClient; returning true stops the WebView loading the URL itself.
				if( url.startsWith( "internal" ) ) {
					navManager.handleInternalLink( getActivity(), url );
					
					res = true;
				}
				else if( url.startsWith( "settings" ) ) {
					navManager.handleSettingsLink(getActivity(), url);
					
					res = true;
				}
				else if( url.startsWith( "http" ) ) {
					Intent intent = new Intent( getActivity(), UrlActivity.class );
					String name = getActivity().getIntent().getStringExtra( "Name" );
					// For example, an activity started with Name "Museum" gives the title "Info -
					// Museum"; without a Name extra the information string resource is used.
					name = name != null ? "Info - " + name : "" + getString(R.string.information);
					intent.putExtra( "Name", name );
					intent.putExtra( "Content", url );
					ToggleMenuLocationFragment.this.startActivity(intent);
					
					res = true;
				}
				else {
					res = super.shouldOverrideUrlLoading(view, url);
				}
				
				return res;
		    }
			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Log.i(TAG, "onPageFinished() url=" + url);
				// Logs only non-empty URLs, with the URL as the value under the
				// WebView_ViewWebsite event.
				if (!Utils.isNullOrEmpty(url)) {
					analyticsManager.logEvent(url, "WebView_ViewWebsite");
				}
			}
		}.init(this.getActivity(), null));
	}
	
	/**
	 * Loads the menu off the main thread into tempItems, then builds the header, footer and tabs
	 * from it in onPostExecute.
	 */
	class DownloadMenuItems extends AsyncTask<Void, Void, Void> {
		List<Item> tempItems;
		
		@Override
		protected Void doInBackground(Void... voids) {
			// NOTE rootId should be a location id in this case, but we have a utility for translating to item id 
			int locationId = rootId; 
			// Treats rootId as a location id and converts it to the item id whose menu is fetched.
			int itemId = LocationInfoManager.getItemIdForLocation(locationId);
            tempItems = ItemManager.getMenuItemsNoHeaders(itemId);
            return null;
		}
		
		@Override
		protected void onPostExecute(Void none) {
			super.onPostExecute(none);
			
			// Once the view is gone, its children and the pager can't be used, so the results are
			// dropped.
			if (getView() == null) return; // we've detached from parent, no sense doing more work
			
			// go through and strip out header and footer
	    	if (tempItems.size() > 0 && tempItems.get(0).getItemType().equalsIgnoreCase("header")){
	    		header = tempItems.remove(0);
	    		ViewGroup headerContainer = (ViewGroup) getView().findViewById( R.id.main_layout );
	    		if(headerContainer != null){
	    			setupStaticHeader(headerContainer, header);	    		
	    		}
	    	}
	    	if (tempItems.size() > 0 && tempItems.get(tempItems.size() - 1).getItemType().equalsIgnoreCase("footer")){
	    		footer = tempItems.remove(tempItems.size()-1);
	    		setupWebview(footer, (WebView) getView().findViewById( R.id.footer ));
	    	}
	    	
	    	// TODO fail if null menu
	    	downloadMenuItemsTask = null;
	        
	    	// keep only galleries, rss feeds and pages
	    	// ...and only allow MAX_ALLOWED number to get through
	    	menuItems.clear();
	    	// Clears the tabs together with menuItems so their positions still match if this runs
	    	// again.
	    	actionBar.removeAllTabs();
	    	int menuNum = 0;
	    	for(int i = 0; i < tempItems.size(); i++){
	    		// Builds the intent for every item examined, including the one that reaches the
	    		// cap and ends the loop.
	    		Intent intent = navManager.getIntentForItem(tempItems.get(i));
				// For example, with six qualifying items the first four become tabs; when the
				// fifth is reached the count is four and the loop stops.
				if(menuNum >= TABS_MAX_ALLOWED) {
					break;
				}
				else if(checkMenuType(intent.getStringExtra("menutype"), tempItems.get(i).getItemType())){
					menuNum++;
					menuItems.add(tempItems.get(i));
		    		actionBar.addTab(
		                    actionBar.newTab()
		                            .setText(tempItems.get(i).getName())
		                            .setTabListener(ToggleMenuLocationFragment.this));
				}
	    	}
	    	
	    	// Set last so getCount sees the filled menuItems; until then the pager has no adapter
	    	// and shows nothing.
	    	mViewPager.setAdapter(mAppSectionsPagerAdapter);
		}
		
		private boolean checkMenuType(String menuType, String itemType) {
			// True only when the menutype extra is non-null, and then when that menutype is
			// gallery or the item type is rssfeed or page, ignoring case; a null menutype rejects
			// even a page.
			return (menuType != null && (menuType.equalsIgnoreCase("gallery") || itemType.equalsIgnoreCase("rssfeed") || itemType.equalsIgnoreCase("page")));
		}
	}
	
    public class AppSectionsPagerAdapter extends FragmentPagerAdapter {

        public AppSectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
        	// Builds each page from the menuItems entry at the same index as its tab.
        	Intent intent = navManager.getIntentForItem(menuItems.get(i));
        	Fragment fragment = navManager.getFragment(intent);
        	intent.putExtra("IsTopLevel", true);
            fragment.setHasOptionsMenu(true);
        	
            return fragment;
        }

        @Override
        public int getCount() {
        	return menuItems.size();
        }


    }
}
