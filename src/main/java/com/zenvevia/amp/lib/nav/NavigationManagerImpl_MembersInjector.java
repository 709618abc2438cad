/*
 * Fills the eventSvc, billingManager and hostProvider fields of a NavigationManagerImpl from
 * providers. injectMembers sets all three from the providers stored at construction and rejects a
 * null target. The static inject methods each set one field from a provider passed in, with no
 * null check on the instance. Every assignment calls Provider.get() at that moment, so whether a
 * field gets a shared or a new object depends on the provider.
 */
package com.zenvevia.amp.lib.nav;

import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.schedule.EventService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the fields of NavigationManagerImpl from the given providers.
 */
public final class NavigationManagerImpl_MembersInjector implements MembersInjector<NavigationManagerImpl>
{
	private final Provider<EventService> eventSvcProvider;
	
	private final Provider<BillingManager> billingManagerProvider;
	
	private final Provider<HostProvider> hostProvider;

	public NavigationManagerImpl_MembersInjector(final Provider<EventService> eventSvcProvider, 
										         final Provider<BillingManager> billingManagerProvider,
										         final Provider<HostProvider> hostProvider)
	{
		// Asserts run only when the JVM has assertions enabled; otherwise a null provider is
		// stored and only fails when injectMembers calls get() on it.
		assert eventSvcProvider != null;
		this.eventSvcProvider = eventSvcProvider;
		assert billingManagerProvider != null;
		this.billingManagerProvider = billingManagerProvider;
		assert hostProvider != null;
		this.hostProvider = hostProvider;
	}

	public static MembersInjector<NavigationManagerImpl> create(final Provider<EventService> eventSvcProvider, 
																final Provider<BillingManager> billingManagerProvider,
															    final Provider<HostProvider> hostProvider)
	{
		return new NavigationManagerImpl_MembersInjector(eventSvcProvider, billingManagerProvider, hostProvider);
	}

	/**
	 * Injects the event service, billing manager and host provider into the given
	 * {@link NavigationManagerImpl} instance. <br />
	 * 
	 * @param instance {@link NavigationManagerImpl} instance to have its fields injected, must not be null.
	 */
	@Override
	public void injectMembers(final NavigationManagerImpl instance)
	{
		// Rejecting null here gives a clear message before any provider is asked for a value.
		if (instance == null) 
		{
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Fields are set in this order; if one provider's get() throws, the fields after it stay
		// unset.
		instance.eventSvc = eventSvcProvider.get();
		instance.billingManager = billingManagerProvider.get();
		instance.hostProvider = hostProvider.get();
	}

	/**
	 * Sets only the event service; a null instance or provider ends in a NullPointerException.
	 */
	public static void injectEventSvc(final NavigationManagerImpl instance, final Provider<EventService> eventSvcProvider) 
	{
		instance.eventSvc = eventSvcProvider.get();
	}
	
	public static void injectBillingManager(final NavigationManagerImpl instance, final Provider<BillingManager> billingManagerProvider) 
	{
		instance.billingManager = billingManagerProvider.get();
	}
	
	public static void injectHostProvider(final NavigationManagerImpl instance, final Provider<HostProvider> hostProvider) 
	{
		instance.hostProvider = hostProvider.get();
	}
}
