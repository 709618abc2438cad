/*
 * Per-activity Dagger component built from ActivityModule and the application component's
 * bindings; it adds injection of ARActivity and ARFragment to the C3 activity contract.
 */
package com.zenvevia.amp.ar_library.di;

import com.zenvevia.amp.ar_library.ar.ARActivity;
import com.zenvevia.amp.ar_library.ar.ARFragment;
import com.zenvevia.amp.c3_library.di.C3ActivityComponent;
import com.zenvevia.amp.lib.di.ActivityModule;
import com.zenvevia.amp.lib.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = ActivityModule.class, dependencies = ARApplicationComponent.class)
public interface ARActivityComponent extends C3ActivityComponent {
	void inject(ARActivity arActivity);
	void inject(ARFragment arFragment);
}
