/*
 * Sets a ContentSyncer's serviceToTableMap and httpAmpService, both inherited from
 * AbstractContentSyncer, from providers kept since construction. Unlike
 * AbstractContentSyncer_MembersInjector, it offers no static single-field helpers.
 */
package com.zenvevia.amp.lib.sync;

import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.http.HttpAmpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentSyncer_MembersInjector implements MembersInjector<ContentSyncer> {
  private final Provider<ServiceToTableMap> serviceToTableMapProvider;
  private final Provider<HttpAmpService> httpAmpServiceProvider;

  /**
   * Nulls are caught only when assertions are enabled. The fields are final, so the providers
   * never change.
   */
  public ContentSyncer_MembersInjector(Provider<ServiceToTableMap> serviceToTableMapProvider, Provider<HttpAmpService> httpAmpServiceProvider) {  
    assert serviceToTableMapProvider != null;
    this.serviceToTableMapProvider = serviceToTableMapProvider;
    assert httpAmpServiceProvider != null;
    this.httpAmpServiceProvider = httpAmpServiceProvider;
  }

  public static MembersInjector<ContentSyncer> create(Provider<ServiceToTableMap> serviceToTableMapProvider, Provider<HttpAmpService> httpAmpServiceProvider) {  
    return new ContentSyncer_MembersInjector(serviceToTableMapProvider, httpAmpServiceProvider);
  }

  @Override
  public void injectMembers(ContentSyncer instance) {
    // Each injection calls each provider's get() once, table map first. A throw from the first
    // leaves httpAmpService unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    instance.serviceToTableMap = serviceToTableMapProvider.get();
    instance.httpAmpService = httpAmpServiceProvider.get();
  }
}
