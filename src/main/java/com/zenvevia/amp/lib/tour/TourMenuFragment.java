package com.zenvevia.amp.lib.tour;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.item.Item;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A menu whose rows are tours; a tap opens the tour. Unlike TourFragment it has no header row.
 */
public class TourMenuFragment extends TourFragment {

	@Inject TourMenuAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (adapter == null) {
			adapter = new TourMenuAdapter(getActivity());
		}
	}

	@Override
	public void setupListAdapter() {
		if (getMenuItems() == null) {
			setMenuItems(new ArrayList<Item>());
		}
		adapter.init(getRootItem(), getMenuItems());
		setListAdapter(adapter);
		ListView lv = getListView();
		setupDivider(lv);
		setupOnItemClickListener();
	}

	@Override
	public void handleItemClick(long id, int position) {
		Item item = getMenuItems().get(position);
		navManager.handleItemClickAndLoadActivity(getActivity(), 0, item);
	}

	/**
	 * One plain menu row per tour.
	 */
	public static class TourMenuAdapter extends AmpAdapter {
		private List<Item> tours = new ArrayList<Item>();

		@Inject
		public TourMenuAdapter(Activity activity) {
			super(activity);
		}

		public void init(Item rootItem, List<Item> tours) {
			this.tours = tours;
			super.init(rootItem);
		}

		@Override
		public int getCount() {
			return tours.size();
		}

		@Override
		public Item getItem(int position) {
			return tours.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			MenuViewHolder holder;
			if (view == null) {
				view = getInflater().inflate(R.layout.cell_menu, parent, false);
				holder = new MenuViewHolder();
				holder.text = (TextView) view.findViewById(R.id.name);
				holder.icon = (ImageView) view.findViewById(R.id.image);
				holder.nextarrow = (ImageView) view.findViewById(R.id.nextarrow);
				view.setTag(holder);
			} else {
				holder = (MenuViewHolder) view.getTag();
			}
			Item row = tours.get(position);
			holder.text.setText(row.getName());
			view = getFormatter().setupRowHeight(view, row, holder.getIcon());
			getFormatter().setupRowImages(row, holder.icon, holder.nextarrow, position);
			view = getFormatter().setBackground(row, view);
			getFormatter().setTextColor(row, holder.text);
			return view;
		}
	}
}
