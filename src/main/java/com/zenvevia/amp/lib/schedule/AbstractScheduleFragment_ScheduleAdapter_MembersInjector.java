/*
 * Fills a ScheduleAdapter's injected fields after construction: header factory, web client and
 * formatter through AmpAdapter_MembersInjector helpers, then eventSvc by a direct write. The steps
 * match AbstractScheduleAdapter_MembersInjector, but this one targets the nested adapter type and
 * offers no single-field static method for eventSvc.
 */
package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.schedule.AbstractScheduleFragment.ScheduleAdapter;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractScheduleFragment_ScheduleAdapter_MembersInjector implements MembersInjector<ScheduleAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;
  private final Provider<EventService> eventSvcProvider;

  public AbstractScheduleFragment_ScheduleAdapter_MembersInjector(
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
    // This check runs only when assertions are enabled. Otherwise a null eventSvcProvider is kept
    // and throws when injectMembers reaches its last step.
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
  }

  public static MembersInjector<ScheduleAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<AmpWebViewClient> webClientProvider, 
      Provider<AdapterFormatter> formatterProvider, 
      Provider<EventService> eventSvcProvider) {
    // Wraps the four providers in a new injector on every call, with no caching.
    return new AbstractScheduleFragment_ScheduleAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider, eventSvcProvider);
  }

  @Override
  public void injectMembers(ScheduleAdapter instance) {
    // The null check comes before any helper, so a missing adapter causes no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
    // This write is kept after the shared helpers, and a provider failure here leaves the three
    // earlier fields already set. The direct write relies on eventSvc being accessible from this
    // package.
    instance.eventSvc = eventSvcProvider.get();
  }
}
