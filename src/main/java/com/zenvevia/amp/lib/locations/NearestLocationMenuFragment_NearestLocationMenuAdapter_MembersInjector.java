/*
 * Sets a NearestLocationMenuAdapter's header factory, web client and formatter fields. The adapter
 * declares no injected fields of its own here, so injectMembers only forwards each provider to the
 * matching static helper of AmpAdapter_MembersInjector.
 * NearestLocationMenuFragment_NearestLocationMenuAdapter_Factory takes a members injector of this
 * adapter type and runs it right after construction.
 */
package com.zenvevia.amp.lib.locations;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NearestLocationMenuFragment_NearestLocationMenuAdapter_MembersInjector implements MembersInjector<NearestLocationMenuFragment.NearestLocationMenuAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<AmpWebViewClient> webClientProvider;
  private final Provider<AdapterFormatter> formatterProvider;

  public NearestLocationMenuFragment_NearestLocationMenuAdapter_MembersInjector(Provider<HeaderFactory> headerFactoryProvider, Provider<AmpWebViewClient> webClientProvider, Provider<AdapterFormatter> formatterProvider) {  
    // Assertions are checked only when enabled; otherwise a null provider is stored and fails when
    // first used.
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<NearestLocationMenuFragment.NearestLocationMenuAdapter> create(Provider<HeaderFactory> headerFactoryProvider, Provider<AmpWebViewClient> webClientProvider, Provider<AdapterFormatter> formatterProvider) {  
    return new NearestLocationMenuFragment_NearestLocationMenuAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider);
  }

  @Override
  public void injectMembers(NearestLocationMenuFragment.NearestLocationMenuAdapter instance) {
    // A null instance is rejected here with an explicit message, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helpers receive providers rather than values and each calls get() once per injection. A
    // fresh or shared instance therefore depends entirely on the provider passed in.
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
  }
}
