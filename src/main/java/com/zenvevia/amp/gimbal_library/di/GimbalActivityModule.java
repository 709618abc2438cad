/*
 * Dagger module that only hands the given Activity to ActivityModule and adds no bindings.
 */
package com.zenvevia.amp.gimbal_library.di;

import android.app.Activity;

import com.zenvevia.amp.lib.di.ActivityModule;

import dagger.Module;

@Module
public class GimbalActivityModule extends ActivityModule {

    public GimbalActivityModule(Activity activity) {
        super(activity);
    }
}
