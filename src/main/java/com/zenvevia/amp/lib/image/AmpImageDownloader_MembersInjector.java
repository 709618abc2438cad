/*
 * Dagger members injector that sets AmpImageDownloader's protected httpAmpService field from a
 * provider. It can write the field directly because it is in the same package.
 */
package com.zenvevia.amp.lib.image;

import com.zenvevia.amp.lib.http.HttpAmpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmpImageDownloader_MembersInjector implements MembersInjector<AmpImageDownloader> {
  private final Provider<HttpAmpService> httpAmpServiceProvider;

  public AmpImageDownloader_MembersInjector(Provider<HttpAmpService> httpAmpServiceProvider) {
    assert httpAmpServiceProvider != null;
    this.httpAmpServiceProvider = httpAmpServiceProvider;
  }

  public static MembersInjector<AmpImageDownloader> create(
      Provider<HttpAmpService> httpAmpServiceProvider) {
    return new AmpImageDownloader_MembersInjector(httpAmpServiceProvider);
  }

  @Override
  public void injectMembers(AmpImageDownloader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is taken from the provider on every call, so each injection holds whatever the
    // provider returns then, replacing any earlier service.
    instance.httpAmpService = httpAmpServiceProvider.get();
  }

  public static void injectHttpAmpService(AmpImageDownloader instance,
      Provider<HttpAmpService> httpAmpServiceProvider) {
    instance.httpAmpService = httpAmpServiceProvider.get();
  }
}
