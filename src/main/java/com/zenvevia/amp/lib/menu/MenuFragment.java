package com.zenvevia.amp.lib.menu;

import android.os.Bundle;
import android.util.Log;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.persistance.DatabaseManager;
import com.zenvevia.amp.lib.persistance.DatabaseService;

import java.util.List;

import javax.inject.Inject;

/**
 * The plain list menu: the child items of the root item (for a keyword group, the items that carry
 * its "FilterKeywords"); a tap opens the item's screen.
 */
public class MenuFragment extends AbstractMenuFragment {
    private static final String TAG = "Head-MenuFragment";

    @Inject
    protected NavigationManager navManager;

    public MenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((HasActivityComponent) getActivity()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleItemClick(long id, int position) {
        List<Item> items = getMenuItems();
        if (items == null || id < 0 || id >= items.size()) {
            return;
        }
        Item item = items.get((int) id);
        navManager.handleItemClickAndLoadActivity(getActivity(), getMapId(), item);
    }

    @Override
    public List<Item> populateMenuItems(int parentId) {
        Log.d(TAG, "populate menu items for " + parentId);
        Item parent = ItemManager.getItemForId(parentId);
        if (parent != null && "keywordgroup".equalsIgnoreCase(parent.getItemType())) {
            String[] keywords = getGroupKeywords(parentId);
            if (keywords != null) {
                return ItemManager.getItemsForKeywords(getActivity(), keywords);
            }
        }
        return ItemManager.getMenuItems(parentId, keywordsToFilterBy);
    }

    private String[] getGroupKeywords(int parentId) {
        DatabaseService svc = DatabaseManager.getMainDatabase();
        String keywordStr;
        try {
            svc.lock();
            keywordStr = svc.getItemExtraProperty(parentId, "FilterKeywords");
        } finally {
            svc.unlock();
        }
        if (keywordStr == null || keywordStr.trim().length() == 0) {
            return null;
        }
        return keywordStr.split(",");
    }
}
