/*
 * Fills the two injected fields of a StaticHeaderManager. providerForImageLoader receives the
 * provider itself, so the manager calls get() when it needs a loader. navManager receives one
 * NavigationManager resolved from its provider at injection time. The static inject methods set
 * one field each, following the same rules.
 */
package com.zenvevia.amp.lib.menu;

import com.zenvevia.amp.lib.NavigationManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StaticHeaderManager_MembersInjector
    implements MembersInjector<StaticHeaderManager> {
  private final Provider<ImageLoader> providerForImageLoaderProvider;
  private final Provider<NavigationManager> navManagerProvider;

  public StaticHeaderManager_MembersInjector(
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<NavigationManager> navManagerProvider) {  
    // Asserts check only with assertions enabled; a null provider otherwise fails when first used.
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;  
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<StaticHeaderManager> create(
      Provider<ImageLoader> providerForImageLoaderProvider,
      Provider<NavigationManager> navManagerProvider) {  
    return new StaticHeaderManager_MembersInjector(providerForImageLoaderProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(StaticHeaderManager instance) {
    // A null target is rejected before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.providerForImageLoader = providerForImageLoaderProvider;
    instance.navManager = navManagerProvider.get();
  }

  public static void injectProviderForImageLoader(StaticHeaderManager instance,
      Provider<ImageLoader> providerForImageLoader) {
    instance.providerForImageLoader = providerForImageLoader;
  }

  public static void injectNavManager(StaticHeaderManager instance,
      Provider<NavigationManager> navManagerProvider) {
    // Resolved immediately, so the manager keeps whichever instance the provider returns at this
    // moment.
    instance.navManager = navManagerProvider.get();
  }
}
