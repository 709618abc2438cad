package com.zenvevia.amp.lib.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.di.HasApplicationComponent;

import javax.inject.Inject;

/**
 * Base of the list screens: builds the activity component, injects itself and forwards each
 * lifecycle callback to the helper, as AMPActivity does. Like ListActivity it shows a list
 * (android.R.id.list in the content view, or a bare list when none was set) and reports clicks
 * to onListItemClick.
 */
public abstract class AMPListActivity extends AppCompatActivity implements HasActivityComponent {

	@Inject protected ServiceManager serviceManager;
	@Inject protected BaseActivityHelper helper;
	protected ActivityComponent component;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		component = ((HasApplicationComponent) LibraryApplication.context).provideActivityComponent(this);
		component.inject(this);
		helper.onCreate();
	}

	@Override
	public void onStart() {
		super.onStart();
		helper.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		helper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		helper.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		helper.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		helper.onDestroy();
	}

	@Override
	public ActivityComponent getComponent() {
		return component;
	}

	public ListView getListView() {
		View view = findViewById(android.R.id.list);
		if (!(view instanceof ListView)) {
			ListView list = new ListView(this);
			list.setId(android.R.id.list);
			setContentView(list);
			view = list;
		}
		final ListView list = (ListView) view;
		if (list.getOnItemClickListener() == null) {
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					onListItemClick(list, v, position, id);
				}
			});
		}
		return list;
	}

	public void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	/**
	 * The item's content as header HTML; see AmpExpandableListFragment.getHeaderHtml.
	 */
	public static String getHeaderHtml(int itemId, String content, Activity act) {
		return AmpExpandableListFragment.getHeaderHtml(itemId, content, act);
	}
}
