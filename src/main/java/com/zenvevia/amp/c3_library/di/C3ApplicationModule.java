/*
 * Dagger application module that keeps the Krux application bindings and overrides three factory
 * hooks so navigation, event scheduling and beacon setup use C3 implementations.
 */
package com.zenvevia.amp.c3_library.di;

import com.zenvevia.amp.c3_library.C3GimbalInitializeBeacons;
import com.zenvevia.amp.c3_library.C3NavigationManagerImpl;
import com.zenvevia.amp.c3_library.schedule.C3EventManager;
import com.zenvevia.amp.krux_library.di.KruxApplicationModule;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.beacon.InitializeBeacons;
import com.zenvevia.amp.lib.schedule.EventService;

import dagger.Module;

@Module
public class C3ApplicationModule extends KruxApplicationModule {
    public C3ApplicationModule(LibraryApplication application) {
        super(application);
    }

    @Override
    protected NavigationManager getNavigationManager() {
        return new C3NavigationManagerImpl();
    }

    @Override
    protected EventService getEventService() {
        // Of the three hooks, only the event manager is given the application, which is the field
        // set by the parent constructor.
        return new C3EventManager(application);
    }

    @Override
    protected InitializeBeacons getInitializeBeacons() {
        return new C3GimbalInitializeBeacons();
    }
}
