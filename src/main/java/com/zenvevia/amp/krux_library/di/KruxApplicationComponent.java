/*
 * Singleton Dagger component built from AmpModule. KruxActivityComponent depends on it for its
 * per-activity graph.
 */
package com.zenvevia.amp.krux_library.di;

import com.zenvevia.amp.gimbal_library.di.GimbalApplicationComponent;
import com.zenvevia.amp.lib.di.AmpModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AmpModule.class)
public interface KruxApplicationComponent extends GimbalApplicationComponent {

}
