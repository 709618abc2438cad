package com.zenvevia.amp.lib.tour;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AMPListActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.locations.LocationInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the sites of the tour map ("TourMapId"), checked when they are in the user's custom tour;
 * a tap adds or removes the site.
 */
public class TourLocationsActivity extends AMPListActivity {

	private List<Item> sites = new ArrayList<Item>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_locations);
		setTitle(R.string.add_to_tour);
		int tourMapId = getIntent().getIntExtra("TourMapId", 0);
		List<Item> locations = LocationInfoManager.getLocationsAsItemsForMap(tourMapId);
		if (locations != null) {
			sites = locations;
		}
		List<String> names = new ArrayList<String>();
		for (Item site : sites) {
			names.add(site.getName());
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		ListView list = getListView();
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		for (int i = 0; i < sites.size(); i++) {
			list.setItemChecked(i, TourManager.isInTour(sites.get(i).getId()));
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		int itemId = sites.get(position).getId();
		if (l.isItemChecked(position)) {
			TourManager.addItemToTour(itemId);
		} else {
			TourManager.removeItemFromTour(itemId);
		}
	}
}
