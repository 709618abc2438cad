/*
 * Dagger module that extends the C3 application module and overrides only the navigation manager
 * hook.
 */
package com.zenvevia.amp.ar_library.di;

import com.zenvevia.amp.ar_library.ARNavigationManagerImpl;
import com.zenvevia.amp.c3_library.di.C3ApplicationModule;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;

import dagger.Module;

@Module
public class ARApplicationModule extends C3ApplicationModule {

	public ARApplicationModule(LibraryApplication application) {
		super(application);
	}

	@Override
	protected NavigationManager getNavigationManager() {
		// A new instance is created each time this hook is called.
		return new ARNavigationManagerImpl();
	}
}
