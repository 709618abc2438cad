/*
 * Sets up the Krux variant of the app on top of GimbalApplication. It supplies Krux Dagger
 * components, the Krux loading screen and one lazily created KruxAnalyticsManager.
 */
package com.zenvevia.amp.krux_library;

import android.app.Activity;

import com.zenvevia.amp.gimbal_library.GimbalApplication;
import com.zenvevia.amp.krux_library.di.DaggerKruxActivityComponent;
import com.zenvevia.amp.krux_library.di.DaggerKruxApplicationComponent;
import com.zenvevia.amp.krux_library.di.KruxActivityModule;
import com.zenvevia.amp.krux_library.di.KruxApplicationComponent;
import com.zenvevia.amp.krux_library.di.KruxApplicationModule;
import com.zenvevia.amp.lib.analytics.AnalyticsManager;
import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.ApplicationComponent;

/**
 * Base class for the Kruxs.
 */
public class KruxApplication extends GimbalApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Class getLoadingActivityClass() {
        // The loading screen's onCreate starts the Krux library and logs any failure instead of
        // rethrowing it.
        return KruxLoadingActivity.class;
    }

    @Override
    public ApplicationComponent getComponent() {
        return component;
    }

    @Override
    public void buildApplicationComponent() {
        // Builds the component that provideActivityComponent later casts and passes on as a
        // dependency.
        component = DaggerKruxApplicationComponent.builder()
                .ampModule(new KruxApplicationModule(this))
                .build();
    }

    @Override
    public ActivityComponent provideActivityComponent(Activity activity) {
        // The cast throws ClassCastException if component holds anything other than a
        // KruxApplicationComponent.
        KruxApplicationComponent kruxAppComponent = (KruxApplicationComponent)getComponent();
        return DaggerKruxActivityComponent.builder()
                .kruxApplicationComponent(kruxAppComponent)
                .activityModule(new KruxActivityModule(activity))
                .build();
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {

        // The manager is created on the first request and reused afterwards, so every caller
        // shares the same KruxAnalyticsManager.
        if (mAnalyticsManager == null) {

            /*
                For custom behavior we are inheriting from AnalyticsManager and overriding
                methods
             */
            mAnalyticsManager = new KruxAnalyticsManager();
        }
        return mAnalyticsManager;
    }
}
