/*
 * Application subclass that plugs the Gimbal beacon setup and the Gimbal Dagger components into
 * the shared library application. buildApplicationComponent stores a Gimbal application component
 * in the inherited component field, and provideActivityComponent builds each activity component on
 * top of it, so the build must run first. getGimbalService lends one lazily created service object
 * to the beacon setup.
 */
package com.zenvevia.amp.gimbal_library;

import android.app.Activity;
import android.util.Log;

import com.zenvevia.amp.gimbal_library.di.DaggerGimbalActivityComponent;
import com.zenvevia.amp.gimbal_library.di.DaggerGimbalApplicationComponent;
import com.zenvevia.amp.gimbal_library.di.GimbalActivityModule;
import com.zenvevia.amp.gimbal_library.di.GimbalApplicationComponent;
import com.zenvevia.amp.gimbal_library.di.GimbalApplicationModule;
import com.zenvevia.amp.gimbal_library.gimbal.GimbalService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.ApplicationComponent;

/**
 * Custom application class. This is called when the app process is created, and before any activity starts. Used for app specific initialization.
 */
public class GimbalApplication extends LibraryApplication {

    protected GimbalService mGimbalService;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public InitializeBeacons getInitializeBeaconsClass() {
        // Returns a new initializer on each call, so each caller gets its own instance.
        return new GimbalInitializeBeacons();
    }

    @Override
    public ApplicationComponent getComponent() {
        return component;
    }

    @Override
    public void buildApplicationComponent() {

        component = DaggerGimbalApplicationComponent.builder()
                .ampModule(new GimbalApplicationModule(this)).build();

    }

    @Override
    public ActivityComponent provideActivityComponent(Activity activity) {
        // The cast holds only while component was built by buildApplicationComponent here; a
        // component of another type would fail with ClassCastException.
        GimbalApplicationComponent gimbalAppComponent = (GimbalApplicationComponent) this.getComponent();
        return DaggerGimbalActivityComponent.builder()
                .gimbalApplicationComponent(gimbalAppComponent)
                .activityModule(new GimbalActivityModule(activity))
                .build();
    }

    protected GimbalService getGimbalService() {
        Log.d("GimbalApplication gimbalservice", "getGimbalService called");
        // The service object is created on the first call and reused afterwards;
        // GimbalInitializeBeacons uses its class to start and stop the service.
        if (mGimbalService == null) {
            mGimbalService = new GimbalService();
        }
        return mGimbalService;
    }

}
