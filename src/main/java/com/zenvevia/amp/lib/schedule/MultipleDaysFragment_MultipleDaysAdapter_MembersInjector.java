/*
 * Fills the injectable members of a MultipleDaysFragment.MultipleDaysAdapter from three providers
 * held since construction. The constructor and the static create method only capture the
 * providers. Each injectMembers call rejects a null target and then hands every provider to the
 * matching AmpAdapter_MembersInjector helper, so all of the work is done by the shared
 * base-adapter helpers.
 */
package com.zenvevia.amp.lib.schedule;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultipleDaysFragment_MultipleDaysAdapter_MembersInjector implements MembersInjector<MultipleDaysFragment.MultipleDaysAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;

  public MultipleDaysFragment_MultipleDaysAdapter_MembersInjector(Provider<HeaderFactory> headerFactoryProvider, Provider<AmpWebViewClient> webClientProvider, Provider<AdapterFormatter> formatterProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored as it is.
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<MultipleDaysFragment.MultipleDaysAdapter> create(Provider<HeaderFactory> headerFactoryProvider, Provider<AmpWebViewClient> webClientProvider, Provider<AdapterFormatter> formatterProvider) {  
      return new MultipleDaysFragment_MultipleDaysAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider);
  }

  @Override
  public void injectMembers(MultipleDaysFragment.MultipleDaysAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three helpers are called in a fixed order, and an exception from one leaves the later
    // members unset.
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
  }

  
}
