package com.zenvevia.amp.lib.mobile.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground (an activity resumes while the app was in the
 * background) and when it leaves it (the application's onTrimMemory reports its UI hidden, which
 * the application passes to handleOnTrimMemory).
 */
public abstract class AbstractApplicationLifeCycleHelper {

    private boolean inForeground = false;

    public AbstractApplicationLifeCycleHelper(final Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (!inForeground) {
                    inForeground = true;
                    applicationEnteredForeground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void handleOnTrimMemory(final int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && inForeground) {
            inForeground = false;
            applicationEnteredBackground();
        }
    }

    protected abstract void applicationEnteredForeground();

    protected abstract void applicationEnteredBackground();
}
