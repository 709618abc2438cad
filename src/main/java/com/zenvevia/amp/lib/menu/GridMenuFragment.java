/*
 * Shows a grid of menu items between an optional header and an optional footer. When the view is
 * created, a background task loads either the items under rootId or, when a location search is
 * active, only the items whose search paths fall under rootId. When loading ends, on the main
 * thread, a trailing footer item is taken off the list into a web view. A leading header item is
 * then drawn in the static header area and removed, and the remaining items go to the injected
 * adapter. menuItems is shared by the task, the header code and the click listener, and the
 * lifecycle callbacks cancel the task.
 */
package com.zenvevia.amp.lib.menu;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvevia.amp.lib.HeaderI;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.billing.Purchase;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.locations.LocationsActivity;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.lib.web.UrlActivity;
import com.zenvevia.amp.lib.web.WebViewManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GridMenuFragment extends AmpFragment implements MenuManager.MenuDataSource, HeaderI {
    private final static String TAG = "Head-" + GridMenuFragment.class.getSimpleName();
    private GridView gridView;
    private Item header;
    private Item footer;
    private List<Item> menuItems;
    @Inject public ImageMenuAdapter adapter;

    /**
     * Set while a load is running and cleared when it finishes or is cancelled, so setupUIElements
     * starts at most one load at a time.
     */
    private DownloadMenuItems downloadMenuItemsTask;

    protected AnalyticsManager analyticsManager;

    /**
     * Element ids taken from search paths under this fragment's rootId; the loader reads them only
     * when searchResults is true.
     */
    List<Integer> foundElements;
    boolean searchResults = false;

    @Inject
    BillingManager billingManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((HasActivityComponent) getActivity()).getComponent().inject(this);
        analyticsManager = ((LibraryApplication)LibraryApplication.context).getAnalyticsManager();
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState, R.layout.grid_menu);
        setupBackground(view.findViewById(R.id.main_layout));

        gridView = (GridView) view.findViewById(R.id.grid_view);

        //if there is a search in progress then parse those results to get the ids gathered from the search
        ArrayList<String> searchPaths = LocationsActivity.getElementPaths();
        // A non-null list from LocationsActivity means a search is in progress; searchResults then
        // makes the loader use the parsed ids instead of rootId.
        if(searchPaths != null){
            foundElements = new ArrayList<Integer>();
            foundElements = parseSearchPaths(searchPaths);
            searchResults = true;
        }

        setupUIElements(view);
        setupOnItemClickListener();
        return view;
    }

    // If in a search then we must parse our the search paths to display only the needed results on this menu page
    private List<Integer> parseSearchPaths(ArrayList<String> paths) {
        // Each path is split on '/', so "/12/34" gives ["", "12", "34"]: index 1 is the root id
        // and index 2 the element id. With rootId 12, element 34 is kept and paths under other
        // roots are skipped. A non-numeric part or fewer than three parts throws.
        int[] temPaths = new int[paths.size()];
        int ctr = 0;
        for(int i = 0; i < paths.size(); i++){
            String[] components = paths.get(i).split("\\/");
            int root = Integer.parseInt(components[1]);
            if(root == rootId){
                temPaths[ctr++] = Integer.parseInt(components[2]);
            }
        }
        // Matches are packed into the front of temPaths, so only the first ctr entries are copied
        // out, in the order of the input paths.
        List<Integer> elementPaths = new ArrayList<Integer>(ctr);
        for(int i = 0; i < ctr; i++){
            elementPaths.add(temPaths[i]);
        }
        return elementPaths;
    }

    public void onPause(){
        super.onPause();
        // getChildAt only indexes children that are currently laid out, so positions past them
        // return null and are skipped. Clearing each drawable's callback drops the drawable's
        // reference back to its image view.
        int count = gridView.getCount();
        for (int i = 0; i < count; i++) {
            View v = gridView.getChildAt(i);
            if(v != null){
                ImageView iv = (ImageView) v.findViewById(R.id.image);
                if (iv != null && iv.getDrawable() != null) {
                    iv.getDrawable().setCallback(null);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the cells on return so they show any change in the adapter's data made while
        // paused.
        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same cancellation runs again in onDestroyView and onDetach; cancelDownloadMenuTask
        // nulls the field, so those later calls do nothing.
        cancelDownloadMenuTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelDownloadMenuTask();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelDownloadMenuTask();
    }

    private void cancelDownloadMenuTask(){
        if(downloadMenuItemsTask != null){
            // An AsyncTask that has been cancelled does not get onPostExecute, so the grid is not
            // set up after teardown.
            downloadMenuItemsTask.cancel(true);
            downloadMenuItemsTask = null;
        }
    }

    private void setupGridView(List<Item> menuItems){
        // setupHeaderI runs first because it strips a leading header item from menuItems, and the
        // adapter then receives the list without it.
        setupHeaderI();
        adapter.init(getActivity(), getRootItem(), menuItems, this.rootId);
        gridView.setAdapter(adapter);
        // The purchase listener is registered only when the app-domain setting purchasesenabled is
        // true (default false); each completed purchase redraws the grid.
        if (LibraryApplication.getAppDomainSettingBoolean("purchasesenabled", false)) {
            billingManager.setPurchaseListener(new BillingManager.OnPurchaseListener() {
                @Override
                public void onPurchaseComplete(Purchase purchase) {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void setupOnItemClickListener(){
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked row's id, not its position, indexes menuItems, so the adapter's ids
                // must be indexes into this same list after header and footer removal.
                Item item = menuItems.get((int)id);
                navManager.handleItemClickAndLoadActivity(getActivity(), 0, item);
            }
        });
    }
    
    public void setupUIElements(View view) {
        Log.d("Head-GridMenuFragment-setupUIElements():", "view=" + view);
        setupInfoBar(view);
        // Starts a load only if none is running; the task clears the field itself when it
        // finishes.
        if(downloadMenuItemsTask == null){
            downloadMenuItemsTask = new DownloadMenuItems();
            downloadMenuItemsTask.execute();
        }
    }

    private void setupWebview(final Item item, WebView webview) {
        String content = item.getContent();
        WebViewManager wvMan = new WebViewManager(-1);
        String html = wvMan.reformatHtml(content, item.getItemType());

        // Relative references in the HTML resolve against the app's drawable resources, and the
        // transparent background lets the fragment's background show through.
        webview.loadDataWithBaseURL("file:///android_res/drawable/", html, "text/html", "UTF8", null);
        webview.setVisibility(View.VISIBLE);
        webview.setVerticalScrollBarEnabled(false);
        webview.setHorizontalScrollBarEnabled(false);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setBackgroundColor(0x00000000);
        webview.setWebViewClient(
                new AmpWebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Links starting with http (https included) open in UrlActivity, titled
                        // "Info - " plus the host activity's Name extra, or the information string
                        // when that extra is absent. Returning true keeps the footer from
                        // navigating; other schemes go to AmpWebViewClient's handling.
                        if (url.startsWith("http")) {
                            Intent intent = new Intent(getActivity(), UrlActivity.class);
                            String title = getActivity().getIntent().getStringExtra("Name");
                            if (title != null)
                                title = "Info - " + title;
                            else
                                title = getString(R.string.information);
                            intent.putExtra("Name", title);
                            intent.putExtra("Content", url);
                            startActivity(intent);
                        }
                        else{
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        return true;
                    }

                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Log.i(TAG, "onPageFinished() url=" + url);
                        // Pages with a null or empty URL are not logged; any other page records a
                        // WebView_ViewWebsite analytics event keyed by its URL.
                        if(Utils.isNullOrEmpty(url)){
                            return;
                        }

                        analyticsManager.logEvent(url, "WebView_ViewWebsite");
                    }}.init(getActivity(),null)
        );
    }

    @Override
    public List<Item> populateMenuItems(int id) {
        return null;
    }

    @Override
    public void setupListAdapter() {
        
    }

    @Override
    public void onFinishedLoading() {
        
    }

    @Override
    public void setupHeaderI() {
        List<Item> list = menuItems;

        // Nothing is done before the load has finished (menuItems still null), for an empty list,
        // or before the grid view exists.
        if(list == null || list.size() == 0) {
            Log.d("Head-GridMenuFragment-setupHeaderI():", "list=NULL or EMPTY");
            return;
        }

        Log.d("Head-GridMenuFragment-setupHeaderI():", "list=" + list.size());

        GridView lv = gridView;
        if(lv == null){
            Log.d("Head-GridMenuFragment-setupHeaderI():", "lv=NULL");
            return;
        }

        Item itemHeader = getHeaderItem();
        // addHeaderItem must run before removeHeaderItem: it draws the header outside the grid,
        // and the removal then keeps the same item from also appearing as a grid cell.
        if (itemHeader != null) {
            addHeaderItem(itemHeader);
            removeHeaderItem(itemHeader); //prevents duplication of header
        }
    }

    public Item getHeaderItem(){
        Item itemHeader = null;
        List<Item> items = menuItems;


        Log.d("Head-GridMenuFragment-getHeaderItem():", "items.size()=" + items.size());

        for(Item item : items){
            Log.d("Head-GridMenuFragment-getHeaderItem():", "item=" + item.getName() + " type=" + item.getItemType());
        }

        // Only the first item is considered, matched as "header" in any case. Callers must ensure
        // menuItems is non-null, as setupHeaderI does, because the size logging above dereferences
        // it.
        if (items.size() > 0) {
            Item item = items.get(0);
            if (item.getItemType().equalsIgnoreCase("header"))
                itemHeader = item;
        }

        return itemHeader;
    }

    protected List<Item> getMenuItems() {
        return menuItems;
    }

    public void addHeaderItem(Item itemHeader) {

        GridView lv = gridView;

        List<Item> li = getMenuItems();

        // headertype selects the renderer below; a missing or unrecognised value falls through to
        // the HTML header.
        String headerType = itemHeader.getItemExtraProps().get("headertype");
        boolean useStaticHeaderLayout = itemHeader.getItemExtraPropertyBool("isStatic", false);
        Log.d("Head-GridMenuFragment-addHeaderItem():", "headerType=" + headerType + " isStatic=" + useStaticHeaderLayout);

        // the static header layout is always used
        useStaticHeaderLayout = true;
        // Because useStaticHeaderLayout is forced true just above, isStatic is only logged, and
        // every branch below adds its view to l_header_static.
        LinearLayout l_header_static = (LinearLayout) getView().findViewById(R.id.l_header_static);
        LinearLayout l_header_scroll = null;

        if(useStaticHeaderLayout){
            Log.d("Head-GridMenuFragment-setupHeaderI():", "using STATIC header");

            l_header_static.setVisibility(View.VISIBLE);
        }else{
            Log.d("Head-GridMenuFragment-setupHeaderI():", "using SCROLL header");

            l_header_static.setVisibility(View.GONE);
        }

        Log.d("Head-GridMenuFragment-setupHeaderI():", "li.size()=" + li.size());
        for(int i=0;i<li.size();i++){
            Item item = li.get(i);
            Log.d("Head-GridMenuFragment-setupHeaderI():", "i=" + i + " name=" + item.getName() + " type=" + item.getItemType());
        }

        // Image and countdown headers inflate their own layouts, which headerFactory fills in;
        // rotatingimage is built by staticHeaderManager with linear_list_container as its parent.
        if(headerType != null && headerType.equalsIgnoreCase("image")){
            FrameLayout fl = (FrameLayout)getActivity().getLayoutInflater().inflate(R.layout.cell_image_header, null);
            headerFactory.setupImageHeader(getActivity(), fl, itemHeader);

            if(useStaticHeaderLayout)
                l_header_static.addView(fl);
            else
                l_header_scroll.addView(fl);
        }else if(headerType != null && headerType.equalsIgnoreCase("rotatingimage")){
            Log.d("Head-GridMenuFragment-setupHeaderI():", "rotatingimage header");

            LinearLayout parent = (LinearLayout) getView().findViewById(R.id.linear_list_container);
            View rl_header = staticHeaderManager.setupRotatingImageHeader3(parent, getActivity(), itemHeader);

            if(useStaticHeaderLayout) {
                l_header_static.addView(rl_header);
            }else
                l_header_scroll.addView(rl_header);
        }else if(headerType != null && headerType.equalsIgnoreCase("countdown")){
            FrameLayout headerLayout = (FrameLayout)getActivity().getLayoutInflater().inflate(R.layout.countdown_header, null);
            headerFactory.setupCountdownHeader(getActivity(), headerLayout, itemHeader);

            if(useStaticHeaderLayout)
                l_header_static.addView(headerLayout);
            else
                l_header_scroll.addView(headerLayout);
        }else{
            Log.d("Head-GridMenuFragment-setupHeaderI():", "html header");
            WebView webview = (WebView)getActivity().getLayoutInflater().inflate(R.layout.cell_header, null);
            WebView headerWebView = headerFactory.setupHtmlHeader(getActivity(), webview, itemHeader);

            // The HTML header spans the full width and takes its height from its content.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            if(useStaticHeaderLayout){
                Log.d("Head-GridMenuFragment-setupHeaderI():", "adding content to SCROLL l_header");
                l_header_static.addView(headerWebView, lp);
            }else{
                l_header_scroll.addView(headerWebView, lp);
            }
        }

    }

    public void removeHeaderItem(Item headerItem){

        //remove the header from the menu list
        List<Item> items = menuItems;
        // Only a leading item whose type is "header", ignoring case, is removed. The list must be
        // non-empty, which holds whenever getHeaderItem found a header.
        if(items.get(0) != null && items.get(0).getItemType().equalsIgnoreCase("Header"))
            items.remove(items.get(0));
    }

    /**
     * Loads menuItems on a worker thread, then builds the footer, header and grid from them on the
     * main thread.
     */
    class DownloadMenuItems extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            if(searchResults){
                // menuItems is written here on the worker thread, and the UI code only reads it
                // from onPostExecute onward, which runs after this returns.
                menuItems = ItemManager.getItemsForIds(foundElements);
            }else{
                menuItems = ItemManager.getMenuItems(rootId);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // The view can be gone if the fragment was torn down while loading, and then there is
            // nothing to fill.
            if(getView() == null)
                return;

            // A trailing item of type footer, in any case, is removed from the list and drawn in
            // the footer web view, so it never becomes a grid cell.
            if(menuItems.size() > 0
                    && menuItems.get(menuItems.size() - 1).getItemType().equalsIgnoreCase("footer")){
                footer = menuItems.remove(menuItems.size()-1);
                setupWebview(footer, (WebView) getView().findViewById(R.id.footer));
            }

            setupGridView(menuItems);
            // Clearing the field lets a later setupUIElements start a new load.
            downloadMenuItemsTask = null;
        }
    }

}
