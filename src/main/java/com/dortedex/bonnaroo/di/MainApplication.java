package com.dortedex.bonnaroo.di;

import android.app.Activity;

import com.zenvevia.amp.ar_library.ARApplication;
import com.zenvevia.amp.ar_library.di.ARActivityModule;
import com.zenvevia.amp.ar_library.di.ARApplicationModule;
import com.zenvevia.amp.lib.di.ActivityComponent;

/**
 * The top app's Application: the AR layer with the app's own generated components.
 */
public class MainApplication extends ARApplication {

	@Override
	public void buildApplicationComponent() {
		component = DaggerBonnarooApplicationComponent.builder().ampModule(new ARApplicationModule(this)).build();
	}

	@Override
	public ActivityComponent provideActivityComponent(Activity activity) {
		BonnarooApplicationComponent appComponent = (BonnarooApplicationComponent) getComponent();
		return DaggerBonnarooActivityComponent.builder()
				.bonnarooApplicationComponent(appComponent)
				.activityModule(new ARActivityModule(activity))
				.build();
	}
}
