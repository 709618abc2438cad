/*
 * Singleton-scoped Dagger application component built from AmpModule that declares nothing beyond
 * the inherited Krux interface.
 */
package com.zenvevia.amp.c3_library.di;

import com.zenvevia.amp.krux_library.di.KruxApplicationComponent;
import com.zenvevia.amp.lib.di.AmpModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = AmpModule.class)
@Singleton
public interface C3ApplicationComponent extends KruxApplicationComponent {
}
