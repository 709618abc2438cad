/*
 * Assigns TileFactory's httpAmpService field from a Provider, either through injectMembers or the
 * static injectHttpAmpService helper. Each call asks the provider again, so whether instances
 * share one service depends on how the provider is scoped.
 */
package com.zenvevia.amp.lib.map.tiled;

import com.zenvevia.amp.lib.http.HttpAmpService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TileFactory_MembersInjector implements MembersInjector<TileFactory> {
  private final Provider<HttpAmpService> httpAmpServiceProvider;

  public TileFactory_MembersInjector(Provider<HttpAmpService> httpAmpServiceProvider) {
    assert httpAmpServiceProvider != null;
    this.httpAmpServiceProvider = httpAmpServiceProvider;
  }

  public static MembersInjector<TileFactory> create(
      Provider<HttpAmpService> httpAmpServiceProvider) {
    return new TileFactory_MembersInjector(
        httpAmpServiceProvider);
  }

  @Override
  public void injectMembers(TileFactory instance) {
    // A null instance fails here with an explicit message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.httpAmpService = httpAmpServiceProvider.get();
  }

  public static void injectHttpAmpService(
      TileFactory instance, Provider<HttpAmpService> httpAmpServiceProvider) {
    // Unlike injectMembers there is no null check, so a null instance raises a plain
    // NullPointerException at this assignment.
    instance.httpAmpService = httpAmpServiceProvider.get();
  }
}
