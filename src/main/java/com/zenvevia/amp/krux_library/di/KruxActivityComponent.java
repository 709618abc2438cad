package com.zenvevia.amp.krux_library.di;

import com.zenvevia.amp.gimbal_library.di.GimbalActivityComponent;
import com.zenvevia.amp.lib.di.ActivityModule;
import com.zenvevia.amp.lib.di.PerActivity;

import dagger.Component;

/**
 * Per-activity Dagger component that takes the Krux application component as its dependency and
 * uses ActivityModule. Its injection targets come from GimbalActivityComponent.
 */
@PerActivity
@Component(
        dependencies = KruxApplicationComponent.class,
        modules = ActivityModule.class
)
public interface KruxActivityComponent extends GimbalActivityComponent {

}
