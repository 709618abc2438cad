/*
 * Fills the three inherited fields of a ChallengeDetailMenuAdapter, the header factory, the web
 * client and the formatter, by passing its providers to the static helpers of
 * AmpAdapter_MembersInjector. ChallengeDetailMenuAdapter_Factory runs it on each adapter it
 * builds, right after construction.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeDetailMenuAdapter_MembersInjector implements MembersInjector<ChallengeDetailMenuAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;
  
  private final Provider<AmpWebViewClient> webClientProvider;
  
  private final Provider<AdapterFormatter> formatterProvider;
  
  public ChallengeDetailMenuAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<AmpWebViewClient> webClientProvider, 
      Provider<AdapterFormatter> formatterProvider) {  
    // Active only with assertions enabled. Without them a null provider is kept and fails when
    // injection asks it for a value.
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<ChallengeDetailMenuAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider, 
      Provider<AmpWebViewClient> webClientProvider, 
      Provider<AdapterFormatter> formatterProvider) {  
    return new ChallengeDetailMenuAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider);
  }

  @Override
  public void injectMembers(ChallengeDetailMenuAdapter instance) {
    // The null check happens here once, before any of the three helpers touches the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper asks its provider for a value, so all three fields get whatever the bindings
    // hand out at this call.
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
  }
}
