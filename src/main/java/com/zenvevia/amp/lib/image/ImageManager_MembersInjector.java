/*
 * Dagger members injector that assigns ImageManager's httpAmpService from a provider.
 * injectMembers throws NullPointerException for a null instance, while the static
 * injectHttpAmpService takes the provider as an argument and does not check the instance.
 */
package com.zenvevia.amp.lib.image;

import com.zenvevia.amp.lib.http.HttpAmpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageManager_MembersInjector implements MembersInjector<ImageManager> {
  private final Provider<HttpAmpService> httpAmpServiceProvider;

  public ImageManager_MembersInjector(Provider<HttpAmpService> httpAmpServiceProvider) {
    assert httpAmpServiceProvider != null;
    this.httpAmpServiceProvider = httpAmpServiceProvider;
  }

  public static MembersInjector<ImageManager> create(
      Provider<HttpAmpService> httpAmpServiceProvider) {
    return new ImageManager_MembersInjector(httpAmpServiceProvider);
  }

  @Override
  public void injectMembers(ImageManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any service already set, including the one from the constructor's component
    // injection, with a fresh provider value.
    instance.httpAmpService = httpAmpServiceProvider.get();
  }

  public static void injectHttpAmpService(ImageManager instance,
      Provider<HttpAmpService> httpAmpServiceProvider) {
    instance.httpAmpService = httpAmpServiceProvider.get();
  }
}
