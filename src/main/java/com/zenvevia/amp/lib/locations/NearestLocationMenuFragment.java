package com.zenvevia.amp.lib.locations;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;

import java.util.ArrayList;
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
		navManager.handleItemClickAndLoadActivity(getActivity(), getMapId(), getItem(position));
	}

	/**
	 * Rows of the location's items, by name.
	 */
	public static class NearestLocationMenuAdapter extends AmpAdapter {
		private List<Item> items = new ArrayList<Item>();

		@Inject
		public NearestLocationMenuAdapter(Activity activity) {
			super(activity);
		}

		public void init(Item rootItem, List<Item> items) {
			this.items = items != null ? items : new ArrayList<Item>();
			super.init(rootItem);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getInflater().inflate(R.layout.cell_nearest_location, parent, false);
			}
			((TextView) convertView.findViewById(R.id.name)).setText(items.get(position).getName());
			convertView.findViewById(R.id.distance).setVisibility(View.GONE);
			return convertView;
		}
	}
}
