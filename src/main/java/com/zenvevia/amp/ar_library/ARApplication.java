/*
 * Extends C3Application to supply an ARAnalyticsManager and AR-specific Dagger components.
 * buildApplicationComponent stores an application component built from ARApplicationModule.
 * provideActivityComponent then builds a per-activity component on top of whatever getComponent
 * returns. The cast there expects that value to be an ARApplicationComponent.
 */
package com.zenvevia.amp.ar_library;

import android.app.Activity;
import android.util.Log;

import com.zenvevia.amp.ar_library.analytics.ARAnalyticsManager;
import com.zenvevia.amp.ar_library.di.ARActivityModule;
import com.zenvevia.amp.ar_library.di.ARApplicationComponent;
import com.zenvevia.amp.ar_library.di.ARApplicationModule;
import com.zenvevia.amp.ar_library.di.DaggerARActivityComponent;
import com.zenvevia.amp.ar_library.di.DaggerARApplicationComponent;
import com.zenvevia.amp.c3_library.C3Application;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.di.ActivityComponent;

public class ARApplication extends C3Application 
{
	private static final String TAG = ARApplication.class.getName();
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.d(TAG, "onCreate called sendDeviceId");
	}
	
	@Override
	public AnalyticsManager getAnalyticsManager()
	{
		// The manager is created lazily and cached in the inherited field, so repeated calls
		// return the same object. If something else has already set the field, that value is
		// returned instead of an ARAnalyticsManager.
		if(this.mAnalyticsManager == null)
		{
			this.mAnalyticsManager = new ARAnalyticsManager();
		}
		return this.mAnalyticsManager;
	}

    @Override
    public void buildApplicationComponent() {
        component = DaggerARApplicationComponent.builder().ampModule(new ARApplicationModule(this)).build();
    }

    @Override
    public ActivityComponent provideActivityComponent(Activity activity) {
        // A ClassCastException is thrown here if getComponent returns a component that is not an
        // ARApplicationComponent.
        ARApplicationComponent arAppComponent = (ARApplicationComponent) getComponent();
        return DaggerARActivityComponent.builder()
                .aRApplicationComponent(arAppComponent)
                .activityModule(new ARActivityModule(activity))
                .build();
    }
}
