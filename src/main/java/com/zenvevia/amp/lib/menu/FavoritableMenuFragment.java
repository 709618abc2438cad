package com.zenvevia.amp.lib.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * A list menu whose rows carry a favorite toggle. On a "myfavorites" item it lists every
 * favorite instead of the item's children.
 */
public class FavoritableMenuFragment extends MenuFragment {

    @Inject
    protected FavoritableMenuAdapter adapter;
    @Inject
    protected NavigationManager navManager;

    public FavoritableMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((HasActivityComponent) getActivity()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
        // The base classes inject a plain MenuAdapter into their own field; the rows need this one.
        setAdapter(adapter);
    }

    @Override
    public void handleItemClick(long id, int position) {
        List<Item> items = getMenuItems();
        if (items == null || id < 0 || id >= items.size()) {
            return;
        }
        navManager.handleItemClickAndLoadActivity(getActivity(), getMapId(), items.get((int) id));
    }

    @Override
    public List<Item> populateMenuItems(int parentId) {
        Item parent = ItemManager.getItemForId(parentId);
        if (parent != null && "myfavorites".equalsIgnoreCase(parent.getItemType())) {
            return ItemManager.getAllFavorites();
        }
        return ItemManager.getMenuItemsWithFavoriteStatus(parentId);
    }

    @Override
    protected void setListAdapter() {
        super.setListAdapter();
        adapter.setMenuType(MenuAdapter.MenuType.FAVORITE);
    }

    /**
     * Menu rows with a favorite toggle.
     */
    public static class FavoritableMenuAdapter extends MenuAdapter {
        @Inject
        Provider<ImageLoader> providerForImageLoader;

        @Inject
        public FavoritableMenuAdapter(Activity activity) {
            super(activity);
        }

        /** The rows' favorite view is a toggle, which the FAVORITE menu type looks up. */
        @Override
        public int getLayoutId() {
            return R.layout.cell_favoritable_menu;
        }

        /** The rows' favorite is that toggle, not the image button a plain menu with favorites looks up. */
        @Override
        public boolean checkForFaves(Item item) {
            return false;
        }

        /** The toggle shows whether the row's item is a favorite, and a tap stores the new state. */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            final Item row = items.get(position);
            ToggleButton favorite = (ToggleButton) view.findViewById(R.id.favorite);
            favorite.setOnCheckedChangeListener(null);
            favorite.setChecked(ItemManager.itemIsFavorite(row.getId()));
            favorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    ItemManager.setFavorite(row.getId(), isChecked);
                }
            });
            return view;
        }
    }
}
