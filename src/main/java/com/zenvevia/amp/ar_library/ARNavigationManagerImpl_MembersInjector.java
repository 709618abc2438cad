/*
 * Fills the injected fields of ARNavigationManagerImpl from three providers captured at
 * construction. injectMembers first rejects a null instance. It then calls static helpers of
 * NavigationManagerImpl_MembersInjector for the event service, the billing manager and the host
 * provider, in that order. Each helper receives the provider itself rather than a value already
 * obtained from it.
 */
package com.zenvevia.amp.ar_library;

import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl_MembersInjector;
import com.zenvevia.amp.lib.schedule.EventService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ARNavigationManagerImpl_MembersInjector
    implements MembersInjector<ARNavigationManagerImpl> {
  private final Provider<EventService> eventSvcProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<HostProvider> hostProvider;

  public ARNavigationManagerImpl_MembersInjector(
      Provider<EventService> eventSvcProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<HostProvider> hostProvider) {
    // These checks run only with assertions enabled; without them, null providers are stored as
    // given.
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  public static MembersInjector<ARNavigationManagerImpl> create(
      Provider<EventService> eventSvcProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<HostProvider> hostProvider) {
    return new ARNavigationManagerImpl_MembersInjector(
        eventSvcProvider, billingManagerProvider, hostProvider);
  }

  @Override
  public void injectMembers(ARNavigationManagerImpl instance) {
    // Unlike the constructor's asserts, this check always runs. A null instance fails here with a
    // NullPointerException and an explicit message, before any helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    NavigationManagerImpl_MembersInjector.injectEventSvc(instance, eventSvcProvider);
    NavigationManagerImpl_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    NavigationManagerImpl_MembersInjector.injectHostProvider(instance, hostProvider);
  }
}
