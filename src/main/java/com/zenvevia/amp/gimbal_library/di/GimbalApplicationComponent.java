/*
 * Singleton-scoped Dagger component built from AmpModule, which GimbalActivityComponent lists as
 * its dependency.
 */
package com.zenvevia.amp.gimbal_library.di;

import com.zenvevia.amp.lib.di.AmpModule;
import com.zenvevia.amp.lib.di.ApplicationComponent;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AmpModule.class)
public interface GimbalApplicationComponent extends ApplicationComponent {
}
