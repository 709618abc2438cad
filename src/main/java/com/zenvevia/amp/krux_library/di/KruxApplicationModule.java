/*
 * Application-level module that passes the application to GimbalApplicationModule. KruxApplication
 * supplies it through the builder's ampModule setter.
 */
package com.zenvevia.amp.krux_library.di;

import com.zenvevia.amp.gimbal_library.di.GimbalApplicationModule;
import com.zenvevia.amp.lib.LibraryApplication;

@dagger.Module
public class KruxApplicationModule extends GimbalApplicationModule {

    public KruxApplicationModule(LibraryApplication application) {
        super(application);
    }

}
