/*
 * Sets the injected fields of an AbstractScheduleAdapter once it has been built. Header factory,
 * web client and formatter go through the shared AmpAdapter_MembersInjector helpers, and eventSvc
 * is then written directly from its own provider. The static injectEventSvc lets that one field be
 * filled on its own.
 */
package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractScheduleAdapter_MembersInjector implements MembersInjector<AbstractScheduleAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;
  private final Provider<EventService> eventSvcProvider;

  public AbstractScheduleAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<AmpWebViewClient> webClientProvider, 
      Provider<AdapterFormatter> formatterProvider, 
      Provider<EventService> eventSvcProvider) {
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    // This check works only with assertions enabled. A null eventSvcProvider would otherwise
    // surface as a NullPointerException when injectMembers reaches the eventSvc step.
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
  }

  public static MembersInjector<AbstractScheduleAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<AmpWebViewClient> webClientProvider, 
      Provider<AdapterFormatter> formatterProvider, 
      Provider<EventService> eventSvcProvider) {
    return new AbstractScheduleAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider, eventSvcProvider);
  }

  @Override
  public void injectMembers(AbstractScheduleAdapter instance) {
    // Null is refused before any helper runs, so no provider is consulted for a missing adapter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
    // This runs after the shared helpers, so eventSvc is the last field set. The direct write
    // requires the field to be non-private and reachable from this package.
    instance.eventSvc = eventSvcProvider.get();
  }

  /**
   * Asks the provider for one value and stores it. Unlike injectMembers, it has no explicit null
   * check on instance, so a null adapter fails with a plain NullPointerException.
   */
  public static void injectEventSvc(AbstractScheduleAdapter instance, Provider<EventService> eventSvcProvider) {
    instance.eventSvc = eventSvcProvider.get();
  }
}
