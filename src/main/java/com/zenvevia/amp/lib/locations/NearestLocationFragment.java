package com.zenvevia.amp.lib.locations;

import android.app.Activity;
import android.location.Location;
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
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.menu.AbstractMenuFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

/**
 * Lists the locations of a nearest location finder's maps, nearest first from the last known
 * location, each with its distance in miles. A location opens through the navigation manager.
 */
public class NearestLocationFragment extends AbstractMenuFragment {

	@Inject NearestLocationAdapter adapter;
	@Inject AmpLocationManager locationManager;
	@Inject NavigationManager navManager;

	/** Distance in miles of each listed location item, by item id. */
	private final Map<Integer, Double> distances = new HashMap<Integer, Double>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		((HasActivityComponent) getActivity()).getComponent().inject(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public List<Item> populateMenuItems(int rootId) {
		List<Item> items = new ArrayList<Item>(getLocationItems(rootId));
		Location current = locationManager.getLastLocation(getActivity());
		distances.clear();
		if (current != null) {
			for (Item item : items) {
				AmpLocation location = LocationInfoManager.getLocationForItem(item.getId());
				if (location != null) {
					distances.put(item.getId(), location.getDistanceToLocation(current));
				}
			}
			Collections.sort(items, new Comparator<Item>() {
				@Override
				public int compare(Item a, Item b) {
					return Double.compare(getDistance(a), getDistance(b));
				}
			});
		}
		return items;
	}

	/**
	 * The locations of the finder's maps: "mapid", or else the comma-separated
	 * "nearestlocationmapids". A finder with neither lists its own items.
	 */
	private List<Item> getLocationItems(int rootId) {
		String mapIds = getArguments().getString("mapid");
		if (mapIds == null) {
			mapIds = getArguments().getString("nearestlocationmapids");
		}
		if (mapIds == null) {
			return ItemManager.getMenuItems(rootId);
		}
		List<Integer> ids = new ArrayList<Integer>();
		for (String mapId : mapIds.split(",")) {
			for (AmpLocation location : LocationInfoManager.getLocationsForMap(Integer.parseInt(mapId.trim()))) {
				if (!ids.contains(location.getItemId())) {
					ids.add(location.getItemId());
				}
			}
		}
		return ItemManager.getItemsForIds(ids);
	}

	private double getDistance(Item item) {
		Double distance = distances.get(item.getId());
		return distance != null ? distance : Double.MAX_VALUE;
	}

	@Override
	protected void setListAdapter() {
		adapter.init(getRootItem(), getMenuItems(), distances);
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
	 * Rows of the finder's locations: the name and, when known, the distance.
	 */
	public static class NearestLocationAdapter extends AmpAdapter {
		private List<Item> items = new ArrayList<Item>();
		private Map<Integer, Double> distances = new HashMap<Integer, Double>();

		@Inject
		public NearestLocationAdapter(Activity activity) {
			super(activity);
		}

		public void init(Item rootItem, List<Item> items, Map<Integer, Double> distances) {
			this.items = items != null ? items : new ArrayList<Item>();
			this.distances = distances;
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
			Item item = items.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
			TextView distanceView = (TextView) convertView.findViewById(R.id.distance);
			Double distance = distances.get(item.getId());
			if (distance != null) {
				distanceView.setText(String.format(Locale.getDefault(), activity.getString(R.string.nearest_location_distance), distance));
				distanceView.setVisibility(View.VISIBLE);
			} else {
				distanceView.setVisibility(View.GONE);
			}
			return convertView;
		}
	}
}
