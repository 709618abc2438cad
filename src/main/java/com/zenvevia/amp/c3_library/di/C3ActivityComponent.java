/*
 * Per-activity Dagger component that takes app-wide bindings from C3ApplicationComponent and
 * activity bindings from ActivityModule, and adds AgeGateFragment to the inherited Krux injection
 * targets.
 */
package com.zenvevia.amp.c3_library.di;

import com.zenvevia.amp.c3_library.agegate.AgeGateFragment;
import com.zenvevia.amp.krux_library.di.KruxActivityComponent;
import com.zenvevia.amp.lib.di.ActivityModule;
import com.zenvevia.amp.lib.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = C3ApplicationComponent.class, modules = ActivityModule.class)
public interface C3ActivityComponent extends KruxActivityComponent {
    void inject(AgeGateFragment ageGateFragment);
}
