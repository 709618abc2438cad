/*
 * Dagger members injector for ChallengeInstructionsFragment, holding seven providers passed to the
 * constructor or the static create factory. injectMembers first applies the base AmpFragment
 * injections through AmpFragment_MembersInjector and then sets the fragment's own fields:
 * webClient, providerForImageLoader and factory. The AmpWebViewClient provider is shared by the
 * base web view client and webClient. The static injectX helpers each set one of those three
 * fields on their own.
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

public final class ChallengeInstructionsFragment_MembersInjector implements MembersInjector<ChallengeInstructionsFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  /**
   * Used for two fields. Each use calls get() separately, so whether both hold one object depends
   * on the binding's scope.
   */
  private final Provider<AmpWebViewClient> webClientAndWebViewClientProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<Factory> factoryProvider;

  public ChallengeInstructionsFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webClientAndWebViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider) {  
    // These asserts run only with assertions enabled. Otherwise a null provider is stored and
    // fails only when it is first used.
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
   * Argument order must match the constructor exactly, because several parameters have the same
   * generic Provider type.
   */
  public static MembersInjector<ChallengeInstructionsFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webClientAndWebViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<Factory> factoryProvider) {  
      return new ChallengeInstructionsFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webClientAndWebViewClientProvider, navManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(ChallengeInstructionsFragment instance) {
    // The null check runs before any field is touched, so no partial injection happens on null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected first, then the subclass fields that onCreateView and
    // setupWebview read.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webClientAndWebViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // webClient and factory receive resolved instances. The image loader field keeps the provider,
    // so an ImageLoader is obtained only when providerForImageLoader.get() is called in
    // onCreateView.
    instance.webClient = webClientAndWebViewClientProvider.get();
    instance.providerForImageLoader = providerForImageLoaderProvider;
    instance.factory = factoryProvider.get();
  }

  /**
   * Resolves the provider once and stores the result in webClient.
   */
  public static void injectWebClient(ChallengeInstructionsFragment instance, Provider<AmpWebViewClient> webClientProvider) {
    instance.webClient = webClientProvider.get();
  }

  /**
   * Stores the provider itself rather than an instance.
   */
  public static void injectProviderForImageLoader(ChallengeInstructionsFragment instance, Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }

  public static void injectFactory(ChallengeInstructionsFragment instance, Provider<Factory> factoryProvider) {
    instance.factory = factoryProvider.get();
  }
}
