/*
 * Fills a FilterRSSFragment.TopicArrayAdapter's header factory, web view client and formatter from
 * three providers kept since construction. Each field is set by a static helper of
 * AmpAdapter_MembersInjector, so this class adds nothing of its own beyond these three.
 * FilterRSSFragment_TopicArrayAdapter_Factory runs it on each adapter it constructs.
 */
package com.zenvevia.amp.lib.subscriptions;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterRSSFragment_TopicArrayAdapter_MembersInjector implements MembersInjector<FilterRSSFragment.TopicArrayAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;

  public FilterRSSFragment_TopicArrayAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<AmpWebViewClient> webClientProvider, 
      Provider<AdapterFormatter> formatterProvider) {  
    // These null checks apply only when assertions are enabled; otherwise a null provider is
    // stored unchanged.
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  /**
   * Same effect as the constructor; the argument order is header factory, web client, then
   * formatter.
   */
  public static MembersInjector<FilterRSSFragment.TopicArrayAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<AmpWebViewClient> webClientProvider, 
      Provider<AdapterFormatter> formatterProvider) {  
    return new FilterRSSFragment_TopicArrayAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider);
  }

  @Override
  public void injectMembers(FilterRSSFragment.TopicArrayAdapter instance) {
    // The null guard stops the call before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives a provider, not a value, so when get() is called is up to
    // AmpAdapter_MembersInjector.
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
  }
}
