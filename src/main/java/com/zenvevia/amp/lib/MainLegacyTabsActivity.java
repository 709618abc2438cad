package com.zenvevia.amp.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.zenvevia.amp.lib.item.Item;
import com.zenvevia.amp.lib.item.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen of apps without an action bar: one tab per root item, each showing that item's
 * screen as a fragment.
 */
public class MainLegacyTabsActivity extends HomeActivity {

	private static final String TAG = "MainLegacyTabsActivity";
	private static final String SELECTED_TAB = "SelectedTab";
	private static final String TAB_SELECTED_EXTRA = "TabSelected";

	private final List<Item> rootItems = new ArrayList<Item>();
	private TabLayout tabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_legacy_tabs);

		List<Item> items = ItemManager.getRootItems();
		if (items != null) {
			rootItems.addAll(items);
		}
		tabLayout = (TabLayout) findViewById(R.id.legacy_tabs);
		for (Item item : rootItems) {
			tabLayout.addTab(tabLayout.newTab().setText(item.getName()), false);
		}
		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				showTab(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		int selected = savedInstanceState != null ? savedInstanceState.getInt(SELECTED_TAB, 0) : getIntent().getIntExtra(TAB_SELECTED_EXTRA, 0);
		selectTab(selected);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		selectTab(intent.getIntExtra(TAB_SELECTED_EXTRA, 0));
	}

	/** "TabSelected" from the menu's home, news, events and more actions picks the tab to show. */
	private void selectTab(int position) {
		if (position >= 0 && position < tabLayout.getTabCount()) {
			tabLayout.getTabAt(position).select();
		}
	}

	private void showTab(int position) {
		Item item = rootItems.get(position);
		Intent intent = navManager.getIntentForItem(item);
		if (intent == null) {
			return;
		}
		intent.putExtra("IsTopLevel", true);
		intent.putExtra("Item", item);
		Fragment fragment = navManager.getFragment(intent);
		if (fragment == null) {
			// Screens that are not fragments open on their own.
			startActivity(intent);
			return;
		}
		Log.d(TAG, "showing tab " + item.getName());
		getSupportFragmentManager().beginTransaction().replace(R.id.legacy_tab_content, fragment).commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (tabLayout != null) {
			outState.putInt(SELECTED_TAB, tabLayout.getSelectedTabPosition());
		}
	}

	@Override
	protected void refreshView() {
		Log.d(TAG, "refreshView called");
		recreate();
	}
}
