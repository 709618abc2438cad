/*
 * Fills TutorialActivity's injected fields: the base helper through AMPActivity_MembersInjector,
 * plus the navigation manager and the image loader provider. The three providers are stored by the
 * constructor or create and reused for each injectMembers call. The static methods let another
 * injector set one field at a time with its own provider.
 */
package com.zenvevia.amp.lib.tutorial;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialActivity_MembersInjector implements MembersInjector<TutorialActivity> {
  private final Provider<BaseActivityHelper> helperProvider;

  private final Provider<NavigationManager> navManagerProvider;

  private final Provider<ImageLoader> providerForImageLoaderProvider;

  public TutorialActivity_MembersInjector(
      Provider<BaseActivityHelper> helperProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
    assert providerForImageLoaderProvider != null;
    this.providerForImageLoaderProvider = providerForImageLoaderProvider;
  }

  public static MembersInjector<TutorialActivity> create(
      Provider<BaseActivityHelper> helperProvider,
      Provider<NavigationManager> navManagerProvider,
      Provider<ImageLoader> providerForImageLoaderProvider) {
    return new TutorialActivity_MembersInjector(
        helperProvider, navManagerProvider, providerForImageLoaderProvider);
  }

  @Override
  public void injectMembers(TutorialActivity instance) {
    // Null is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    // The navigation manager is resolved now, once per injection.
    instance.navManager = navManagerProvider.get();
    // The provider itself is stored, not its value. The activity calls get() only when a page
    // needs the image loader, which can be well after injection.
    instance.providerForImageLoader = providerForImageLoaderProvider;
  }

  public static void injectNavManager(
      TutorialActivity instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }

  public static void injectProviderForImageLoader(
      TutorialActivity instance, Provider<ImageLoader> providerForImageLoader) {
    // Like the last step of injectMembers, this stores the provider without calling get().
    instance.providerForImageLoader = providerForImageLoader;
  }
}
