/*
 * Fills the injectable fields of a ChallengeObjectiveDetailFragment from eight javax.inject
 * providers passed in at construction. The providers are kept in final fields. injectMembers first
 * hands the six inherited members to the static helpers of AmpFragment_MembersInjector, then
 * assigns the fragment's own webClient, adapter and factory. Each assignment calls get() on its
 * provider at injection time, so what the fragment holds depends on how each provider is bound.
 * The three static inject helpers set a single field without building an injector.
 */
package com.zenvevia.amp.lib.challenge;

import com.zenvevia.amp.lib.Factory;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.ChallengeDetailMenuAdapter;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds nothing but its provider references after construction, so one instance can inject any
 * number of fragments.
 */
public final class ChallengeObjectiveDetailFragment_MembersInjector
        implements MembersInjector<ChallengeObjectiveDetailFragment> {
    private final Provider<SponsorService> sponsorServiceProvider;
    private final Provider<ImageLoader> providerForImageLoaderProvider;
    private final Provider<HeaderFactory> headerFactoryProvider;
    private final Provider<StaticHeaderManager> staticHeaderManagerProvider;
    /**
     * One provider feeds two fields: the base class's web view client and this fragment's
     * webClient. Each is filled by its own get() call.
     */
    private final Provider<AmpWebViewClient> webClientAndWebViewClientProvider;
    private final Provider<NavigationManager> navManagerProvider;
    private final Provider<ChallengeDetailMenuAdapter> adapterProvider;
    private final Provider<Factory> factoryProvider;

    public ChallengeObjectiveDetailFragment_MembersInjector(
            Provider<SponsorService> sponsorServiceProvider,
            Provider<ImageLoader> providerForImageLoaderProvider,
            Provider<HeaderFactory> headerFactoryProvider,
            Provider<StaticHeaderManager> staticHeaderManagerProvider,
            Provider<AmpWebViewClient> webClientAndWebViewClientProvider,
            Provider<NavigationManager> navManagerProvider,
            Provider<ChallengeDetailMenuAdapter> adapterProvider,
            Provider<Factory> factoryProvider) {
        // These assert statements run only when assertions are enabled. Otherwise a null provider
        // is stored and only surfaces as a NullPointerException when injectMembers calls get() on
        // it.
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
        assert adapterProvider != null;
        this.adapterProvider = adapterProvider;
        assert factoryProvider != null;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Static factory that forwards to the constructor and returns the injector typed as the
     * MembersInjector interface.
     */
    public static MembersInjector<ChallengeObjectiveDetailFragment> create(
            Provider<SponsorService> sponsorServiceProvider,
            Provider<ImageLoader> providerForImageLoaderProvider,
            Provider<HeaderFactory> headerFactoryProvider,
            Provider<StaticHeaderManager> staticHeaderManagerProvider,
            Provider<AmpWebViewClient> webClientAndWebViewClientProvider,
            Provider<NavigationManager> navManagerProvider,
            Provider<ChallengeDetailMenuAdapter> adapterProvider,
            Provider<Factory> factoryProvider) {
        return new ChallengeObjectiveDetailFragment_MembersInjector(
                sponsorServiceProvider,
                providerForImageLoaderProvider,
                headerFactoryProvider,
                staticHeaderManagerProvider,
                webClientAndWebViewClientProvider,
                navManagerProvider,
                adapterProvider,
                factoryProvider);
    }

    @Override
    public void injectMembers(ChallengeObjectiveDetailFragment instance) {
        // Rejects null up front with a clear message, before any field write is attempted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited AmpFragment members are set before the fragment's own fields, following the
        // class hierarchy from base to subclass.
        AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
        AmpFragment_MembersInjector.injectProviderForImageLoader(
                instance, providerForImageLoaderProvider);
        AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
        AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
        AmpFragment_MembersInjector.injectWebViewClient(
                instance, webClientAndWebViewClientProvider);
        AmpFragment_MembersInjector.injectNavManager(instance, navManagerProvider);
        // This is a second get() on the provider already used for the base web view client. The
        // two fields share an instance only if that provider returns the same object each time.
        instance.webClient = webClientAndWebViewClientProvider.get();
        instance.adapter = adapterProvider.get();
        instance.factory = factoryProvider.get();
    }

    /**
     * Sets only webClient, calling get() once and overwriting any earlier value. The instance must
     * be non-null, since unlike injectMembers this helper does no null test.
     */
    public static void injectWebClient(
            ChallengeObjectiveDetailFragment instance, Provider<AmpWebViewClient> webClientProvider) {
        instance.webClient = webClientProvider.get();
    }

    /**
     * Same single-field pattern as injectWebClient, applied to the menu adapter.
     */
    public static void injectAdapter(
            ChallengeObjectiveDetailFragment instance,
            Provider<ChallengeDetailMenuAdapter> adapterProvider) {
        instance.adapter = adapterProvider.get();
    }

    /**
     * Same single-field pattern, applied to the factory field.
     */
    public static void injectFactory(
            ChallengeObjectiveDetailFragment instance, Provider<Factory> factoryProvider) {
        instance.factory = factoryProvider.get();
    }
}
