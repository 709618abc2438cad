/*
 * Fills the injected fields that C3NavigationManagerImpl inherits from NavigationManagerImpl: the
 * event service, the billing manager and the host provider. It holds one provider for each.
 * injectMembers passes each provider to the matching static inject method of
 * NavigationManagerImpl_MembersInjector. C3NavigationManagerImpl_Factory runs this on every
 * instance it creates.
 */
package com.zenvevia.amp.c3_library;

import com.zenvevia.amp.lib.billing.BillingManager;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.nav.NavigationManagerImpl_MembersInjector;
import com.zenvevia.amp.lib.schedule.EventService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class C3NavigationManagerImpl_MembersInjector implements MembersInjector<C3NavigationManagerImpl> {
  private final Provider<EventService> eventSvcProvider;
  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<HostProvider> hostProvider;

  /**
   * These null checks run only when Java assertions are enabled, so the constructor may accept
   * null providers.
   */
  public  C3NavigationManagerImpl_MembersInjector(Provider<EventService> eventSvcProvider, Provider<BillingManager> billingManagerProvider, Provider<HostProvider> hostProvider) {  
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
    assert billingManagerProvider != null;
    this.billingManagerProvider = billingManagerProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
  }

  public static MembersInjector<C3NavigationManagerImpl> create(Provider<EventService> eventSvcProvider, Provider<BillingManager> billingManagerProvider, Provider<HostProvider> hostProvider) {   
    return new C3NavigationManagerImpl_MembersInjector(eventSvcProvider, billingManagerProvider, hostProvider);
  }

  @Override
  public void injectMembers(C3NavigationManagerImpl instance) {  
    // Unlike the asserts above, this check always runs, and it rejects a null instance before any
    // field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  NavigationManagerImpl_MembersInjector.injectEventSvc(instance, eventSvcProvider);
    // The three fields are injected one after another in this order; if one inject method throws,
    // the fields after it stay unset.
    NavigationManagerImpl_MembersInjector.injectBillingManager(instance, billingManagerProvider);
    NavigationManagerImpl_MembersInjector.injectHostProvider(instance, hostProvider);
  }
}
