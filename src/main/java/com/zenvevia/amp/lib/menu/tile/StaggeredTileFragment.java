/*
 * Shows a menu's child items as tiles in a multi-column staggered grid, with an optional header
 * and footer, and lets the user narrow the items by keyword. onCreate injects dependencies and
 * registers this fragment with MenuManager as its data source, and onCreateView configures the
 * grid and starts the menu download. The MenuManager.MenuDataSource methods supply items
 * (populateMenuItems), build the header and adapter (setupListAdapter) and record completion
 * (onFinishedLoading). The menuItems field is shared state: populateMenuItems fills it, a leading
 * header item is removed from it, and the adapter and click handler read it by index.
 */
package com.zenvevia.amp.lib.menu.tile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvevia.amp.lib.HeaderI;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.SettingsManager;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.filter.FilterAlertDialog;
import com.zenvevia.amp.lib.filter.FilterArrayAdapter;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.ToggleMenuMenu;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;
import com.etsy.android.grid.StaggeredGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class StaggeredTileFragment extends AmpFragment implements MenuManager.MenuDataSource,HeaderI{

	@Inject MenuManager menuManager;
	/**
	 * Reset to false in each onCreateView so the new grid gets its footer once; it is set to true
	 * after addFooter runs even when addFooter adds nothing because its conditions fail.
	 */
	private boolean hasFooter = false;
	/**
	 * False from onCreateView until onFinishedLoading; while false, onResume starts the menu
	 * download again.
	 */
	private boolean finishedLoading;

	private static final String TAG = "Head-StaggeredTileFragment";
	@Inject StaggeredTileAdapter adapter;
	private StaggeredGridView staggeredGrid ;
    private int mTileColumnCount;
	private View view;
	private int mapId;
	private TileFormatter formatter;
	protected List<Item> menuItems;

	/**
	 * Keywords chosen in the filter dialog; passed to ItemManager when items are populated, and
	 * their count chooses the filter icon. Only the dialog changes it, so it survives view
	 * recreation.
	 */
	protected List<String> keywordsToFilterBy = new ArrayList<String>();
	private Item headerItem;
	/**
	 * Scroll header container already added to the grid; cleared in onDestroyView so the next
	 * view's grid gets its own.
	 */
	private LinearLayout headerScrollView;

	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
		
        // Requires non-null arguments holding "Id"; the same Id keys the column count setting
        // below.
        this.menuManager.init(getActivity(),getArguments().getInt("Id"),this,getArguments());
        
        // Per-menu setting with a default of 2 columns.
        mTileColumnCount = com.zenvevia.amp.lib.SettingsManager.getIntegerSetting(getArguments().getInt("Id"), "TileColumnCount", 2);
        
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = super.onCreateView(inflater, container, savedInstanceState, R.layout.menu_staggered);
		// Both flags are reset because a recreated view has a new grid with no footer and no
		// loaded data.
		finishedLoading = false;
		hasFooter = false;

		this.menuManager.onCreateView(view);

		mapId = getArguments().getInt("MapId",0);
		

        // Built from the root item; its tile spacing and offset are shared by the grid and the
        // adapter.
        formatter = new TileFormatter(getRootItem());

        // get our Flipboard-like grid view
        staggeredGrid = (StaggeredGridView) view.findViewById( R.id.staggered_grid_view );
        staggeredGrid.setItemMargin(formatter.getTileSpacing()); // the tile spacing is used as grid margin
        staggeredGrid.setColumnCountPortrait(mTileColumnCount);
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        // Pins the grid to the full display width in pixels.
        staggeredGrid.getLayoutParams().width = screenWidth;
        
        setupBackground(staggeredGrid);
        this.menuManager.startMenuDownload();
        
        return this.view;
	}
 
    @Override
    public void onResume() {
    	super.onResume();
        // A download that had not finished is restarted when the fragment resumes; once
        // onFinishedLoading has run, only the adapter is refreshed.
        if(!finishedLoading) {
        	Log.d(TAG,"not main tab");
        	this.menuManager.startMenuDownload();
        }
        if(adapter != null) adapter.notifyDataSetChanged();
    }

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	public void onDestroyView () {
		super.onDestroyView();
		headerScrollView = null;
	}
	
	/**
	 * Re-initialises the injected adapter with the current menuItems and attaches it again, so the
	 * same path serves the first load and each filter change; the margin is reapplied from the
	 * same spacing.
	 */
	public void setListAdapter() {
		
		List<Item> newMenuItems = menuItems;
		int tileSpacing = formatter.getTileSpacing();
		adapter.init(getActivity(), getRootItem(), newMenuItems, tileSpacing, formatter.getOffset(), formatter);
		staggeredGrid.setAdapter(adapter);
		staggeredGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handleItemClick(id,position);
			}
		});
		staggeredGrid.setItemMargin(tileSpacing);
		Log.d(TAG, "setListAdapter for id:"+rootId);
	}

	/**
	 * The adapter id is used directly as an index into menuItems, so ids must match positions in
	 * that list after any header item was removed; an id of -1 is ignored and position is not
	 * used.
	 */
	public void handleItemClick(long l, int position) {


		Log.d(TAG+"-handleItemClick():" , "id="+l);
		if(l!=-1)
		{	
			Item item = menuItems.get((int) (l));
			Log.d(TAG+"-handleItemClick():" , "item="+item);
			navManager.handleItemClickAndLoadActivity(getActivity(),mapId, item);
		}

	
	}
	
	@Override
    public void setupListAdapter() {
		setupHeaderI();
		setListAdapter();
    }
	
	@Override
	public List<Item> populateMenuItems(int id)
	{
		Log.d(TAG,"populate menu items");
		// Stores the result in menuItems as well as returning it, passing the current keyword
		// selection to ItemManager.
		menuItems = ItemManager.getMenuItems(id, keywordsToFilterBy);
		return menuItems;
	}
	
	@Override
	public void onFinishedLoading() {
		finishedLoading=true;
	}
	
	public void onHiddenChanged(boolean isHidden) {
		super.onHiddenChanged(isHidden);
		
	}

	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
	}
	
	public void onShowedAndCreated() {
		super.onShowedAndCreated();
	}
	//	 ------------------------ HEADER STUFF BELOW ----------------------------------

	@Override
	public void setupHeaderI() {
		// Does nothing unless MenuManager has a non-empty list and the grid exists. Without a
		// header item it adds the footer once; with one, it builds the header view before dropping
		// the header from menuItems, so it is not also shown as a tile.
		List<Item> list = getMenuItems();
		if(list != null && list.size() != 0) {
			Log.d(TAG+"-setupHeaderI():", "list="+list.size());
			StaggeredGridView lv = staggeredGrid;
			if(lv == null) {
				Log.d(TAG+"-setupHeaderI():", "lv=NULL");
			} else {
				Item itemHeader = getHeaderItem();
				if(itemHeader == null) {
					if(!hasFooter) {
						addFooter(lv);
						hasFooter = true;
					}
				} else {
					addHeaderItem(itemHeader);
					removeHeaderItem(itemHeader);
				}
			}
		} else {
			Log.d(TAG+"-setupHeaderI():", "list=NULL or EMPTY");
		}
	}

	/**
	 * Reads MenuManager's list, not the menuItems field, and may return null.
	 */
	protected List<Item> getMenuItems() {
		List<Item> list = menuManager.getMenuItems();
		if(list != null) {
			Log.d(TAG+"-getMenuItems():", "Entered size="+menuManager.getMenuItems().size());
		} else {
			Log.d(TAG+"-getMenuItems():", "Entered size=NULL");
		}
		return list;
	}
	
	private void setupHeader() {
	}
	
	@Override
	public Item getHeaderItem() {
		// Uses the one-argument ItemManager lookup for the root id, without the keyword list.
		List<Item> items =  ItemManager.getMenuItems(getRootItem().getId());
		Log.d(TAG+"-getHeaderItem():", "items.size()="+ items.size());
		for (Item i : items)
		{
			Log.d(TAG+"-getHeaderItem():", "item="+ i.getName()+ " type="+i.getItemType());
		}
		

        // the first menu item is the header if its type says so
        if(items.size() > 0){
        	// Only position 0 counts, so a header type further down is never returned; the match
        	// ignores case, so "Header" and "HEADER" both qualify.
        	Item item = items.get(0);
        	Boolean isHeader = item.getItemType().equalsIgnoreCase("header");
        	if(isHeader){
        		return item;
        	}
        	else{
        		return null;
        	}
        }
        return null;
		
	}
	
    private boolean shouldRemoveFirstMenuItem() {
    	return true;
	}
	
	/**
	 * If the list of menu-items associated with this fragment has a first
	 * element which is a header action, the contents of the 
	 * header parameter will be populated into a headerview
	 * of the grid view or into the static header.
	 * @param header
	 */
	public void addHeaderItem(Item header) {
		
		// Does nothing once the activity is gone or finishing, since every view here is inflated
		// through the activity.
		if(getActivity() != null && !getActivity().isFinishing()) {

			StaggeredGridView lv = staggeredGrid;
			List<Item> parentItems = getMenuItems();
			String headerType = header.getItemExtraProps().get("headertype");
			// isStatic picks between the l_header_static container in the fragment layout and a
			// container added as a grid header view, which scrolls with the tiles.
			boolean isStatic = header.getItemExtraPropertyBool("isStatic",false);
			Log.d(TAG+"-addHeaderItem():","headerType="+headerType+" isStatic="+isStatic);
			
			getView();
			LinearLayout l_header_static = (LinearLayout)view.findViewById(R.id.l_header_static);
			LinearLayout l_header_scroll;
			// If the grid already has header views, the saved scroll container is reused and
			// emptied rather than added again; if headerScrollView is null while the count is
			// above zero, a new container is inflated and added.
			int hc = lv.getHeaderViewsCount();
			
			if(hc>0) {
				Log.d(TAG+"-addHeaderItem():","using EXISTING lv.header"); 
				l_header_scroll = headerScrollView;
				if(l_header_scroll == null) {
					l_header_scroll = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.header_layout_scroll, null);
					lv.addHeaderView(l_header_scroll);
					headerScrollView = l_header_scroll;
				}
				l_header_scroll.removeAllViews();
			} else{ 

				Log.d(TAG+"-addHeaderItem():","creating NEW lv.header");
				
				l_header_scroll = (LinearLayout)getActivity().getLayoutInflater().inflate(R.layout.header_layout_scroll, null);
				lv.addHeaderView(l_header_scroll);
				headerScrollView = l_header_scroll;
			}

			// Exactly one container is visible. For a static header the scroll container stays on
			// the grid, only set to GONE.
			if(isStatic) { 
				Log.d(TAG+"-addHeaderItem():","using STATIC header");
				l_header_static.setVisibility(View.VISIBLE);
				l_header_static.removeAllViews();
				l_header_scroll.setVisibility(View.GONE);
			} else {
				Log.d(TAG+"-addHeaderItem():","using SCROLL header");
				l_header_scroll.setVisibility(View.VISIBLE);
				l_header_scroll.removeAllViews();
				l_header_static.setVisibility(View.GONE);
			}
			
			// Types are compared ignoring case; a null or unrecognised headertype, such as
			// "video", falls through to the HTML header.
			boolean isImageHeader = headerType!=null && headerType.equalsIgnoreCase("image");
	        boolean isCountdownHeader = headerType!=null && headerType.equalsIgnoreCase("countdown");
	        boolean isRotatingImageHeader = headerType!=null && headerType.equalsIgnoreCase("rotatingimage");

	        
			if (isImageHeader){
				FrameLayout fl = (FrameLayout)  getActivity().getLayoutInflater().inflate(R.layout.cell_image_header, null);
				headerFactory.setupImageHeader(getActivity(), fl, header);
				if(isStatic) {
					l_header_static.addView(fl);
				}else{
					l_header_scroll.addView(fl);
				}
			}else if(isCountdownHeader){
				FrameLayout headerLayout = (FrameLayout)  getActivity().getLayoutInflater().inflate(R.layout.countdown_header, null); 

				headerFactory.setupCountdownHeader(getActivity(), headerLayout, header);

				if(isStatic) {
					l_header_static.addView(headerLayout);
				}else if(l_header_scroll != null){
					l_header_scroll.addView(headerLayout);
				}
			}else if (isRotatingImageHeader){
				Log.d(TAG+"-addHeaderItem():","rotatingimage header");
				
				// The rotating image header is built against the layout's list container, then
				// placed in whichever header container was chosen.
				LinearLayout parent = (LinearLayout) getView().findViewById(R.id.linear_list_container);
		       View rl_header = staticHeaderManager.setupRotatingImageHeader3(parent, getActivity(), header);
		       if(isStatic) {
					l_header_static.addView(rl_header);
				}else{
					l_header_scroll.addView(rl_header);
				}
			}else{ 
				Log.d(TAG+"-addHeaderItem():","html header");

				WebView contentView = (WebView) getActivity().getLayoutInflater().inflate(R.layout.cell_header, null);
				 contentView = headerFactory.setupHtmlHeader(getActivity(), contentView, header);
				// The HTML header fills the container width and wraps its content height.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

				if(isStatic) {
					Log.d(TAG+"-addHeaderItem():","adding content to STATIC l_header");
					l_header_static.addView(contentView, lp);
				}else{
					Log.d(TAG+"-addHeaderItem():","adding content to SCROLL l_header");
					l_header_scroll.addView(contentView, lp);
				}
			}
			
			// The footer is added at most once per view, because hasFooter is reset only when the
			// view is created.
			if(!hasFooter) {
				//add footer to list
				addFooter(lv);
				hasFooter = true;
			}
		}
	}
	
	public void addFooter(StaggeredGridView l) {
		
		if(getActivity() != null && !getActivity().isFinishing()) {

			// A footer is added only when all three hold: the floating button setting is on,
			// rootId is one of the app's root items, and rootId differs from floatingbuttonitemid.
			// With that setting missing it defaults to 0, so any root menu qualifies unless rootId
			// is 0.
			boolean floatingEnabled = LibraryApplication.getAppDomainSettingBoolean("showfloatingbutton", false);
			
			boolean rootInRoots = false;
			List<Item> roots = ItemManager.getRootItems();
			for (Item i : roots) {
				if (i.getId()==rootId) {
					rootInRoots = true;
					break;
				}
			}
			
			int fbId = LibraryApplication.getAppDomainSettingInt("floatingbuttonitemid", 0);
			
			boolean notFloatingItemID = false;
			if(rootId!=fbId)
				notFloatingItemID = true;
						
			if(floatingEnabled && rootInRoots && notFloatingItemID)
			{
				int screenWidth = LibraryApplication.getScreenWidth();
				// The footer is an invisible spacer, screen width by 100dp, appended after the
				// tiles.
				int footerHeight =  (int) PxConverter.convertDpToPixel(100f);
				ImageView footer = (ImageView)getActivity().getLayoutInflater().inflate(R.layout.footer, null);
				
				LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(screenWidth,footerHeight);
				footer.setLayoutParams(mLayoutParams);
				footer.setAlpha(0.0f);

				l.addFooterView(footer);
			}
		}
	}

	@Override
	public void removeHeaderItem(Item headerItem) {
		// Expects MenuManager's list to be non-empty, as setupHeaderI checks before calling. The
		// parameter is unused: the first element of that list is removed from menuItems by
		// equality, and only if its type is "Header" ignoring case.
		List<Item> parentItems = getMenuItems();
		if(parentItems.get(0) != null && parentItems.get(0).getItemType().equalsIgnoreCase("Header"))
		{
			menuItems.remove(parentItems.get(0));
		}
	}

	@Override 
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);	

		// Only menus whose FilterOption is "keyword" (any case) get the filter action; the
		// existing item is removed first so one entry with that id remains, and its icon reflects
		// how many keywords are selected.
		String filterOption = getRootItem().getItemExtraProperty("FilterOption");
		if(!Utils.isNullOrEmpty(filterOption)&&filterOption.equalsIgnoreCase("keyword"))
		{
			menu.removeItem(R.id.menuitem_filter);
			menu.add(Menu.NONE, R.id.menuitem_filter, Menu.NONE, "LocationFilter").setIcon(AppStyler.getFilterIcon(keywordsToFilterBy.size())).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			
		}
	}
	@Override 
	public void onPrepareOptionsMenu (Menu menu) {
        super.onPrepareOptionsMenu(menu);	        
	        
	}
	
	@Override 
	public boolean onOptionsItemSelected (MenuItem item) {
		Log.d(TAG+"","Fragment.onOptionsItemSelected");
		boolean handled = false;
		
		// The filter item is consumed here; any other item goes to the base class.
		if(item.getItemId()==R.id.menuitem_filter)
		{
			handled = true;
			showMenuKeywordFilterAlert();
		}
		else
		{
			handled = super.onOptionsItemSelected(item);
		}
		
		return handled;
	}

	
	protected void showMenuKeywordFilterAlert() {

		// Split on commas without trimming, so "red, blue" gives "red" and " blue". No dialog is
		// shown when the property is null or empty.
		String keywordsString = getRootItem().getItemExtraProperty("FilterOptionKeywords");
		if(!Utils.isNullOrEmpty(keywordsString))
		{
			String[] filterOptionKeywordsArray = keywordsString.split(",");
			List<String> allKeywords = Arrays.asList(filterOptionKeywordsArray);

			final FilterArrayAdapter arrayAdapter = new FilterArrayAdapter(getActivity(), android.R.layout.select_dialog_multichoice, keywordsToFilterBy, allKeywords, getRootItem().getName());

			DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					dialog.dismiss();		
					// Both buttons reset ToggleMenuMenu's count to 0 after dismissing.
					ToggleMenuMenu.getInstance().setMenuCount(0);
				}
			};

			DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					List<FilterArrayAdapter.FilterItem> filterItems = arrayAdapter.getFilterItems(); 
					// With an empty adapter list the current selection is kept as is; otherwise it
					// is rebuilt from checked entries only, so unchecking everything leaves it
					// empty.
					if(filterItems.size()>0)
					{
						keywordsToFilterBy.clear();
						for(FilterArrayAdapter.FilterItem fi:filterItems)
						{
							if(fi.selected)
								keywordsToFilterBy.add(fi.name);
						}

						if(adapter!=null)
						{
							// Items are reloaded with the new keywords, a leading header is
							// dropped as removeHeaderItem would, and the adapter is
							// re-initialised; invalidateOptionsMenu makes onCreateOptionsMenu
							// redraw the icon for the new count.
							populateMenuItems(rootId);
							if(!menuItems.isEmpty() && menuItems.get(0) != null && menuItems.get(0).getItemType().equalsIgnoreCase("header"))
								menuItems.remove(0);
							setListAdapter();
							getActivity().invalidateOptionsMenu();
						}
					}
					dialog.dismiss();					
					ToggleMenuMenu.getInstance().setMenuCount(0);
				}
			};

			new FilterAlertDialog(getActivity(), arrayAdapter, positiveButtonListener, negativeButtonListener);
		}
	}
	
	
}
