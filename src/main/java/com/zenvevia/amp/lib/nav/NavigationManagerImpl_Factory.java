/*
 * Builds NavigationManagerImpl objects for Dagger: get() calls the no-argument constructor, then
 * passes the new object to the stored MembersInjector, so each call returns a fresh instance whose
 * fields are already set.
 */
package com.zenvevia.amp.lib.nav;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * This class is a Factory for creating NavigationManagerImpl instances.
 */
public final class NavigationManagerImpl_Factory implements Factory<NavigationManagerImpl>
{
	private final MembersInjector<NavigationManagerImpl> navigationManagerImplMembersInjector;

	public NavigationManagerImpl_Factory(final MembersInjector<NavigationManagerImpl> navigationManagerImplMembersInjector)
	{
		assert navigationManagerImplMembersInjector != null;
		this.navigationManagerImplMembersInjector = navigationManagerImplMembersInjector;
	}
	
	@Override
	public NavigationManagerImpl get()
	{
		// MembersInjectors.injectMembers runs the injector on the instance and returns that same
		// instance.
		return MembersInjectors.injectMembers(navigationManagerImplMembersInjector, new NavigationManagerImpl());
	}

	public static Factory<NavigationManagerImpl> create(final MembersInjector<NavigationManagerImpl> navigationManagerImplMembersInjector)
	{
		return new NavigationManagerImpl_Factory(navigationManagerImplMembersInjector);
	}
	
}
