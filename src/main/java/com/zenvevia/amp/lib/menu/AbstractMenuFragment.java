/*
 * Base list fragment for a menu screen: it gets its collaborators injected from the host activity,
 * passes itself and its arguments to MenuManager as the data source, and turns the resulting items
 * into a ListView with an optional header, footer, alphabetical side index and keyword filter.
 * When the first item is typed "header", it is lifted out of the items into a scrolling list
 * header or a static layout before the adapter receives the rest. Loading starts in onViewCreated
 * for a MainActivity host and in onResume for any other host, and the finishedLoading flag set by
 * onFinishedLoading stops either path from starting it again. Subclasses supply the items through
 * populateMenuItems and the click handling through handleItemClick.
 */
package com.zenvevia.amp.lib.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.MainActivity;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpListFragment;
import com.zenvevia.amp.lib.base.BaseFragmentHelper;
import com.zenvevia.amp.lib.datacollection.DataCollectionFormManager;
import com.zenvevia.amp.lib.datacollection.DataCollectionFragment;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.filter.FilterAlertDialog;
import com.zenvevia.amp.lib.filter.FilterArrayAdapter;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.tile.TileMenuFragment;
import com.zenvevia.amp.lib.util.AppStyler;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

public abstract class AbstractMenuFragment extends AmpListFragment implements MenuManager.MenuDataSource, View.OnTouchListener {
    /**
     * Key of the root item's extra property holding custom text for an empty favorites menu.
     */
    private static final String NO_FAVORITES_MESSAGE_IEP = "NoFavoritesMessage";

    /**
     * Static, so the last side-index touch point is shared by every instance of every subclass;
     * the side index touch listener sets it and SideIndexGestureListener shifts it while
     * scrolling.
     */
    private static float sideIndexX, sideIndexY;

    /**
     * Read from the "MapId" argument in onActivityCreated, 0 when the argument is absent.
     */
    private int                      mapId;

    /**
     * Set only by onFinishedLoading; while it is false, onViewCreated or onResume starts a menu
     * download.
     */
    private boolean                  finishedLoading;

    /**
     * Becomes true once setupListAdapter gets past its daily-tabs check, even if the list view
     * then turns out to be unavailable.
     */
    protected boolean                setupListAdapterCalled;
    /**
     * The four injected fields are filled in onCreate from the host activity's component, so they
     * are null before onCreate runs.
     */
    @Inject
    protected MenuAdapter            adapter;
    @Inject
    protected MenuManager            menuManager;
    @Inject
    protected HeaderFactory          headerFactory;
    @Inject
    protected StaticHeaderManager    staticHeaderManager;

    protected BaseFragmentHelper     fragmentHelper;

    /**
     * Row of day tabs; in the daily-tabs layout setupListAdapter does nothing until it is
     * non-null, and addHeaderItem wraps it in a horizontal scroll view.
     */
    protected LinearLayout           dailyTabsLL;

    /**
     * The scrolling header view that was added to the ListView, kept so later addHeaderItem calls
     * empty and refill it instead of adding a second header view.
     */
    private LinearLayout             headerScrollLayout;

    Bundle                           bundle;

    private final String             TAG                       = "Head-AbstractMenuFragment";

    final int                        INFO                      = 1;

    final int                        SOS                       = 2;

    final int                        GPSMAP                    = 3;

    /**
     * Built in onCreate and fed by onTouch, so scroll gestures reach SideIndexGestureListener.
     */
    private GestureDetector          mGestureDetector;

    /**
     * Guards addFooter so setupHeaderI and addHeaderItem together attach at most one footer.
     */
    private boolean                  hasFooter                 = false;

    /**
     * isMixed and isDailyTabs are recomputed by getLayout each time the view is created; isMixed
     * suppresses the footer in addHeaderItem, and isDailyTabs switches both list setup and header
     * contents.
     */
    private boolean                  isMixed                   = false;

    private boolean                  isDailyTabs               = false;

    // SideIndex
    private List<Object[]>           alphabet                  = new ArrayList<Object[]>();
    /**
     * alphabet holds one {label, start, end} array per index letter; sections maps an upper-cased
     * first letter or "#" to the row index where that letter's items start. initAlphabetList fills
     * both and displayListItem reads them.
     */
    private HashMap<String, Integer> sections                  = new HashMap<String, Integer>();
    /**
     * Number of alphabet entries, used by displayListItem to divide the side index height into
     * equal slices.
     */
    private int                      indexListSize;

    private int                      sideIndexHeight;

    /**
     * Keywords ticked in the filter dialog; its size picks the filter icon, and the same list
     * object is handed to FilterArrayAdapter.
     */
    protected List<String>           keywordsToFilterBy        = new ArrayList<String>();

    /**
     * A public no-argument constructor lets the framework recreate the fragment; setup happens in
     * onCreate from the arguments bundle.
     */
    public AbstractMenuFragment() {

    }

    public int getRootId() {
        return rootId;
    }

    public void setRootId(final int rootId) {
        this.rootId = rootId;
    }

    public int getMapId() {
        return mapId;
    }

    protected List<Item> getMenuItems() {
        // Returns whatever MenuManager holds, possibly null; the size is fetched a second time
        // only for the log.
        List<Item> list = menuManager.getMenuItems();
        if (list != null) {
            Log.d("Head-AbstractMenuFragment-getMenuItems():", "Entered size=" + menuManager.getMenuItems().size());
        } else {
            Log.d("Head-AbstractMenuFragment-getMenuItems():", "Entered size=NULL");
        }
        return list;
    }

    protected void setMenuItems(final List<Item> menuItems) {
        menuManager.setMenuItems(menuItems);
    }

    protected void setMenuItems(final List<Item> menuItems, final boolean removeHeader) {
        // The first element is removed from the caller's list itself before it is stored; an empty
        // list makes remove(0) throw IndexOutOfBoundsException.
        menuItems.remove(0);
        menuManager.setMenuItems(menuItems);
    }

    protected Item getItem(final int position) {
        return menuManager.getItem(position);
    }

    protected MenuManager getMenuManager() {
        return menuManager;
    }

    /** Called when the fragment is first created. */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        ((HasActivityComponent) this.getActivity()).getComponent().inject(this);
        // By this point the activity's component has injected the adapter, menuManager,
        // headerFactory and staticHeaderManager; a host activity that does not implement
        // HasActivityComponent makes the cast above throw ClassCastException.
        super.onCreate(savedInstanceState);
        fragmentHelper = new BaseFragmentHelper(this);
        // Needs a non-null arguments bundle; the "Id" argument is the menu id, and this fragment
        // is passed as the data source MenuManager calls back into.
        menuManager.init(getActivity(), this.getArguments().getInt("Id"), this, this.getArguments());

        // Built on the application context, since the detector needs only a context for its touch
        // thresholds.
        mGestureDetector = new GestureDetector(LibraryApplication.context, new SideIndexGestureListener());
        // Runs after menuManager.init and reads rootItem from the superclass; while rootItem is
        // still null, no form is launched.
        handleUserDataCollection();
    }

    /**
     * Moves the side index touch point with scroll gestures and jumps the list as the finger
     * slides.
     */
    class SideIndexGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {

            // distanceX and distanceY are the previous position minus the current one, so
            // subtracting moves the stored point with the finger: a drag 30 px downward gives
            // distanceY -30 and raises sideIndexY by 30.
            sideIndexX = sideIndexX - distanceX;
            sideIndexY = sideIndexY - distanceY;

            // A point left of or above the strip, with a negative coordinate, skips the jump.
            if (sideIndexX >= 0 && sideIndexY >= 0) {
                displayListItem();
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

    }

    /**
     * Launches the data-collection form named by the root item's "UserDataCollectionFormId" extra
     * property when DataCollectionFormManager.showForm allows it. The value must be a decimal
     * integer, or parseInt throws NumberFormatException; 0 and negative ids are ignored.
     */
    private void handleUserDataCollection() {
        Log.d(TAG, "handleUserDataCollection() called");
        String formIdString = null;
        Log.d(TAG, "formIdString=" + formIdString + " handleUserDataCollection() rootItem=" + rootItem);

        if (rootItem != null) {
            formIdString = rootItem.getItemExtraProperty("UserDataCollectionFormId");
        }
        Log.d(TAG, "formIdString:" + formIdString);
        if (!Utils.isNullOrEmpty(formIdString)) {
            Integer formId = Integer.parseInt(formIdString);
            Log.d(TAG, "form id:" + formId);
            if (formId > 0) {
                if (DataCollectionFormManager.showForm(formId)) {
                    // navManager resolves the form id to an intent; a null intent skips the
                    // launch. Because the request goes through the activity, the result is
                    // delivered to the activity's onActivityResult with FORM_REQUEST_CODE.
                    Intent intent = navManager.getIntentForItemId(formId);
                    if (intent != null) {
                        intent.putExtra("LaunchedOverActivity", true);
                        getActivity().startActivityForResult(intent, DataCollectionFragment.FORM_REQUEST_CODE);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapId = this.getArguments().getInt("MapId", 0);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView() is already set in onViewCreated, which setupBackground needs to find
        // menu_layout.
        setupBackground();
        if (menuManager != null) {
            // init already ran in onCreate; it is repeated only when the manager reports itself
            // uninitialized.
            if (!menuManager.isInitialized()) {
                menuManager.init(getActivity(), this.getArguments().getInt("Id"), this, this.getArguments());
            }
            // Items already held, for example when the view is recreated, are shown again without
            // a new download.
            if (menuManager.hasMenuItems()) {
                menuManager.setListShown(true);
            } else if ((finishedLoading != true) && (this.getActivity() instanceof MainActivity)) {
                menuManager.startMenuDownload();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirror of the check in onViewCreated; once loading has finished, or for a MainActivity
        // host, each resume only redraws the existing rows.
        if ((finishedLoading != true) && !(this.getActivity() instanceof MainActivity)) {
            menuManager.startMenuDownload();
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setupBackground() {
        View layout = getView().findViewById(R.id.menu_layout);
        setupBackground(layout);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // getLayout runs before inflation and sets isMixed and isDailyTabs, which the later header
        // and list setup depend on.
        View mView = onCreateView(inflater, container, savedInstanceState, getLayout());
        setHasOptionsMenu(true);
        return mView;
    }

    private int getLayout() {
        // Example: type "Schedule" or "ScheduleView" with scheduletype "dailytabs" gives
        // activity_dailytabs and sets isDailyTabs, while "Schedule" without that property stays on
        // R.layout.menu; every comparison ignores case.
        Item item = ItemManager.getItemForId(menuManager.menuId);
        String itemType = item.getItemType();
        int layout = R.layout.menu;
        // Both flags are reset first, so a recreated view does not keep the previous layout's
        // choice.
        isMixed = false;
        isDailyTabs = false;
        if ((itemType != null) && itemType.equalsIgnoreCase("mixedmenu")) {
            layout = R.layout.mixed_menu;
            isMixed = true;
        } else if ((itemType != null) && (itemType.equalsIgnoreCase("Schedule") || itemType.equalsIgnoreCase("ScheduleView"))) {
            if ("DailyTabs".equalsIgnoreCase(item.getItemExtraProperty("scheduletype"))) {
                isDailyTabs = true;
                layout = R.layout.activity_dailytabs;
            }
        }
        return layout;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState, final int layout) {
        final View view = super.onCreateView(inflater, container, savedInstanceState, layout);
        // MenuManager is handed the inflated view before it is returned to the framework.
        menuManager.onCreateView(view);
        return view;
    }

    /**
     * sets the list adapter. Must be called after the list view is initialized.
     */
    protected void setListAdapter() {
        // The log calls size() on getMenuItems(), so the menu items must be non-null here or a
        // NullPointerException is thrown.
        Log.d("Head-AbstractMenuFragment-setListAdapter():", "getMenuItems().size()=" + getMenuItems().size());
        // The adapter receives the items as they stand now, which no longer include the header
        // item if setupHeaderI removed it.
        adapter.init(getActivity(), getRootItem(), menuManager.getMenuItems(), MenuAdapter.MenuType.ITEM);
        getListView().setAdapter(adapter);
        setListAdapter(adapter);
    }

    public MenuAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(final MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setupListAdapter() {
        Log.d("Head-AbstractMenuFragment-setupListAdapter():", "Entered");
        // daily tabs need their tab layout before the list can be set up
        if ((isDailyTabs) && (dailyTabsLL == null)) {
            return;
        }
        setupListAdapterCalled = true;
        // Header extraction comes before setListAdapter, so the header item is out of the list
        // before the adapter takes it; in the other order it would show both as the header view
        // and as the first row.
        setupHeaderI();
        final ListView lv;
        // getListView throws while the list view is unavailable; setup then stops silently after
        // the header step.
        try {
            lv = getListView();
        } catch (final Exception e) {
            return;
        }
        // Focusable child views inside rows cannot take focus, so taps on a row still reach the
        // item click listener.
        getListView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        if (!isDailyTabs) {
            setListAdapter();

            Item rootItem = getRootItem();
            // The side index is opt-in per root item through the "hasalphabeticalsectionindex"
            // extra property, which defaults to false.
            if (rootItem.getItemExtraPropertyBool("hasalphabeticalsectionindex", false)) {
                initAlphabetList();
            }
        } else {
            // Daily-tabs screens get an empty placeholder adapter instead of the menu items.
            final ListAdapter adapter = new ArrayAdapter<String>(this.getActivity(), android.R.layout.simple_list_item_single_choice,
                    android.R.id.text1, new String[] {});
            setListAdapter(adapter);
        }
        // setup list style
        setupDivider(lv);
        // A zero cache colour hint and a transparent background let the background from
        // setupBackground show through, also while scrolling.
        lv.setCacheColorHint(0);
        lv.setBackgroundColor(Color.TRANSPARENT);

        // setup onItemClick
        Log.d("Head-AbstractMenuFragment-setupListAdapter():", "setup onItemClick");
        setupOnItemClickListener();
    }

    @Override
    public Item getHeaderItem() {
        // Returns the first item only when its type is "header" in any case, such as "Header";
        // otherwise it returns null. get(0) throws on an empty list, which setupHeaderI rules out
        // before calling.
        Item ret = null;
        Item itemHeader = getMenuItems().get(0);
        Log.d("Head-AbstractMenuFragment-setupHeaderI():", "h.getItemType()=" + itemHeader.getItemType());
        if (!Utils.isNullOrEmpty(itemHeader.getItemType())) // Header can have no
                                                            // item type
            if (itemHeader.getItemType().toLowerCase().equals("header")) {
                ret = itemHeader;
            }
        return ret;
    }

    @Override
    public void setupHeaderI() {
        // A null or empty list ends here, before getHeaderItem could call get(0).
        final List<Item> list = getMenuItems();
        if ((list == null) || (list.size() == 0)) {
            Log.d("Head-AbstractMenuFragment-setupHeaderI():", "list=NULL or EMPTY");
            return;
        }
        Log.d("Head-AbstractMenuFragment-setupHeaderI():", "list=" + list.size());
        final ListView lv;
        try {
            lv = getListView();
        } catch (final Exception e) {
            return;
        }
        if (lv == null) {
            Log.d("Head-AbstractMenuFragment-setupHeaderI():", "lv=NULL");
            return;
        }
        Item itemHeader = getHeaderItem();
        if (itemHeader == null) {
            // Without a header, the footer is still added once, so menus without a header get the
            // floating-button spacing too.
            if (hasFooter == false) {
                // Adds empty footer.
                addFooter(lv);
                hasFooter = true;
            }
            return;
        }
        // Append header.
        addHeaderItem(itemHeader);
        // Now remove header item since it has been added to a header view.
        // Otherwise, we will have a duplicated item.
        removeHeaderItem(itemHeader);
    }

    public View getHeaderLayout(final Item h) {
        View headerLayout = null;
        // Returns null for a missing or unknown headertype. Image and countdown headers are
        // inflated and filled by HeaderFactory, while rotatingimage is built by
        // StaticHeaderManager against linear_list_container.
        final String headerType = h.getItemExtraProps().get("headertype");
        if ((headerType != null) && headerType.equalsIgnoreCase("image")) {
            headerLayout = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.cell_image_header, null);
            headerFactory.setupImageHeader(getActivity(), (FrameLayout) headerLayout, h);
        } else if ((headerType != null) && headerType.equalsIgnoreCase("countdown")) {
            headerLayout = (FrameLayout) getActivity().getLayoutInflater().inflate(R.layout.countdown_header, null);
            headerFactory.setupCountdownHeader(getActivity(), (FrameLayout) headerLayout, h);

        } else if ((headerType != null) && headerType.equalsIgnoreCase("rotatingimage")) {
            final LinearLayout parent = (LinearLayout) getView().findViewById(R.id.linear_list_container);
            headerLayout = staticHeaderManager.setupRotatingImageHeader3(parent, getActivity(), h);
        }
        return headerLayout;
    }

    @Override
    public void addHeaderItem(final Item itemHeader) {
        // Puts the header content either in the scrolling ListView header or in the static
        // l_header_static layout above the list, and hides the other one. A missing headertype
        // means an HTML header in a WebView; image, countdown and rotatingimage go through
        // getHeaderLayout; any other type adds no content but still switches visibility.
        final ListView lv = getListView();
        final String headerType = itemHeader.getItemExtraProps().get("headertype");
        final boolean isStatic = itemHeader.getItemExtraPropertyBool("isStatic", false);
        Log.d("Head-AbstractMenuFragment-addHeaderItem():", "headerType=" + headerType + " isStatic=" + isStatic);

        LinearLayout l_header_scroll; // header view that scroll
        LinearLayout l_header_static; // header view that doesn't scroll
        // get headers
        l_header_static = (LinearLayout) getView().findViewById(R.id.l_header_static);
        // A count above zero means a header view is already attached, so the kept
        // headerScrollLayout is reused; it can be null when that header view was not added by this
        // method, which is why every use below checks it.
        final int hc = lv.getHeaderViewsCount();
        Log.d("Head-AbstractMenuFragment-addHeaderItem():", "hc=" + hc);
        if (hc > 0) {
            // use existing header
            Log.d("Head-AbstractMenuFragment-setupHeaderI():", "using EXISTING lv.header");
            // The header view kept from when it was created is reused, whether or not it is
            // currently on screen.
            l_header_scroll = headerScrollLayout;
            if (l_header_scroll != null) {
                l_header_scroll.removeAllViews();
            }
        } else {
            // create new header
            Log.d("Head-AbstractMenuFragment-setupHeaderI():", "creating NEW lv.header");
            l_header_scroll = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.header_layout_scroll, null);
            // Remembered so the next call sees hc > 0 and refills this view instead of adding
            // another header view.
            lv.addHeaderView(l_header_scroll);
            headerScrollLayout = l_header_scroll;
        }

        // Display proper header for appropriate header.
        if (isStatic) {
            Log.d("Head-AbstractMenuFragment-setupHeaderI():", "using STATIC header");
            // Static mode shows the fixed layout and hides the scrolling one, emptying the static
            // layout so repeated calls do not stack content.
            l_header_static.setVisibility(View.VISIBLE);
            l_header_static.removeAllViews();
            if (l_header_scroll != null) {
                l_header_scroll.setVisibility(View.GONE);
            }
        } else {
            Log.d("Head-AbstractMenuFragment-setupHeaderI():", "using SCROLL header");
            if (l_header_scroll != null) {
                l_header_scroll.setVisibility(View.VISIBLE);
                l_header_scroll.removeAllViews();
            }
            l_header_static.setVisibility(View.GONE);
        }

        // create header
        if (headerType != null) {
            // Other non-null types fall through without adding any view.
            if (headerType.equalsIgnoreCase("image") || headerType.equalsIgnoreCase("countdown") || headerType.equalsIgnoreCase("rotatingimage")) {
                View headerLayout = getHeaderLayout(itemHeader);
                if (isStatic) {
                    l_header_static.addView(headerLayout);
                } else if (l_header_scroll != null) {
                    l_header_scroll.addView(headerLayout);
                }

            }
        } else {
            Log.d("Head-AbstractMenuFragment-addHeaderItem():", "html header");
            WebView webview = (WebView) getActivity().getLayoutInflater().inflate(R.layout.cell_header, null);
            // The WebView returned by setupHtmlHeader is the one added.
            webview = headerFactory.setupHtmlHeader(getActivity(), webview, itemHeader);

            // Full width and content height, so the HTML header sizes to its content.
            android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            Log.d("Head-AbstractMenuFragment-addHeaderItem():", "adding content to SCROLL l_header");
            // use the static or the scrolling header layout based on isStatic
            if (isStatic) {
                Log.d("Head-AbstractMenuFragment-addHeaderItem():", "adding content to STATIC l_header");
                l_header_static.addView(webview, lp);
            } else {
                Log.d("Head-AbstractMenuFragment-addHeaderItem():", "adding content to SCROLL l_header");
                if (l_header_scroll != null) {
                    l_header_scroll.addView(webview, lp);
                }
            }
        }

        // create footer for appropriate layouts
        if ((isMixed == false) && (hasFooter == false)) {
            // Mixed menus never get the footer from here.
            addFooter(lv);
            hasFooter = true;
        }

        // The daily tab row sits in the same header area as the other content, wrapped so the tabs
        // can scroll sideways.
        if (isDailyTabs) {
            HorizontalScrollView horizontalScrollView = new HorizontalScrollView(getActivity());
            horizontalScrollView.setHorizontalScrollBarEnabled(false);
            // The tab row can only have one parent, so it is detached from an earlier scroll view
            // before being added to the new one.
            if (dailyTabsLL != null) {
                // A view can have only one parent, so the tab row is detached from any earlier
                // scroll view before being added to the new one.
                if (dailyTabsLL.getParent() != null) {
                    ((ViewGroup) dailyTabsLL.getParent()).removeView(dailyTabsLL);
                }
                horizontalScrollView.addView(dailyTabsLL);
            }
            if (isStatic) {
                Log.d("Head-AbstractMenuFragment-addHeaderItem():", "adding content to STATIC l_header");
                l_header_static.addView(horizontalScrollView);
            } else {
                Log.d("Head-AbstractMenuFragment-addHeaderItem():", "adding content to SCROLL l_header");
                if (l_header_scroll != null) {
                    l_header_scroll.addView(horizontalScrollView);
                }
            }
        }
    }

    // Attaches a transparent dummy footer to the listview when the floating
    // button is shown on the UI.
    // Settings: screen -> showfloatingbutton
    public void addFooter(final ListView listView) {
        // A footer is added only when all three hold: the app setting showfloatingbutton is on,
        // rootId is among ItemManager's root items, and rootId differs from the
        // floatingbuttonitemid setting, which defaults to 0. Example: rootId 12 listed among the
        // roots with floatingbuttonitemid 12 gets no footer; with floatingbuttonitemid 7 it gets
        // one.
        boolean notFloatingItemID = false;
        final boolean floatingEnabled = LibraryApplication.getAppDomainSettingBoolean("showfloatingbutton", false);

        // show floating button for all menu list except the list pointed by the
        // floating button item ID
        final List<Item> roots = ItemManager.getRootItems();
        boolean rootInRoots = false;
        for (final Item check : roots)
            if (check.getId() == rootId) {
                rootInRoots = true;
                break;
            }

        final int fbId = LibraryApplication.getAppDomainSettingInt("floatingbuttonitemid", 0);
        if (rootId != fbId) {
            // Current rootid is not the floating button item Id.
            notFloatingItemID = true;
        }

        if (floatingEnabled && rootInRoots && notFloatingItemID) {
            // Creates a transparent space for the floating buttons.
            final ImageView footer = new ImageView(getActivity().getBaseContext());
            // Dummy footer.
            final int screenWidth = LibraryApplication.getScreenWidth();
            // 100 dp in pixels; the bitmap only gives the ImageView its size, and alpha 0 keeps it
            // invisible while the floating button sits over that space.
            final int footerHeight = (int) PxConverter.convertDpToPixel(100);
            // A zero width or height skips the footer, since Bitmap.createBitmap rejects sizes of
            // zero.
            if ((screenWidth > 0) && (footerHeight > 0)) {
                final Bitmap bitmap = Bitmap.createBitmap(screenWidth, // width
                        footerHeight, // height
                        Bitmap.Config.ALPHA_8 // config
                );
                footer.setImageBitmap(bitmap);
                footer.setAlpha(0.0f);
                listView.addFooterView(footer);
            }
        }
    }

    /**
     * Removes index 0 of getMenuItems(), which setupHeaderI has just confirmed through
     * getHeaderItem to be the header item; a second call would drop a real menu item.
     */
    @Override
    public void removeHeaderItem(final Item headerItem) {
        // After attaching a header view to the header view of the listview, we
        // must remove the
        // header item out of the list to avoid adding a header item to the
        // listview items.
        getMenuItems().remove(0);
        Log.d("remove header from menu", " done");
    }

    /**
     * Both this listener and onListItemClick forward to handleItemClick; position is the ListView
     * position, so it counts any header views ahead of the rows.
     */
    public void setupOnItemClickListener() {
        final ListView lv = getListView();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                handleItemClick(id, position);

            }
        });
    }

    @Override
    public void onListItemClick(final ListView parent, final View view, final int position, final long id) {
        handleItemClick(id, position);
    }

    /**
     * Override in subclasses to provide abstract functionality.
     */
    public abstract void handleItemClick(long id, int position);

    /**
     * Sub-classes can override in order to provide their implementation of
     * populateMenuItems
     */
    public List<Item> populateMenuItems() {
        // Uses rootId from the superclass.
        return populateMenuItems(rootId);
    }

    /**
     * Sub-classes should provide implementation for how to auto-populate the
     * menu items.
     * 
     * @param RootItemId id of the root item whose menu items are populated
     */
    @Override
    public abstract List<Item> populateMenuItems(int RootItemId);

    public boolean isFinishedLoading() {
        return finishedLoading;
    }

    @Override
    public void onFinishedLoading() {
        Log.d("Head-AbstractMenuFragment-onFinishedLoading():", "Entered");
        // While the fragment has no activity or the activity is finishing, nothing happens and
        // finishedLoading stays false.
        if ((this.getActivity() != null) && (this.getActivity().isFinishing() == false)) {
            finishedLoading = true;
            if (getRootId() > 0) {

                // Only a "myfavorites" root shows empty-state text, and only when the adapter's
                // items list exists and is empty; a null list shows nothing.
                String itemType = ItemManager.getItemForId(getRootId()).getItemType();

                if ((itemType != null) && itemType.equalsIgnoreCase("myfavorites")) {

                        String showNoFavoritesMessage = ItemManager.getItemForId(getRootId()).getItemExtraProperty(NO_FAVORITES_MESSAGE_IEP);

                    if ((adapter.items != null) && (adapter.items.size() == 0)) {
                        final TextView tv_empty = (TextView) getView().findViewById(R.id.tv_empty);
                        if (tv_empty != null) {
                            tv_empty.setTextColor(Color.BLACK);
                            tv_empty.setVisibility(View.VISIBLE);

                            // If the Favorites Menu has a NoFavoritesMessage
                            // item extra property, show the IEP String on the
                            // screen.
                            if ((showNoFavoritesMessage != null) && !showNoFavoritesMessage.isEmpty()) {
                                // A non-empty NoFavoritesMessage property wins over the default
                                // string resource.
                                tv_empty.setText(showNoFavoritesMessage);
                            }
                            // else show default message
                            else {
                                tv_empty.setText(LibraryApplication.context.getString(R.string.no_favorites_row));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the alphabetical side index: alphabet gets the index labels, sections gets each
     * letter's first row, the adapter gets one row per item name, and updateList then draws the
     * strip.
     */
    private void initAlphabetList() {
        alphabet = new ArrayList<Object[]>();

        List<MenuAdapter.Row> rows = new ArrayList<MenuAdapter.Row>();
        int start = 0;
        int end = 0;
        String previousLetter = null;
        Object[] tmpIndexItem = null;
        Pattern numberPattern = Pattern.compile("[0-9]");
        // This loop produces 27 entries, A to Z and then #, in that order; rows is still empty, so
        // each entry gets start 0 and end -1, and only the label at index 0 is read later.
        final char[] alphabetList = "abcdefghijklmnopqrstuvwxyz#".toCharArray();
        for (int i = 0; i < alphabetList.length; i++) {
            String firstLetter = "" + alphabetList[i];
            if (numberPattern.matcher(firstLetter).matches()) {
                firstLetter = "#";
            }
            if ((previousLetter != null) && !firstLetter.equals(previousLetter)) {
                end = rows.size() - 1;
                tmpIndexItem = new Object[] { previousLetter.toUpperCase(Locale.UK), start, end };
                alphabet.add(tmpIndexItem);
                start = end + 1;
            }
            previousLetter = firstLetter;
        }

        if (previousLetter != null) {
            tmpIndexItem = new Object[] { previousLetter.toUpperCase(Locale.UK), start, rows.size() - 1 };
            alphabet.add(tmpIndexItem);
        }

        // Each item's index letter skips a leading "the " or "a ", ignoring case. Examples: "The
        // Bank" gives "B", "A Bar" gives "B", "Apple" gives "A", and a name under 5 characters
        // such as "The" gives "T". An empty name makes substring(0, 1) throw
        // StringIndexOutOfBoundsException.
        for (Item item : getMenuItems()) {
            String name = item.getName();
            String firstLetter;
            if (name.length() < 5) {
                firstLetter = name.substring(0, 1);
            } else {
                String the = name.substring(0, 4);
                String a = name.substring(0, 2);
                if (the.equalsIgnoreCase("the ")) {
                    firstLetter = name.substring(4, 5);
                } else if (a.equalsIgnoreCase("a ")) {
                    firstLetter = name.substring(2, 3);
                } else {
                    firstLetter = name.substring(0, 1);
                }
            }
            // Any leading digit is grouped under "#".
            if (numberPattern.matcher(firstLetter).matches()) {
                firstLetter = "#";
            }
            // Grouping compares letters ignoring case, and sections is keyed by the upper-cased
            // letter so it matches the index labels.
            if ((previousLetter != null) && !firstLetter.equalsIgnoreCase(previousLetter)) {
                end = rows.size() - 1;
                tmpIndexItem = new Object[] { previousLetter.toUpperCase(Locale.UK), start, end };
                start = end + 1;
            }
            // When the letter changes, start equals rows.size(), the index of the row about to be
            // added. Example: "Apple", "Avocado", "The Bank", "Cafe" give A at 0, B at 2 and C at
            // 3. If a letter comes back after another letter, its entry is overwritten with the
            // later start.
            if (!firstLetter.equalsIgnoreCase(previousLetter)) {
                sections.put(firstLetter.toUpperCase(Locale.UK), start);
            }
            rows.add(new MenuAdapter.RowItem(item.getName()));
            previousLetter = firstLetter;
        }
        if (previousLetter != null) {
            tmpIndexItem = new Object[] { previousLetter.toUpperCase(Locale.UK), start, rows.size() - 1 };
        }

        // The rows replace the adapter's content, and the adapter is set again so the list shows
        // the name rows.
        adapter.setRows(rows);

        // Fast scroll adds the platform's own scroll thumb alongside the side index.
        getListView().setFastScrollEnabled(true);
        setListAdapter(adapter);

        updateList();
    }

    /**
     * Hands raw touches to mGestureDetector so scrolls reach SideIndexGestureListener; returns
     * whether the detector used the event.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    public void updateList() {
        // The layout may not contain a sideIndex view, in which case nothing is drawn.
        final LinearLayout sideIndex = (LinearLayout) getView().findViewById(R.id.sideIndex);
        if (sideIndex != null) {

            sideIndex.removeAllViews();
            indexListSize = alphabet.size();
            // An empty alphabet leaves the strip empty and without a touch listener.
            if (indexListSize < 1) {
                return;
            }

            int tmpIndexListSize = indexListSize;
            // One label is allowed per 20 px of strip height. Example: 400 px allows 20 labels, 27
            // entries halve to 13, delta is 27 / 13 = 2, and labels A, C, E, ..., Y, # are drawn
            // (14 in all). A strip of height 0 halves the count down to 0 and falls back to delta
            // 1, drawing all 27 labels.
            final int indexMaxSize = (int) Math.floor(sideIndex.getHeight() / 20);

            while (tmpIndexListSize > indexMaxSize) {
                tmpIndexListSize = tmpIndexListSize / 2;
            }
            double delta;
            if (tmpIndexListSize > 0) {
                // Integer division, so delta is always a whole number.
                delta = indexListSize / tmpIndexListSize;
            } else {
                delta = 1;
            }

            for (double i = 1; i <= indexListSize; i = i + delta) {
                final String tmpLetter = alphabet.get((int) i - 1)[0].toString();
                final TextView tmpTV = new TextView(getActivity());
                tmpTV.setText(tmpLetter);
                tmpTV.setGravity(Gravity.CENTER);
                tmpTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tmpTV.setTextColor(Color.BLACK);
                // Each label is 40 dp wide with weight 1, so the labels share the strip's space
                // equally.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) PxConverter.convertDpToPixel(40),
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                tmpTV.setLayoutParams(params);
                sideIndex.addView(tmpTV);
            }

            sideIndexHeight = sideIndex.getHeight();

            // TouchListener
            sideIndex.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    Log.d("Head-AbstractMenuFragment", "onTouch subitemPosition=");
                    // now you know coordinates of touch
                    sideIndexX = event.getX();
                    sideIndexY = event.getY();

                    displayListItem();

                    return true;
                }
            });
        }
    }

    public void displayListItem() {
        Log.d("Head-AbstractMenuFragment", "displayListItem subitemPosition=");
        final LinearLayout sideIndex = (LinearLayout) getView().findViewById(R.id.sideIndex);
        // The height is read again on every touch, since it may differ from the value stored when
        // the labels were drawn.
        sideIndexHeight = sideIndex.getHeight();
        // compute number of pixels for every side index item
        final double pixelPerIndexItem = (double) sideIndexHeight / indexListSize;
        // compute the item index for given event position belongs to
        final int itemPosition = (int) (sideIndexY / pixelPerIndexItem);

        // get the item (we can do it since we know item index)
        try {
            if (itemPosition < alphabet.size()) {
                final Object[] indexItem = alphabet.get(itemPosition);
                // A letter with no items has no entry in sections, so unboxing the null throws and
                // the catch below ignores the touch.
                final int subitemPosition = sections.get(indexItem[0]);
                Log.d("Head-AbstractMenuFragment", "subitemPosition=" + subitemPosition);
                // The header view count is added because ListView positions include header views.
                getListView().setSelection(subitemPosition + getListView().getHeaderViewsCount());
            }
        } catch (final Exception e) {
            return;
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        // The helper adds its items first, then the superclass adds its own.
        fragmentHelper.onCreateOptionsMenu(menu);

        super.onCreateOptionsMenu(menu, inflater);

        // The keyword filter item is offered only by MenuFragment and TileMenuFragment, and only
        // when the root item's FilterOption is "keyword".
        boolean includeFilterMenu = (this instanceof MenuFragment || this instanceof TileMenuFragment) ? true : false;

        if (includeFilterMenu) {
            String filterOption = rootItem.getItemExtraProperty("FilterOption");
            if (!Utils.isNullOrEmpty(filterOption)) {
                if (filterOption.equalsIgnoreCase("keyword")) {
                    // clear item first, to allow the item properties with the
                    // new filter keywords to be applied on the item
                    // otherwise the item properties (including the new title)
                    // are not applied
                    menu.removeItem(R.id.menuitem_filter);
                    // The icon reflects how many keywords are active, so the item is rebuilt each
                    // time the menu is created.
                    menu.add(Menu.NONE, R.id.menuitem_filter, Menu.NONE, "LocationFilter").setIcon(AppStyler.getFilterIcon(keywordsToFilterBy.size()))
                            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        fragmentHelper.onPrepareOptionsMenu(menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        Log.d(TAG, "Fragment.onOptionsItemSelected");
        boolean handled = false;
        // The filter item opens the keyword dialog; every other item goes to the superclass.
        if (item.getItemId() == R.id.menuitem_filter) {
            showMenuKeywordFilterAlert();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /** Show the keyword filter alert dialog popup. */
    protected void showMenuKeywordFilterAlert() {
        // Keywords come from the comma-separated FilterOptionKeywords property without trimming,
        // so "a, b" yields "a" and " b". An empty or missing property opens no dialog.
        String keywordsString = rootItem.getItemExtraProperty("FilterOptionKeywords");
        if (!Utils.isNullOrEmpty(keywordsString)) {
            String[] filterOptionKeywordsArray = keywordsString.split(",");
            List<String> allKeywords = Arrays.asList(filterOptionKeywordsArray);

            // The dialog gets the live keywordsToFilterBy list, so its entries show the current
            // selection.
            final FilterArrayAdapter arrayAdapter = new FilterArrayAdapter(getActivity(), android.R.layout.select_dialog_multichoice, keywordsToFilterBy,
                    allKeywords, rootItem.getName());

            DialogInterface.OnClickListener negativeButtonListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancelling keeps the previous keywords.
                    ToggleMenuMenu.getInstance().setMenuCount(0);
                }
            };
            DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Handle checked items.
                    List<FilterArrayAdapter.FilterItem> filterItems = arrayAdapter.getFilterItems();
                    // An empty filter item list leaves the keywords unchanged and only closes the
                    // dialog.
                    if (filterItems.size() > 0) {
                        // The list is cleared and refilled in place, keeping the same object the
                        // adapter was given.
                        keywordsToFilterBy.clear();
                        for (FilterArrayAdapter.FilterItem filterItem : filterItems) {
                            if (filterItem.selected) {
                                keywordsToFilterBy.add(filterItem.name);
                            }
                        }

                        if (adapter != null) {
                            setMenuItems(populateMenuItems()); // redo the filtering
                            setListAdapter(); // update the list view
                            // Invalidating the options menu runs onCreateOptionsMenu again, which
                            // rebuilds the filter item with the new keyword count in its icon.
                            getActivity().invalidateOptionsMenu(); // update the action bar

                        }
                    }
                    dialog.dismiss();
                    ToggleMenuMenu.getInstance().setMenuCount(0);
                }
            };

            // The dialog is built with both listeners; nothing here keeps a reference to it.
            new FilterAlertDialog(getActivity(), arrayAdapter, positiveButtonListener, negativeButtonListener);
        }
    }
}
