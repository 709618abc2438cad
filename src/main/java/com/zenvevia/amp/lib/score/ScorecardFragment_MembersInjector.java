/*
 * Injects a ScorecardFragment from eight providers captured at construction. injectMembers rejects
 * a null target and fills six base-class fields through AmpFragment_MembersInjector's static
 * helpers. It then sets the fragment's own hostProvider and registerUser fields. The two static
 * helpers at the end each set one of those fields, for callers that need only that dependency.
 */
package com.zenvevia.amp.lib.score;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScorecardFragment_MembersInjector implements MembersInjector<ScorecardFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<HeaderFactory> headerFactoryProvider;
  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private final Provider<AmpWebViewClient> webViewClientProvider;
  private final Provider<NavigationManager> navManagerProvider;
  private final Provider<HostProvider> hostProvider;
  private final Provider<RegisterUser> registerUserProvider;

  /**
   * Each assert is checked only when JVM assertions are enabled. Without them a null provider is
   * stored and the failure appears later, at the first get() during injection.
   */
  public ScorecardFragment_MembersInjector(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<HostProvider> hostProvider, Provider<RegisterUser> registerUserProvider) {  
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
    assert headerFactoryProvider != null;
    this.headerFactoryProvider = headerFactoryProvider;
    assert staticHeaderManagerProvider != null;
    this.staticHeaderManagerProvider = staticHeaderManagerProvider;
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert registerUserProvider != null;
    this.registerUserProvider = registerUserProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned typed as the MembersInjector interface.
   * Arguments follow the constructor's order.
   */
  public static MembersInjector<ScorecardFragment> create(Provider<SponsorService> sponsorServiceProvider, Provider<ImageLoader> providerForImageLoaderProvider, Provider<HeaderFactory> headerFactoryProvider, Provider<StaticHeaderManager> staticHeaderManagerProvider, Provider<AmpWebViewClient> webViewClientProvider, Provider<NavigationManager> navManagerProvider, Provider<HostProvider> hostProvider, Provider<RegisterUser> registerUserProvider) {  
    return new ScorecardFragment_MembersInjector(sponsorServiceProvider, providerForImageLoaderProvider, headerFactoryProvider, staticHeaderManagerProvider, webViewClientProvider, navManagerProvider, hostProvider, registerUserProvider);
  }

  @Override public void injectMembers(ScorecardFragment instance) {  
    // Rejects a null target before any provider is queried, so no dependencies are created for a
    // failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class helpers run before the fragment's own fields are set. They receive providers
    // rather than resolved values and call get() themselves.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // The fragment's own fields come last, each filled from a single get() call at injection time.
    instance.hostProvider = hostProvider.get();
    instance.registerUser = registerUserProvider.get();
  }

  /**
   * Sets only hostProvider. A null fragment raises NullPointerException on the assignment rather
   * than the explicit message injectMembers gives.
   */
  public static void injectHostProvider(ScorecardFragment instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  /**
   * Sets only registerUser, taking whatever instance the given provider returns. There is no null
   * check on the fragment.
   */
  public static void injectRegisterUser(ScorecardFragment instance, Provider<RegisterUser> registerUserProvider) {
    instance.registerUser = registerUserProvider.get();
  }
}
