package com.zenvevia.amp.lib.locations;

import android.app.Activity;
import android.os.Bundle;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the items under a location chosen in a nearest location finder; each opens through the
 * navigation manager.
 */
public class NearestLocationMenuFragment extends AbstractMenuFragment {

	@Inject NearestLocationMenuAdapter adapter;
	@Inject NavigationManager navManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public List<Item> populateMenuItems(int rootId) {
		return ItemManager.getMenuItems(rootId);
	}

	@Override
	protected void setListAdapter() {
		adapter.init(getRootItem(), getMenuItems());
		getListView().setAdapter(adapter);
		setListAdapter(adapter);
	}

	@Override
	public void handleItemClick(long id, int position) {
		position -= getListView().getHeaderViewsCount();
		if (position < 0) {
			return;
		}
		navManager.handleItemClickAndLoadActivity(getActivity(), getMapId(), getItem(position));
	}

	/**
	 * Rows of the location's items, by name, without distances.
	 */
	public static class NearestLocationMenuAdapter extends NearestLocationFragment.NearestLocationAdapter {

		@Inject
		public NearestLocationMenuAdapter(Activity activity) {
			super(activity);
		}

		public void init(Item rootItem, List<Item> items) {
			init(rootItem, items, new HashMap<Integer, Double>());
		}
	}
}
