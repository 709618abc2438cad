/*
 * Supplies AmpAdapter's three injected fields, the header factory, web client and formatter, each
 * from its own provider. injectMembers rejects a null adapter, then sets the fields in that order
 * with one get() per provider. Each static inject method sets a single field and has no null
 * check, so a null instance throws only at the field write.
 */
package com.zenvevia.amp.lib.base;

import com.zenvevia.amp.lib.menu.AdapterFormatter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.web.AmpWebViewClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmpAdapter_MembersInjector implements MembersInjector<AmpAdapter> {
  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<AmpWebViewClient> webClientProvider;

  private final Provider<AdapterFormatter> formatterProvider;

  /**
   * Providers are checked only by assert, which runs only when assertions are enabled; otherwise a
   * null provider fails later, at get().
   */
  public AmpAdapter_MembersInjector(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider) {
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert webClientProvider != null;
    this.webClientProvider = webClientProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
  }

  public static MembersInjector<AmpAdapter> create(
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<AmpWebViewClient> webClientProvider,
      Provider<AdapterFormatter> formatterProvider) {
    return new AmpAdapter_MembersInjector(headerFactoryProvider, webClientProvider, formatterProvider);
  }

  /**
   * headerFactory and formatter are package-private in AmpAdapter, so this class must stay in the
   * same package to write them.
   */
  @Override
  public void injectMembers(AmpAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.headerFactory = headerFactoryProvider.get();
    instance.webClient = webClientProvider.get();
    instance.formatter = formatterProvider.get();
  }

  public static void injectHeaderFactory(
      AmpAdapter instance, Provider<HeaderFactory> headerFactoryProvider) {
    instance.headerFactory = headerFactoryProvider.get();
  }

  public static void injectWebClient(
      AmpAdapter instance, Provider<AmpWebViewClient> webClientProvider) {
    instance.webClient = webClientProvider.get();
  }

  public static void injectFormatter(
      AmpAdapter instance, Provider<AdapterFormatter> formatterProvider) {
    instance.formatter = formatterProvider.get();
  }
}
