package com.zenvevia.amp.lib.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.R;

/**
 * Shows the app's version, from the side menu.
 */
public class VersionActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version);
		setTitle(R.string.version_title);

		TextView versionText = (TextView) findViewById(R.id.version_text);
		versionText.setText(getString(R.string.version_format, getString(R.string.app_name),
				LibraryApplication.getAppVersionName(), LibraryApplication.version, AppDomain.getAppDomainID()));
	}
}
