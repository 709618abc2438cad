/*
 * Fills a SocialTourAdapter's injectable fields from three providers: the header factory, the web
 * client and the formatter. injectMembers rejects null, then passes each provider to the matching
 * AmpAdapter helper, so all three fields are filled through AmpAdapter helpers and none is set on
 * SocialTourAdapter directly. The SocialTourAdapter factory runs this right after the constructor.
 * Unlike the fragment injectors, this class has no static method that sets a single field.
 */
package com.zenvevia.amp.lib.tour;

import com.zenvevia.amp.lib.base.AmpAdapter_MembersInjector;
import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialTourMenuFragment_SocialTourAdapter_MembersInjector implements MembersInjector<SocialTourMenuFragment.SocialTourAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<AmpWebViewClient> webClientProvider;

  private final Provider<AdapterFormatter> formatterProvider;

  public SocialTourMenuFragment_SocialTourAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider) {  
    // These asserts are checked only when JVM assertions are enabled; otherwise a null provider is
    // stored and surfaces at injection time.
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<SocialTourMenuFragment.SocialTourAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider) {  
    return new SocialTourMenuFragment_SocialTourAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider);
  }

  @Override
  public void injectMembers(SocialTourMenuFragment.SocialTourAdapter instance) {
    // Fails before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper receives a provider, not a value, in the same order the providers were given to
    // the constructor.
    AmpAdapter_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpAdapter_MembersInjector.injectWebClient(instance, webClientProvider);
    AmpAdapter_MembersInjector.injectFormatter(instance, formatterProvider);
  }
}
