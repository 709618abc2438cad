/*
 * Dagger activity module that keeps the Krux activity bindings but supplies a C3 activity helper.
 */
package com.zenvevia.amp.c3_library.di;

import android.app.Activity;

import com.zenvevia.amp.c3_library.C3ActivityHelper;
import com.zenvevia.amp.krux_library.di.KruxActivityModule;
import com.zenvevia.amp.lib.base.BaseActivityHelper;

import dagger.Module;

@Module
public class C3ActivityModule extends KruxActivityModule {

    public C3ActivityModule(Activity activity) {
        super(activity);
    }

    /**
     * Each call builds a new helper around the activity stored by the parent constructor.
     */
    @Override
    protected BaseActivityHelper getBaseActivityHelper() {
        return new C3ActivityHelper(activity);
    }
}
