package com.zenvevia.amp.lib.tour;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AmpAdapter;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.locations.LocationInfoManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.menu.MenuFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The sites of a social tour, each with its distance from the user when a position is known. The
 * tour's menu colours are kept in menuSettings for the schedule rows of the same tour.
 */
public class SocialTourMenuFragment extends TourFragment {

	public static MenuFormatter.MenuSettings menuSettings;

	@Inject SocialTourAdapter adapter;
	@Inject AmpLocationManager locationManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
		setSocialTour(true);
	}

	@Override
	public void setupListAdapter() {
		if (getMenuItems() == null) {
			setMenuItems(new ArrayList<Item>());
		}
		menuSettings = new MenuFormatter(getRootItem()).getMenuSettings();
		Location here = locationManager.getLastLocation(null);
		adapter.init(getRootItem(), getMenuItems(), here);
		setListAdapter(adapter);
		setupDivider(getListView());
		setupOnItemClickListener();
	}

	@Override
	public void handleItemClick(long id, int position) {
		Item item = getMenuItems().get(position);
		Bundle bundle = new Bundle();
		bundle.putInt("TourPosition", position);
		bundle.putBoolean("SocialTour", true);
		navManager.handleItemClickAndLoadActivity(getActivity(), 0, item, bundle);
	}

	/**
	 * One row per site: its name, and under it the distance from the user's last position.
	 */
	public static class SocialTourAdapter extends AmpAdapter {
		private List<Item> sites = new ArrayList<Item>();
		private Location here;

		@Inject
		public SocialTourAdapter(Activity activity) {
			super(activity);
		}

		public void init(Item rootItem, List<Item> sites, Location here) {
			this.sites = sites;
			this.here = here;
			super.init(rootItem);
		}

		@Override
		public int getCount() {
			return sites.size();
		}

		@Override
		public Item getItem(int position) {
			return sites.get(position);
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
				holder.link = (TextView) view.findViewById(R.id.link);
				holder.icon = (ImageView) view.findViewById(R.id.image);
				holder.nextarrow = (ImageView) view.findViewById(R.id.nextarrow);
				view.setTag(holder);
			} else {
				holder = (MenuViewHolder) view.getTag();
			}
			Item row = sites.get(position);
			holder.text.setText(row.getName());
			if (holder.link != null) {
				String distance = getDistanceText(row);
				holder.link.setText(distance);
				holder.link.setVisibility(distance.isEmpty() ? View.GONE : View.VISIBLE);
			}
			view = getFormatter().setupRowHeight(view, row, holder.getIcon());
			getFormatter().setupRowImages(row, holder.icon, holder.nextarrow, position);
			view = getFormatter().setBackground(row, view);
			getFormatter().setTextColor(row, holder.text);
			return view;
		}

		private String getDistanceText(Item row) {
			if (here == null) {
				return "";
			}
			AmpLocation location = LocationInfoManager.getLocationForItem(row.getId());
			if (location == null) {
				return "";
			}
			float[] meters = new float[1];
			Location.distanceBetween(here.getLatitude(), here.getLongitude(), location.getLatitude(), location.getLongitude(), meters);
			// Shown in feet, like the challenge check-in radius.
			return activity.getString(R.string.distance_feet, Math.round(meters[0] * 3.2808));
		}
	}
}
