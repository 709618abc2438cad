/*
 * Shows the items of a root item as rows of tiles in a list. When the root item's FilterKeywords
 * property is non-blank, its comma-separated keywords filter the items. populateMenuItems picks
 * the items, getRows groups them into rows, and setListAdapter attaches the TileAdapter and fills
 * it. onViewCreated must run first, since setupDivider and setListAdapter use the adapter it
 * creates. Menus whose menutype argument is banner get one item per row; other menus pair items
 * two per row.
 */
package com.zenvevia.amp.lib.menu;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.tile.AbstractTileFormatter;
import com.zenvevia.amp.lib.menu.tile.BannerFormatter;
import com.zenvevia.amp.lib.menu.tile.TileAdapter;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

import java.util.ArrayList;
import java.util.List;

public class KeywordGroupBannerFragment extends AbstractMenuFragment {
    private static final String TAG = "KeywordGroupFragment";
    private String[] keywords;
    TileAdapter adapter;
    /**
     * -1 means unset, so getTileSpacing falls back to the formatter's value.
     */
    private int tileSpacing = -1;
    private AbstractTileFormatter formatter;

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // create our list adapter
        adapter = new TileAdapter(getActivity());
    }

    public void handleItemClick(long id, int position) {
        // The row id is used as an index into the menu items.
        Item item = getMenuItems().get((int) id);
        navManager.handleItemClickAndLoadActivity(getActivity(), getMapId(), item);
    }

    /**
     * Method to get the menu items to be used for the tiles.
     * If no keywords are set then this calls ItemManager.getMenuItems
     */
    public List<Item> populateMenuItems(int parentId) {
        Log.d(TAG, "populate menu items");
        List<Item> menuItems;
        keywords = getKeywords();
        // Without keywords the items come from the parent's children, and they are not stored with
        // setMenuItems here.
        if (keywords == null) {
            menuItems = ItemManager.getMenuItems(parentId);
        } else {
            menuItems = ItemManager.getItemsForKeywords(getActivity(), keywords);
            setMenuItems(menuItems);
        }

        return menuItems;
    }

    private List<TileAdapter.MixedContentRow> getRows() {
        List<TileAdapter.MixedContentRow> rows = new ArrayList<TileAdapter.MixedContentRow>();
        boolean onLeft = false;
        TileAdapter.MixedContentRow row = null;
        Bundle bundle = getArguments();
        // Requires a menutype argument; a missing bundle or key throws NullPointerException.
        String type = bundle.getString("menutype");

        boolean isBanner = false;
        if (type.equalsIgnoreCase("banner")) {
            isBanner = true;
        }

        // Outside banner mode, Header, A, B, C gives rows [Header], [A, B], [C]: a header never
        // takes a right slot and always ends the current pair. In banner mode every item starts
        // its own row.
        for (Item item : getMenuItems()) {
            // outside banner menus, non-header items are paired two per row
            if (!isBanner && onLeft && !item.getItemType().equalsIgnoreCase("header")) {
                row.setRightItem(item);
                onLeft = false;
            } else {
                row = new TileAdapter.MixedContentRow();
                row.setLeftItem(item);

                rows.add(row);

                // A header row stays single, so the next item opens a new row.
                onLeft = !item.getItemType().equalsIgnoreCase("header");
            }
        }

        Log.d(TAG, "returning rows of size "+ rows);
        return rows;
    }

    private int getTileSpacing() {
        if (tileSpacing != -1) {
            return tileSpacing;
        }

        return getFormatter().getTileSpacing();
    }

    public void setListAdapter() {
        Log.d(TAG, "setListAdapter");
        // setupDivider also sets the list adapter, so the adapter is attached before init fills
        // it.
        setupDivider(getListView());

        adapter.init(getActivity(), getRootItem(),
                getRows(), tileSpacing, getFormatter());
    }

    private AbstractTileFormatter getFormatter() {
        // Created once from the current root item and then cached.
        if (formatter == null)
            formatter = new BannerFormatter(getRootItem());

        return formatter;
    }

    // Get a divider between the image boxes
    public void setupDivider(ListView lv) {
        setListAdapter(adapter);

        getListView().setDividerHeight(getTileSpacing());

        // The margins are changed on the existing layout params object; the list must sit in a
        // FrameLayout or this cast throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getListView().getLayoutParams();

        params.leftMargin = getTileSpacing();
        params.rightMargin = getTileSpacing();
    }

    // get the keywords that will be used to filter for each grouped menu
    private String[] getKeywords() {
        DatabaseService svc = DatabaseManager.getMainDatabase();
        String keywordStr = null;
        String[] keywords = null;

        try {
            // Unlocking in finally releases the database lock even if the property read throws.
            svc.lock();
            keywordStr = svc.getItemExtraProperty(rootId, "FilterKeywords");
            Log.d(TAG, "rootId:" + rootId);
            Log.d(TAG, "have keywords:" + keywordStr);
            if (keywordStr != null && keywordStr.trim().length() > 0) {
                // Entries are not trimmed, so "news, sport" gives "news" and " sport"; a blank
                // value leaves keywords null.
                keywords = keywordStr.split(",");
            }
        } finally {
            svc.unlock();
        }

        return keywords;
    }
}
