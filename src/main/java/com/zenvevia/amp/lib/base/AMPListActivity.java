package com.zenvevia.amp.lib.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.di.HasApplicationComponent;

import javax.inject.Inject;

/**
 * Base of the list screens: builds the activity component, injects itself and forwards each
 * lifecycle callback to the helper, as AMPActivity does.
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
}
