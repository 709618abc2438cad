/*
 * Dagger component for activity-scoped objects, built from ActivityModule and depending on
 * GimbalApplicationComponent for application-wide bindings.
 */
package com.zenvevia.amp.gimbal_library.di;

import com.zenvevia.amp.lib.di.ActivityComponent;
import com.zenvevia.amp.lib.di.ActivityModule;
import com.zenvevia.amp.lib.di.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = GimbalApplicationComponent.class,
        modules = ActivityModule.class
)
public interface GimbalActivityComponent extends ActivityComponent {
}
