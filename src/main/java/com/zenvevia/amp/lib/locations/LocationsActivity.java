package com.zenvevia.amp.lib.locations;

import android.app.SearchManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AMPListActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.map.AmpLocation;
import com.zenvevia.amp.lib.menu.MenuAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Lists locations: with "nearMe", the map's locations nearest first from "nearMeLat" and
 * "nearMeLon"; otherwise the locations, pages and events that match the search "query". The extras
 * come on the intent or, from the search dialog, in its app data. While a search's results are shown, getElementPaths
 * holds their "/parent/item" paths, so that the menus opened from here show only the found items.
 */
public class LocationsActivity extends AMPListActivity {

	@Inject MenuAdapter adapter;
	@Inject NavigationManager navManager;

	private static ArrayList<String> elementPaths;

	private int mapId;

	public static ArrayList<String> getElementPaths() {
		return elementPaths;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getComponent().inject(this);
		setContentView(R.layout.locations);

		Bundle extras = getIntent().getBundleExtra(SearchManager.APP_DATA);
		if (extras == null) {
			extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
		}
		mapId = extras.getInt("mapId", 0);
		String name = getIntent().getStringExtra("Name");
		if (name != null) {
			setTitle(name);
		}

		final List<Item> items;
		if (extras.getBoolean("nearMe", false)) {
			Location current = null;
			if (extras.containsKey("nearMeLat")) {
				current = new Location("nearMe");
				current.setLatitude(extras.getDouble("nearMeLat"));
				current.setLongitude(extras.getDouble("nearMeLon"));
			}
			items = getNearestLocations(current);
			elementPaths = null;
		} else {
			String query = getIntent().getStringExtra(SearchManager.QUERY);
			items = query != null ? ItemManager.getGlobalSearchResults(query) : new ArrayList<Item>();
			elementPaths = new ArrayList<String>();
			for (Item item : items) {
				elementPaths.add("/" + ItemManager.getParentIdForItem(item.getId()) + "/" + item.getId());
			}
		}

		ListView listView = (ListView) findViewById(android.R.id.list);
		TextView empty = (TextView) findViewById(android.R.id.empty);
		listView.setEmptyView(empty);
		adapter.init(this, ItemManager.getItemForId(mapId), items, MenuAdapter.MenuType.ITEM);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				navManager.handleItemClickAndLoadActivity(LocationsActivity.this, mapId, items.get(position));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		elementPaths = null;
	}

	/**
	 * The map's locations as items, nearest first; unsorted when no location is known.
	 */
	private List<Item> getNearestLocations(Location current) {
		List<AmpLocation> locations = LocationInfoManager.getLocationsForMap(mapId);
		final Map<Integer, Double> distances = new HashMap<Integer, Double>();
		List<Integer> ids = new ArrayList<Integer>();
		for (AmpLocation location : locations) {
			ids.add(location.getItemId());
			if (current != null) {
				distances.put(location.getItemId(), location.getDistanceToLocation(current));
			}
		}
		List<Item> items = ItemManager.getItemsForIds(ids);
		if (current != null) {
			Collections.sort(items, new Comparator<Item>() {
				@Override
				public int compare(Item a, Item b) {
					Double da = distances.get(a.getId());
					Double db = distances.get(b.getId());
					return Double.compare(da != null ? da : Double.MAX_VALUE, db != null ? db : Double.MAX_VALUE);
				}
			});
		}
		return items;
	}
}
