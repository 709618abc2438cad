package com.zenvevia.amp.lib.di;

import android.app.Activity;

/**
 * Implemented by the Application: gives the application component and builds an activity's
 * component.
 */
public interface HasApplicationComponent {

	ApplicationComponent getComponent();

	ActivityComponent provideActivityComponent(Activity activity);
}
