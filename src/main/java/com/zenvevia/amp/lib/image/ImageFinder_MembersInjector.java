/*
 * Dagger members injector that fills ImageFinder's httpAmpService field from a provider.
 * injectMembers rejects a null instance, while the static injectHttpAmpService uses the provider
 * passed to it and does not check the instance.
 */
package com.zenvevia.amp.lib.image;

import com.zenvevia.amp.lib.http.HttpAmpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageFinder_MembersInjector implements MembersInjector<ImageFinder> {
  private final Provider<HttpAmpService> httpAmpServiceProvider;

  public ImageFinder_MembersInjector(Provider<HttpAmpService> httpAmpServiceProvider) {
    assert httpAmpServiceProvider != null;
    this.httpAmpServiceProvider = httpAmpServiceProvider;
  }

  public static MembersInjector<ImageFinder> create(
      Provider<HttpAmpService> httpAmpServiceProvider) {
    return new ImageFinder_MembersInjector(httpAmpServiceProvider);
  }

  @Override
  public void injectMembers(ImageFinder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    // The provider is asked again on each call, so reinjecting an instance replaces its service.
    instance.httpAmpService = httpAmpServiceProvider.get();
  }

  public static void injectHttpAmpService(
      ImageFinder instance, Provider<HttpAmpService> httpAmpServiceProvider) {
    instance.httpAmpService = httpAmpServiceProvider.get();
  }
}
