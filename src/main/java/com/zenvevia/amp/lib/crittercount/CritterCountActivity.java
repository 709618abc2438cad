package com.zenvevia.amp.lib.crittercount;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;
import com.zenvevia.amp.lib.base.AMPActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tally of the critters the user has spotted: one row per child of the item, a tap adds one and
 * a long press takes one away. The counts are kept on the device.
 */
public class CritterCountActivity extends AMPActivity {

	private static final String PREFS_CRITTER_COUNT = "CritterCount";

	private List<Item> critters = new ArrayList<Item>();
	private ArrayAdapter<String> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.critter_count);
		String name = getIntent().getStringExtra("Name");
		if (name != null) {
			setTitle(name);
		}
		critters = ItemManager.getMenuItems(getIntent().getIntExtra("Id", 0));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.critter_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				changeCount(position, 1);
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				changeCount(position, -1);
				return true;
			}
		});
		refresh();
	}

	private SharedPreferences getPrefs() {
		return getSharedPreferences(PREFS_CRITTER_COUNT, Context.MODE_PRIVATE);
	}

	private int getCount(Item critter) {
		return getPrefs().getInt(Integer.toString(critter.getId()), 0);
	}

	private void changeCount(int position, int change) {
		Item critter = critters.get(position);
		int count = Math.max(0, getCount(critter) + change);
		getPrefs().edit().putInt(Integer.toString(critter.getId()), count).commit();
		refresh();
	}

	private void refresh() {
		adapter.clear();
		for (Item critter : critters) {
			adapter.add(getString(R.string.critter_count_row, critter.getName(), getCount(critter)));
		}
		adapter.notifyDataSetChanged();
	}
}
