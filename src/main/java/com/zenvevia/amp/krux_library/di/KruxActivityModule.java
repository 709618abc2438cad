/*
 * Activity-scoped Dagger module that passes the activity to GimbalActivityModule and adds no
 * bindings.
 */
package com.zenvevia.amp.krux_library.di;

import android.app.Activity;

import com.zenvevia.amp.gimbal_library.di.GimbalActivityModule;

@dagger.Module
public class KruxActivityModule extends GimbalActivityModule {

    public KruxActivityModule(Activity activity) {
        super(activity);
    }

}
