/*
 * Singleton Dagger component built from AmpModule; it inherits the C3 application contract and
 * declares nothing more.
 */
package com.zenvevia.amp.ar_library.di;

import com.zenvevia.amp.c3_library.di.C3ApplicationComponent;
import com.zenvevia.amp.lib.di.AmpModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = AmpModule.class)
public interface ARApplicationComponent extends C3ApplicationComponent {

}
