/*
 * Dagger member injector for `AgeGateFragment`, holding one provider per injectable field.
 * `injectMembers` first fills the fields declared on the `AmpFragment` base class through
 * `AmpFragment_MembersInjector`, then sets the fragment's own `hostProvider`, `callableSvc`,
 * `downloadMessageCallable` and `menuManager`. Each field is set from its provider's `get()` at
 * injection time, so an injection call fetches one value per provider. The static `inject` methods
 * set single fragment fields on their own.
 */
package com.zenvevia.amp.c3_library.agegate;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.MenuManager;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgeGateFragment_MembersInjector implements MembersInjector<AgeGateFragment> {
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<ImageLoader> providerForImageLoaderProvider;

  private final Provider<HeaderFactory> headerFactoryProvider;

  private final Provider<StaticHeaderManager> staticHeaderManagerProvider;

  private final Provider<AmpWebViewClient> webViewClientProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<HostProvider> hostProvider;

  private final Provider<SyncCallableService> callableSvcProvider;

  private final Provider<DownloadMessagesCallable> downloadMessageCallableProvider;

  private final Provider<MenuManager> menuManagerProvider;

  /**
   * The asserts only run when assertions are enabled. Without them, a null provider is stored and
   * fails later, at `injectMembers`.
   */
  public AgeGateFragment_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<HostProvider> hostProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<DownloadMessagesCallable> downloadMessageCallableProvider,
      Provider<MenuManager> menuManagerProvider) {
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
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;
    assert downloadMessageCallableProvider != null;
    this.downloadMessageCallableProvider = downloadMessageCallableProvider;
    assert menuManagerProvider != null;
    this.menuManagerProvider = menuManagerProvider;
  }

  /**
   * Static factory that passes the ten providers, in the same order, to the constructor.
   */
  public static MembersInjector<AgeGateFragment> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<HeaderFactory> headerFactoryProvider,
      Provider<StaticHeaderManager> staticHeaderManagerProvider,
      Provider<AmpWebViewClient> webViewClientProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<HostProvider> hostProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<DownloadMessagesCallable> downloadMessageCallableProvider,
      Provider<MenuManager> menuManagerProvider) {
    return new AgeGateFragment_MembersInjector(
        sponsorServiceProvider,
        providerForImageLoaderProvider,
        headerFactoryProvider,
        staticHeaderManagerProvider,
        webViewClientProvider,
        navManagerProvider,
        hostProvider,
        callableSvcProvider,
        downloadMessageCallableProvider,
        menuManagerProvider);
  }

  @Override
  public void injectMembers(AgeGateFragment instance) {
    // A null fragment is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, then the fields declared on this fragment.
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, providerForImageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, webViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
    // `get()` is called here at injection time. What it returns, null included, is what `onCreate`
    // checks before creating fallbacks.
    instance.hostProvider = hostProvider.get();
    instance.callableSvc = callableSvcProvider.get();
    instance.downloadMessageCallable = downloadMessageCallableProvider.get();
    instance.menuManager = menuManagerProvider.get();
  }

  /**
   * Sets one field alone from its provider, without touching the other fields.
   */
  public static void injectHostProvider(
      AgeGateFragment instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  public static void injectCallableSvc(
      AgeGateFragment instance, Provider<SyncCallableService> callableSvcProvider) {
    instance.callableSvc = callableSvcProvider.get();
  }

  public static void injectDownloadMessageCallable(
      AgeGateFragment instance,
      Provider<DownloadMessagesCallable> downloadMessageCallableProvider) {
    instance.downloadMessageCallable = downloadMessageCallableProvider.get();
  }

  public static void injectMenuManager(
      AgeGateFragment instance, Provider<MenuManager> menuManagerProvider) {
    instance.menuManager = menuManagerProvider.get();
  }
}
