/*
 * Fills an AbstractContentSyncer's serviceToTableMap and httpAmpService from two providers
 * captured at construction. injectMembers rejects a null instance and then calls each provider's
 * get() once. The two static helpers each perform one of those assignments with a provider the
 * caller supplies.
 */
package com.zenvevia.amp.lib.sync;

import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.http.HttpAmpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractContentSyncer_MembersInjector implements MembersInjector<AbstractContentSyncer> {
  private final Provider<ServiceToTableMap> serviceToTableMapProvider;
  private final Provider<HttpAmpService> httpAmpServiceProvider;

  /**
   * Providers are checked only by assert. With assertions off, a null provider is stored and
   * surfaces as a NullPointerException at injection.
   */
  public AbstractContentSyncer_MembersInjector(Provider<ServiceToTableMap> serviceToTableMapProvider, Provider<HttpAmpService> httpAmpServiceProvider) {  
    assert serviceToTableMapProvider != null;
    this.serviceToTableMapProvider = serviceToTableMapProvider;
    assert httpAmpServiceProvider != null;
    this.httpAmpServiceProvider = httpAmpServiceProvider;
  }

  public static MembersInjector<AbstractContentSyncer> create(Provider<ServiceToTableMap> serviceToTableMapProvider, Provider<HttpAmpService> httpAmpServiceProvider) {  
    return new AbstractContentSyncer_MembersInjector(serviceToTableMapProvider, httpAmpServiceProvider);
  }

  @Override
  public void injectMembers(AbstractContentSyncer instance) {
    // serviceToTableMap is assigned before httpAmpService. If the first provider throws, the
    // second field is left unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    instance.serviceToTableMap = serviceToTableMapProvider.get();
    instance.httpAmpService = httpAmpServiceProvider.get();
  }

  public static void injectServiceToTableMap(AbstractContentSyncer instance, Provider<ServiceToTableMap> serviceToTableMapProvider) {
    instance.serviceToTableMap = serviceToTableMapProvider.get();
  }

  public static void injectHttpAmpService(AbstractContentSyncer instance, Provider<HttpAmpService> httpAmpServiceProvider) {
    instance.httpAmpService = httpAmpServiceProvider.get();
  }
}
