package com.zenvevia.amp.lib.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.R;
import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Home screen of the "sublevel" navigation style: lists the root items, each opening its own
 * screen.
 */
public class HomeActivity extends AMPActivity {

	@Inject NavigationManager navManager;

	private final List<Item> rootItems = new ArrayList<Item>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getComponent().inject(this);
		setContentView(R.layout.activity_home);
		setTitle(R.string.app_name);

		ListView listView = (ListView) findViewById(R.id.home_list);
		setupBackground(listView);
		List<Item> items = ItemManager.getRootItems();
		if (items != null) {
			rootItems.addAll(items);
		}
		List<String> names = new ArrayList<String>();
		for (Item item : rootItems) {
			names.add(item.getName());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				navManager.handleItemClickAndLoadActivity(HomeActivity.this, 0, rootItems.get(position));
			}
		});
	}
}
