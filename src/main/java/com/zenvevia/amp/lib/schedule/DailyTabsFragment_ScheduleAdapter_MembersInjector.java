/*
 * Fills the field-injected dependencies of a DailyTabsFragment.ScheduleAdapter after it has been
 * constructed. The three inherited adapter fields are set through the static helpers of
 * AmpAdapter_MembersInjector, and then the adapter's own eventSvc. The Activity the adapter needs
 * is not handled here; DailyTabsFragment_ScheduleAdapter_Factory passes it to the constructor.
 */
package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyTabsFragment_ScheduleAdapter_MembersInjector implements MembersInjector<DailyTabsFragment.ScheduleAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;
  private final Provider<EventService> eventSvcProvider;

  /**
   * The asserts check the providers only when Java assertions are enabled; a null slipping through
   * fails later inside injectMembers.
   */
  public DailyTabsFragment_ScheduleAdapter_MembersInjector(Provider<HeaderFactory> headerFactoryProvider, Provider<AmpWebViewClient> webClientProvider, Provider<AdapterFormatter> formatterProvider, Provider<EventService> eventSvcProvider) {  
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
  }

  public static MembersInjector<DailyTabsFragment.ScheduleAdapter> create(Provider<HeaderFactory> headerFactoryProvider, Provider<AmpWebViewClient> webClientProvider, Provider<AdapterFormatter> formatterProvider, Provider<EventService> eventSvcProvider) {  
      return new DailyTabsFragment_ScheduleAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider, eventSvcProvider);
  }

  @Override
  public void injectMembers(DailyTabsFragment.ScheduleAdapter instance) {
    // A null adapter is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
    // Written after the three base-class fields, with one get() call per injection.
    instance.eventSvc = eventSvcProvider.get();
  }
}
