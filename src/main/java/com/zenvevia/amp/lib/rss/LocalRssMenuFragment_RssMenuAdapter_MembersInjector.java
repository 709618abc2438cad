/*
 * Sets the injected fields of a RssMenuAdapter after construction, using three providers kept from
 * create or the constructor. All three values go through static helpers on
 * AmpAdapter_MembersInjector, so this injector writes no field itself.
 * LocalRssMenuFragment_RssMenuAdapter_Factory accepts a MembersInjector of this type and applies
 * it to every adapter it builds.
 */
package com.zenvevia.amp.lib.rss;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.rss.LocalRssMenuFragment.RssMenuAdapter;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalRssMenuFragment_RssMenuAdapter_MembersInjector implements MembersInjector<RssMenuAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;

  public LocalRssMenuFragment_RssMenuAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<AmpWebViewClient> webClientProvider, 
      Provider<AdapterFormatter> formatterProvider) {
    // These asserts take effect only when assertions are enabled. Without them, a null provider is
    // kept and fails later, at injection time.
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<RssMenuAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<AmpWebViewClient> webClientProvider, 
      Provider<AdapterFormatter> formatterProvider) {
    // A new injector is returned on every call, wrapping the given providers unchanged.
    return new LocalRssMenuFragment_RssMenuAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider);
  }

  @Override
  public void injectMembers(RssMenuAdapter instance) {
    // Rejecting null before the first helper call means no provider is asked for a value on behalf
    // of a missing adapter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The steps run in the order header factory, web client, formatter. If one provider throws,
    // the fields after it are left unset.
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
  }
}
