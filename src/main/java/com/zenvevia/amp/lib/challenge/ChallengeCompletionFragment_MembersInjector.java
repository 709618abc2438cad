/*
 * Dagger members injector that fills the injected fields of a ChallengeCompletionFragment from
 * seven providers. The constructor, or the static create factory, stores the providers.
 * injectMembers first runs the base-fragment injections through AmpFragment_MembersInjector and
 * then assigns the fragment's own three fields. The single AmpWebViewClient provider feeds both
 * the base web view client and the fragment's webClient. The static injectX helpers each set one
 * of those three fields on their own.
 */
package com.zenvevia.amp.lib.challenge;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengeCompletionFragment_MembersInjector implements MembersInjector<ChallengeCompletionFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  /**
   * One provider serves two fields. get() is called once for each, so whether they receive the
   * same object depends on how the binding is scoped.
   */
  private final Provider<AmpWebViewClient> webClientAndWebViewClientProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;

  public ChallengeCompletionFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webClientAndWebViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider) {  
    // These asserts run only when assertions are enabled. Without them, a null provider is stored
    // and fails later, at the first get() or when the fragment uses it.
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert staticHeaderManagerProvider != null;
    this.staticHeaderManagerProvider = staticHeaderManagerProvider;
    assert webClientAndWebViewClientProvider != null;
    this.webClientAndWebViewClientProvider = webClientAndWebViewClientProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor. Callers must keep that order,
   * since several parameters share the Provider type.
   */
  public static MembersInjector<ChallengeCompletionFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webClientAndWebViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider) {  
      return new ChallengeCompletionFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webClientAndWebViewClientProvider, navManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(ChallengeCompletionFragment instance) {
    // The check throws before any field is touched, so a null instance never leaves a partly
    // injected object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class members are injected before the subclass's own fields below.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webClientAndWebViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // webClient and factory are resolved now through get(). providerForImageLoader stores the
    // provider itself, so an ImageLoader is only obtained when the fragment calls get() on it.
    instance.webClient = webClientAndWebViewClientProvider.get();
    instance.providerForImageLoader = providerForImageLoaderProvider;
    instance.factory = factoryProvider.get();
  }

  /**
   * Sets only webClient from its provider, the same as in injectMembers.
   */
  public static void injectWebClient(ChallengeCompletionFragment instance, Provider<AmpWebViewClient> webClientProvider) {
    instance.webClient = webClientProvider.get();
  }

  public static void injectProviderForImageLoader(ChallengeCompletionFragment instance, Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }

  public static void injectFactory(ChallengeCompletionFragment instance, Provider<Factory> factoryProvider) {
    instance.factory = factoryProvider.get();
  }
}
