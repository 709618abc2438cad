/*
 * Dagger module that keeps AmpModule's setup but overrides its beacon-initialization hook, so
 * AmpModule's use of getInitializeBeacons gets a GimbalInitializeBeacons.
 */
package com.zenvevia.amp.gimbal_library.di;

import com.zenvevia.amp.gimbal_library.GimbalInitializeBeacons;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.di.AmpModule;

import dagger.Module;

@Module
public class GimbalApplicationModule extends AmpModule {

    public GimbalApplicationModule(LibraryApplication application) {
        super(application);
    }

    // Uses the Gimbal beacon initialization process
    @Override
    protected InitializeBeacons getInitializeBeacons() {
        // Each call builds a new instance; nothing here caches it.
        return new GimbalInitializeBeacons();
    }
}
