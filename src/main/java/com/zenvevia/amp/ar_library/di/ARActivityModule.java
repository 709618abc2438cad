package com.zenvevia.amp.ar_library.di;

import android.app.Activity;

import com.zenvevia.amp.ar_library.ARActivityHelper;
import com.zenvevia.amp.c3_library.di.C3ActivityModule;
import com.zenvevia.amp.lib.base.BaseActivityHelper;

import dagger.Module;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
@Module
public class ARActivityModule extends C3ActivityModule {

	/**
	 * Passes the activity to the parent module, which exposes it as the activity field.
	 */
	public ARActivityModule(Activity activity) {
		super(activity);
	}

	/**
	 * Supplies the AR-specific helper in place of the parent module's BaseActivityHelper.
	 */
	@Override
	protected BaseActivityHelper getBaseActivityHelper() {
		return new ARActivityHelper(activity);
	}
}
