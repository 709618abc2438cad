package com.zenvevia.amp.lib.menu.tile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu fragment that lays out its items as rows of up to two tiles.
 */
public class TileMenuFragment extends AbstractMenuFragment {
    private static final String TAG = "Head-TileMenuFragment";
    protected TileAdapter adapter;
    protected AbstractTileFormatter formatter;
    /**
     * -1 means no override, so the spacing comes from the formatter.
     */
    protected int tileSpacing = -1; // if there is an override from code

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created here but has no rows until setListAdapter calls init.
        adapter = new TileAdapter(getActivity());
    }

    @Override
    public void handleItemClick(final long id, final int position) {
        Log.d("Head-TileMenuFragment-handleItemClick():", "id=" + id);
        // An id of -1 means no item, so the click is ignored; any other id is used as an index
        // into the menu items.
        if (id != -1L) {
            final Item item = getMenuItems().get((int) id);
            final Intent intent = navManager.getIntentForItem(item);
            startActivity(intent);
        }
    }

    @Override
    public List<Item> populateMenuItems(final int id) {
        Log.d(TAG, "populate menu items");
        return ItemManager.getMenuItems(id, keywordsToFilterBy);
    }

    /**
     * Groups the items of this menu so if the item is not a header, it will be
     * grouped with the next item, if there is one otherwise they are grouped
     * with the previous item.
     */
    private List<TileAdapter.MixedContentRow> getRows() {
        final List<TileAdapter.MixedContentRow> rows = new ArrayList<TileAdapter.MixedContentRow>();
        TileAdapter.MixedContentRow currentRow = null;
        int tilesInCurrentRow = 0;
        final String menuType = getRootItem().getItemExtraProperty("menutype");
        boolean isBannerMenu = false;
        // Throws NullPointerException if the root item has no menutype property.
        if (menuType.equalsIgnoreCase("banner")) {
            isBannerMenu = true;
        }
        for (final Item item : getMenuItems()) {
            // Banner menus and header items always start their own row. After a header the counter
            // is 0, so the next tile also opens a new row. Example: header, A, B, C gives rows
            // [header], [A,B], [C].
            if (isBannerMenu || item.getItemType().equalsIgnoreCase("header")
                    || tilesInCurrentRow == 0) {
                currentRow = new TileAdapter.MixedContentRow();
                currentRow.setLeftItem(item);
                rows.add(currentRow);
                if (!item.getItemType().equalsIgnoreCase("header")) {
                    tilesInCurrentRow++; // this is a tile
                } else {
                    tilesInCurrentRow = 0;
                }
            } else {
                currentRow.setRightItem(item);
                tilesInCurrentRow = 0;
            }

        }
        // Logs the list itself, not its size.
        Log.d(TAG, "returning rows of size " + rows);
        return rows;
    }

    private int getTileSpacing() {
        return tileSpacing != -1 ? tileSpacing : getFormatter()
                .getTileSpacing();
    }

    @Override
    public void setListAdapter() {
        Log.d("Head-TileMenuFragment-setListAdapter():", "Entered getRootId()=" + getRootId());
        // getRows rebuilds the rows on every call, so it runs once for this log and again for
        // init.
        Log.d("Head-TileMenuFragment-setListAdapter():", "Entered getRows().size()=" + getRows().size());
        setupHeaderI();
        setupDivider(getListView());
        // The raw tileSpacing field is passed, so the adapter gets -1 when there is no override.
        adapter.init(getActivity(), getRootItem(), getRows(), tileSpacing,
                getFormatter());
    }

    protected AbstractTileFormatter getFormatter() {
        if (formatter == null) {
            formatter = new BannerFormatter(getRootItem());
        }
        return formatter;
    }

    @Override
    public void setupDivider(final ListView lv) {
        // The adapter is attached to the list here, before setListAdapter calls init on it.
        this.setListAdapter(adapter);
        getListView().setDividerHeight(getTileSpacing());
        // The cast assumes the ListView's parent is a FrameLayout.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getListView()
                .getLayoutParams();
        params.leftMargin = getTileSpacing();
        params.rightMargin = getTileSpacing();

    }
}
