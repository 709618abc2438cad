package com.dortedex.bonnaroo.di;

import com.zenvevia.amp.ar_library.di.ARApplicationComponent;
import com.zenvevia.amp.lib.di.AmpModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The top app's application-wide graph. It adds nothing beyond ARApplicationComponent.
 */
@Singleton
@Component(modules = AmpModule.class)
public interface BonnarooApplicationComponent extends ARApplicationComponent {

}
