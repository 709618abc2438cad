package com.zenvevia.amp.lib.uielements;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenvevia.amp.lib.LibraryApplication;

/**
 * Starts the app over: opens the loading screen in a new task, with the extras it was given
 * (such as "clearKeys"), and closes.
 */
public class NewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LibraryApplication app = (LibraryApplication) LibraryApplication.context;
		Intent intent = new Intent(this, app.getLoadingActivityClass());
		if (getIntent().getExtras() != null) {
			intent.putExtras(getIntent().getExtras());
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
}
