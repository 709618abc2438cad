/*
 * Plugs the C3 pieces into the shared application framework. It builds the Dagger application
 * component from C3ApplicationModule and derives a per-activity component from it. It returns C3
 * activity classes for the day-event, schedule and my-schedule screens. The analytics manager and
 * the Gimbal service are created lazily on first request and cached in inherited fields, so later
 * callers get the same instance. On creation it reports the device id and sets the view tag id
 * that Glide uses.
 */
package com.zenvevia.amp.c3_library;

import android.app.Activity;
import android.util.Log;

import com.zenvevia.amp.c3_library.analytics.C3AnalyticsManager;
import com.zenvevia.amp.c3_library.di.C3ActivityModule;
import com.zenvevia.amp.c3_library.di.C3ApplicationComponent;
import com.zenvevia.amp.c3_library.di.C3ApplicationModule;
import com.zenvevia.amp.c3_library.di.DaggerC3ActivityComponent;
import com.zenvevia.amp.c3_library.di.DaggerC3ApplicationComponent;
import com.zenvevia.amp.c3_library.gimbal.C3GimbalService;
import com.zenvevia.amp.c3_library.messaging.C3AWSPinPointCustomAttributes;
import com.zenvevia.amp.c3_library.schedule.C3DayEventActivity;
import com.zenvevia.amp.c3_library.schedule.C3MyScheduleActivity;
import com.zenvevia.amp.c3_library.schedule.C3ScheduleActivity;
import com.zenvevia.amp.gimbal_library.gimbal.GimbalService;
import com.zenvevia.amp.krux_library.KruxApplication;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.bumptech.glide.request.target.ViewTarget;

public class C3Application extends KruxApplication {

    private static final String TAG = C3Application.class.getName();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate called sendDeviceId");
        C3AWSPinPointCustomAttributes.sendDeviceId();
        // Glide then stores its request on views under R.id.glide_tag instead of the plain view
        // tag, which leaves setTag free for other use.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void buildApplicationComponent() {
        component = DaggerC3ApplicationComponent.builder()
                .ampModule(new C3ApplicationModule(this))
                .build();
    }

    @Override
    public ActivityComponent provideActivityComponent(Activity activity) {
        // The cast holds only while the component was built by buildApplicationComponent above;
        // any other component type would throw ClassCastException here.
        C3ApplicationComponent c3AppComponent = (C3ApplicationComponent) getComponent();
        return DaggerC3ActivityComponent.builder()
                .c3ApplicationComponent(c3AppComponent)
                .activityModule(new C3ActivityModule(activity))
                .build();
    }

    @Override
    public Class getDayEventActivityClass() {
        Log.d("C3Application", "C3 getFragment getDayEventActivityClass");
        return C3DayEventActivity.class;
    }

    @Override
    public Class getScheduleActivityClass() {
        Log.d("C3Application", "C3 getFragment getScheduleActivityClass");
        return C3ScheduleActivity.class;
    }

    @Override
    public Class getMyScheduleActivityClass() {
        Log.d("C3Application", "C3 getFragment getMyScheduleActivityClass");
        return C3MyScheduleActivity.class;
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
        if (mAnalyticsManager == null) {
            // Created on the first call and returned unchanged afterwards.
            mAnalyticsManager = new C3AnalyticsManager();
        }
        return mAnalyticsManager;
    }

    @Override
    public GimbalService getGimbalService() {
        Log.d("C3Application gimbalservice", "getGimbalService called mGimbalService=" + mGimbalService);
        if (mGimbalService == null) {
            // The framework receives the C3 subclass, which C3GimbalInitializeBeacons casts back
            // to C3GimbalService.
            mGimbalService = new C3GimbalService();
        }
        return mGimbalService;
    }

    @Override
    public InitializeBeacons getInitializeBeaconsClass() {
        // A new instance is returned on every call, unlike the cached services above.
        return new C3GimbalInitializeBeacons();
    }

}
