package com.zenvevia.amp.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Domain picker of a multi-domain app: the loading screen opens it instead of syncing, and the
 * chosen domain is then loaded as a sub app.
 */
public class StartMenuActivity extends Activity {

	private String[] domainIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_menu);
		setTitle(R.string.app_name);

		domainIds = getResources().getStringArray(R.array.start_menu_domain_ids);
		String[] domainNames = getResources().getStringArray(R.array.start_menu_domain_names);

		ListView listView = (ListView) findViewById(R.id.start_menu_list);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, domainNames));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openDomain(domainIds[position]);
			}
		});
	}

	private void openDomain(String appDomainId) {
		AppDomain.setAppDomainID(appDomainId);
		LibraryApplication app = (LibraryApplication) LibraryApplication.context;
		Intent intent = new Intent(this, app.getLoadingActivityClass());
		intent.putExtra("is_sub_loading", true);
		startActivity(intent);
		finish();
	}
}
