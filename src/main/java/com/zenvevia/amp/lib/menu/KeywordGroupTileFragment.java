/*
 * Chooses the items for a staggered tile menu. When the root item has a non-blank FilterKeywords
 * property, the comma-separated keywords select the items; otherwise the parent's child items are
 * used. The keyword read holds the main database lock and releases it in a finally block.
 */
package com.zenvevia.amp.lib.menu;

import android.util.Log;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.tile.StaggeredTileFragment;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

import java.util.List;

public class KeywordGroupTileFragment extends StaggeredTileFragment {
    private static final String TAG = "KeywordGroupFragment";
    private String[] keywords;

    public KeywordGroupTileFragment() {}

    public List<Item> populateMenuItems(int parentId) {
        Log.d(TAG, "populate menu items");
        List<Item> menuItems;
        keywords = getKeywords();
        if (keywords == null) {
            menuItems = ItemManager.getMenuItems(parentId);
        } else {
            menuItems = ItemManager.getItemsForKeywords(getActivity(), keywords);
            // Only the keyword result is stored in the inherited menuItems field; the fallback
            // list is just returned.
            this.menuItems = menuItems;
        }

        return menuItems;
    }

    // get the keywords that will be used to filter for each grouped menu
    private String[] getKeywords() {
        DatabaseService svc = DatabaseManager.getMainDatabase();
        String keywordStr = null;
        String[] keywords = null;

        try {
            svc.lock();
            keywordStr = svc.getItemExtraProperty(rootId, "FilterKeywords");
            Log.d(TAG, "rootId:" + rootId);
            Log.d(TAG, "have keywords:"+keywordStr);
            if (keywordStr != null && keywordStr.trim().length() > 0) {
                // Split without trimming, so spaces after commas stay part of the keywords.
                keywords = keywordStr.split(",");
            }
        } finally {
            svc.unlock();
        }

        return keywords;
    }
}
